// Stand-in for the ad SDK's UI helper: shows its toasts with the SDK's application.
package com.g;

import android.widget.Toast;

public class McUIManager {

    private static final McUIManager INSTANCE = new McUIManager();

    public static McUIManager getInstance() {
        return INSTANCE;
    }

    public void toastShow(String msg) {
        Toast.makeText(McSdkApplication.sApplication, msg, Toast.LENGTH_SHORT).show();
    }
}
