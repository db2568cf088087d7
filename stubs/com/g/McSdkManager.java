// Stand-in for the ad SDK, which can't be had here: no ads are fetched. Each ad reports as shown
// at once. Settings, as system properties: mcsdk.gg (the strategy value, 0 when unset),
// mcsdk.skip (the rewarded video is closed early) and mcsdk.cancel (the exit is cancelled).
package com.g;

import android.app.Activity;
import android.app.AlertDialog;

import com.g.t.ExitListener;
import com.g.t.rm;

public class McSdkManager {

    private static final McSdkManager INSTANCE = new McSdkManager();

    public static McSdkManager getInstance() {
        return INSTANCE;
    }

    public int getGGValue() {
        return Integer.getInteger("mcsdk.gg", 0);
    }

    // The privacy policy.
    public void ysxy(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Placeholder privacy policy text.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The interstitial.
    public void pvzwr(rm listener) {
        listener.onGgShow();
        listener.onClose(true);
    }

    // The rewarded video.
    public void hsqjqjlw(rm listener) {
        listener.onGgShow();
        if (Boolean.getBoolean("mcsdk.skip")) {
            listener.onClose(false);
            return;
        }
        listener.onCompleteAward();
        listener.onClose(true);
    }

    public void more() {
        System.out.println("more games");
    }

    public void exit(ExitListener listener) {
        if (Boolean.getBoolean("mcsdk.cancel")) {
            listener.onCancel();
        } else {
            listener.onExit();
        }
    }
}
