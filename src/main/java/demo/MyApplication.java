/*
 * Runs the SDK base application's startup, then logs that the app initialised.
 */
package demo;

import com.g.McSdkApplication;

public class MyApplication extends McSdkApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("===appinit===");
    }
}
