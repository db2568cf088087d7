/*
 * Publishes this activity to JSBridge, then creates and shows the splash in a static field, so
 * bridge calls reach both without a reference.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    // Read by JSBridge's splash calls.
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
