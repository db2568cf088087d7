// Stand-in for the LayaAir engine's bridge, which can't be had here: it prints the callback that
// the game script would receive.
package layaair.game.browser;

public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        System.out.println("CallBackToJS " + method + " " + value);
    }
}
