// Stand-in for the ad SDK's Application, which no registry serves: it keeps the application
// for the SDK's toasts and says that the SDK is up.
package com.g;

import android.app.Application;

public class McSdkApplication extends Application {

    static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        System.out.println("McSdk init");
    }
}
