/*
 * Parses the calls property into bridge calls and invokes each one by reflection on JSBridge's
 * static methods, turning its text argument into the parameter's type. After each call it waits
 * one real second and advances the main looper by one second, so posted and delayed work runs
 * before the next call.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The start: does the engine's part. Starts the app and MainActivity, then calls JSBridge as the
 * game script would, one call of the system property "calls" a second.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // Sends Android log output to standard output so that a run can be watched.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            // Splits on the first space only: setTips ["A", "B"] gives the name setTips and the
            // whole array text, spaces included.
            String[] parts = call.trim().split(" ", 2);
            // Every public method of that name is called, overloads included, and an unknown name
            // calls nothing; a method of more than one parameter gets all nulls.
            for (Method method : JSBridge.class.getMethods()) {
                if (method.getName().equals(parts[0])) {
                    Object[] args = new Object[method.getParameterCount()];
                    if (args.length == 1) {
                        // A one-parameter method needs text after the space, or parts[1] is out of
                        // range.
                        args[0] = convert(method.getParameterTypes()[0], parts[1]);
                    }
                    method.invoke(null, args);
                }
            }
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static Object convert(Class<?> type, String arg) throws Exception {
        if (type == double.class) {
            return Double.parseDouble(arg);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        }
        if (type == JSONArray.class) {
            return new JSONArray(arg);
        }
        // Any other parameter type receives the raw text.
        return arg;
    }
}
