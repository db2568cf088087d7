/*
 * A full-screen black dialog shows a tip line above a percent line, both white by default. A
 * main-looper Handler drives the tip rotation. setTips restarts the rotation from the first tip,
 * and dismissSplash cancels it before closing the dialog, because the posted task would otherwise
 * keep rescheduling itself.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashDialog extends Dialog {

    final LinearLayout mLayout;
    final TextView mTipText;
    final TextView mPercentText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips;
    private int mTipIndex;

    //每3秒轮换一条提示
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // Shows the current tip, then advances with wraparound: with tips A and B the index
            // goes 0, 1, 0, so the line reads A, B, A.
            mTipText.setText(mTips[mTipIndex]);
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mHandler.postDelayed(this, 3000);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(Color.BLACK);
        mTipText = new TextView(activity);
        mPercentText = new TextView(activity);
        mLayout.addView(mTipText);
        mLayout.addView(mPercentText);
        setFontColor(Color.WHITE);
        setContentView(mLayout);
    }

    public void setPercent(int percent) {
        // The caller's whole number is shown as it stands, so 42 becomes "42%"; any rounding is
        // left to the caller.
        mPercentText.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        // Cancels any pending rotation first, so calling this twice does not leave two loops
        // posting.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        mTipText.setText("");
        // An empty array leaves the tip blank with nothing scheduled; a null array throws here,
        // after the old loop is already cancelled.
        if (tips.length > 0) {
            // Runs the first step at once on the caller's thread, which shows tips[0] and
            // schedules the rest, so this must be called on the main thread.
            mNextTip.run();
        }
    }

    public void setFontColor(int color) {
        mTipText.setTextColor(color);
        mPercentText.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mTipText.setVisibility(visibility);
        mPercentText.setVisibility(visibility);
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }
}
