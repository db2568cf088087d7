/*
 * Drives JSBridge's static entry points against a real MainActivity under Robolectric. The tests
 * check the effects on the splash, on shadowed Android services and on captured standard output,
 * where the SDK and the engine bridge print their callbacks. Splash changes are asserted only
 * after the main looper has been idled. Timed behaviour is checked by advancing that looper by
 * exact durations.
 */
package demo;

import static org.junit.Assert.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Set;

// Instrumented, the demo classes read the main looper's clock, so PlayShock's 100 ms is steady.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "demo")
public class JSBridgeTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private MainActivity activity;
    private SplashDialog splash;
    private ShadowLooper looper;

    @Before
    public void start() {
        // Captures everything printed as UTF-8 with autoflush, so count can find the Chinese
        // lines; restore puts the real stream back.
        System.setOut(new PrintStream(out, true, UTF_8));
        // setup runs the activity to resumed, so before each test onCreate has published it to
        // JSBridge and shown a fresh splash.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash = MainActivity.mSplashDialog;
        looper = shadowOf(Looper.getMainLooper());
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Clears the SDK switches so that a value set in one test cannot leak into the next.
        System.clearProperty("mcsdk.gg");
        System.clearProperty("mcsdk.skip");
        System.clearProperty("mcsdk.cancel");
    }

    private int count(String line) {
        // The search text is a regular expression, and the limit -1 keeps trailing empty pieces:
        // "a X b X" split on "X" gives three pieces, so two matches, where the default split would
        // drop the last piece and give one.
        return out.toString(UTF_8).split(line, -1).length - 1;
    }

    @Test
    public void startsAppWithSplash() {
        // The running application must be MyApplication, not the plain default.
        assertSame(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(splash.isShowing());
    }

    @Test
    public void splashShowsPercentAndTips() throws Exception {
        // 99.9 must show as 99%, so the fraction is dropped rather than rounded.
        JSBridge.loading(99.9);
        JSBridge.setTips(new JSONArray("[\"A\",\"B\"]"));
        // Nothing is asserted until idle has run the work pending on the main looper; the first
        // tip shows without waiting.
        looper.idle();
        assertEquals("99%", splash.mPercentText.getText().toString());
        assertEquals("A", splash.mTipText.getText().toString());
        // Exactly one rotation period later the second tip is showing.
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals("B", splash.mTipText.getText().toString());
        // An empty array blanks the tip line and leaves no rotation running.
        JSBridge.setTips(new JSONArray());
        looper.idle();
        assertEquals("", splash.mTipText.getText().toString());
    }

    @Test
    public void splashColours() {
        JSBridge.setFontColor("#FFCC00");
        JSBridge.bgColor("#203040");
        looper.idle();
        // A six-digit colour is read as opaque, so #FFCC00 comes back as 0xFFFFCC00.
        assertEquals(0xFFFFCC00, splash.mTipText.getCurrentTextColor());
        assertEquals(0xFFFFCC00, splash.mPercentText.getCurrentTextColor());
        assertEquals(0xFF203040, ((ColorDrawable) splash.mLayout.getBackground()).getColor());
        JSBridge.setFontColor("nocolor");
        // A bad colour fails only when the posted work runs, so the exception comes out of idle
        // and not out of setFontColor.
        assertThrows(IllegalArgumentException.class, looper::idle);
    }

    @Test
    public void splashTextInfoAndHide() {
        JSBridge.showTextInfo(false);
        looper.idle();
        assertEquals(View.GONE, splash.mTipText.getVisibility());
        assertEquals(View.GONE, splash.mPercentText.getVisibility());
        JSBridge.showTextInfo(true);
        looper.idle();
        assertEquals(View.VISIBLE, splash.mTipText.getVisibility());
        assertEquals(View.VISIBLE, splash.mPercentText.getVisibility());
        JSBridge.hideSplash();
        looper.idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void getGGValueCallsBack() {
        System.setProperty("mcsdk.gg", "3");
        JSBridge.GetGGValue();
        // No idle is needed here, so GetGGValue calls back at once with the value from mcsdk.gg.
        assertEquals(1, count("CallBackToJS GetGGValue 3"));
    }

    @Test
    public void privacyPolicyShowsOnActivity() {
        JSBridge.OnPrivacyPolicy();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity itself, which shows the policy is built on the
        // activity and not on the application.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void interstitialShows() {
        JSBridge.InsertingAdvertisement();
        assertEquals(1, count("播放插屏成功"));
    }

    @Test
    public void rewardedVideoRewardsOnceAfterASecond() {
        JSBridge.MotivationalVideoAdvertising();
        // The toast is checked straight after the call, before the video is closed.
        assertEquals("完整观看视频获得奖励", ShadowToast.getTextOfLatestToast());
        JSBridge.oppoVideoCompleteClose();
        // Closing arms a one-second delay: at 999 ms nothing is rewarded, and at 1000 ms the
        // reward callback prints once.
        looper.idleFor(Duration.ofMillis(999));
        assertEquals(0, count("MotivationalVideoAdvertising 1"));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(1, count("MotivationalVideoAdvertising 1"));
        // A second close after the reward must not pay a second one.
        JSBridge.oppoVideoCompleteClose();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(1, count("MotivationalVideoAdvertising 1"));
    }

    @Test
    public void skippedVideoGivesNoReward() {
        System.setProperty("mcsdk.skip", "true");
        JSBridge.MotivationalVideoAdvertising();
        JSBridge.oppoVideoCompleteClose();
        looper.idleFor(Duration.ofSeconds(1));
        // With mcsdk.skip set, the close reports 0 and never 1.
        assertEquals(1, count("MotivationalVideoAdvertising 0"));
        assertEquals(0, count("MotivationalVideoAdvertising 1"));
    }

    @Test
    public void moreGameAndExit() {
        JSBridge.MoreGame();
        assertEquals(1, count("more games"));
        JSBridge.GameExit();
        assertEquals(1, count("exit===="));
        System.setProperty("mcsdk.cancel", "true");
        JSBridge.GameExit();
        assertEquals(1, count("cancel===="));
    }

    // PlayShock vibrates on a thread of its own: wait for the threads that it starts.
    private static void playShock(int calls) throws InterruptedException {
        // Any thread missing from this snapshot afterwards was started in between, whether by
        // PlayShock or anything else, and each is joined for up to ten seconds.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < calls; i++) {
            JSBridge.PlayShock();
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(10000);
            }
        }
    }

    @Test
    public void playShockVibratesAtMostEvery100ms() throws Exception {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Eight back-to-back calls must leave a single log entry under JSBridge's tag and the
        // pattern 10, 30, 50 ms, played once since repeat is -1.
        playShock(8);
        assertEquals(1, ShadowLog.getLogsForTag(JSBridge.TAG).size());
        assertArrayEquals(new long[]{10, 30, 50}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
        // Clears the recorded pattern so that only later vibrations are seen.
        ShadowVibrator.reset();
        // At 99 ms after the first vibration a call is still ignored; one more millisecond reaches
        // 100 ms, and vibrating works again.
        looper.idleFor(Duration.ofMillis(99));
        playShock(1);
        assertNull(vibrator.getPattern());
        looper.idleFor(Duration.ofMillis(1));
        playShock(1);
        assertArrayEquals(new long[]{10, 30, 50}, vibrator.getPattern());
    }
}
