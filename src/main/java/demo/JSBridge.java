/*
 * Static entry points that the game's script layer calls to drive native features; results go back
 * through ExportJavaFunction.CallBackToJS, keyed by the method name. Splash methods post to a
 * main-thread handler and update MainActivity.mSplashDialog, while ad, privacy and exit calls go
 * through mMainActivity.runOnUiThread to the SDK manager. The rewarded-video flow spans three
 * steps: MotivationalVideoAdvertising clears videoWatched, the completion callback sets it, and
 * oppoVideoCompleteClose then sends "1" after one second; an early close sends "0" instead. Shared
 * static state is mMainActivity, videoWatched and lastShockTime.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.g.McSdkManager;
import com.g.McUIManager;
import com.g.t.ExitListener;
import com.g.t.rm;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    public final static String TAG = "JSB";
    /**
     * Must be assigned before any privacy, ad, exit or vibration call, because those methods use
     * it without a null check.
     */
    static  public Activity mMainActivity = null;


    /**
     * Because it is built from the main Looper, posts from any thread run on the UI thread, where
     * the splash views must be changed.
     */
    static public Handler m_Handler = new Handler(Looper.getMainLooper());//获取主线程的消息队列

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is read when the runnable runs, not when it is posted, so it only has
                // to exist by then.
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
    public static void setFontColor(final String color) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else, here on the main thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The array is sized to the JSON length, so an empty JSON array gives an empty
                    // tips list; if any entry cannot be read, the catch below skips the whole
                    // update.
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 45.9 becomes 45.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(final boolean tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(tips);
            }
        });
    }

    /**
     * 获得版本策略
     */
    public static void  GetGGValue(){
        // Runs on the calling thread, unlike the posted SDK calls; the integer is returned to the
        // script side under "GetGGValue".
        int ggType= McSdkManager.getInstance().getGGValue();
        ExportJavaFunction.CallBackToJS(JSBridge.class, "GetGGValue", ggType);//回调
        Log.i(TAG,"GetGGValue: 获得的策略======"+ggType);

    }

    /**
     * 隐私政策
     */
    public static void  OnPrivacyPolicy(){
        System.out.println("OnPrivacyPolicy====，OnPrivacyPolicy");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().ysxy(mMainActivity);
            }
        });
    }

    /**
     * 插屏
     */
    public static void  InsertingAdvertisement(){
        System.out.println("调用了插屏广告");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only show and failure are logged; click, reward and close do nothing, so this ad
                // never reports back to the script side.
                McSdkManager.getInstance().pvzwr(new rm() {
                    @Override
                    public void onGgShow() {
                        System.out.println("播放插屏成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        System.out.println("播放插屏失败" + msg);
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onCompleteAward() {

                    }

                    @Override
                    public void onClose(boolean isOver) {

                    }
                });
            }
        });
    }



    //激励视频完整观看后，延时一秒回调奖励给游戏
    public static void oppoVideoCompleteClose() {

        System.out.println("恭喜你获得奖励===========");
        // videoWatched is true only after onCompleteAward. It is cleared after sending, so a later
        // call without a new completed video sends nothing.
        if (videoWatched) {
            // The one-second delay runs on the Looper of the calling thread, and "1" uses the same
            // key that carries "0" for an unfinished video.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("kkkkkkkkkkk获得奖励===========");
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "MotivationalVideoAdvertising", "1");
                    videoWatched=false;
                }
            },1000);

        }
    }

     //激励视频是否已完整观看
    public static  boolean videoWatched;
    /**
     * 填充激励视频
     */
    public static  void MotivationalVideoAdvertising() {
        System.out.println("调用了激励视频");
        // Cleared before each request so that a completion from an earlier video cannot pay out
        // for this one.
        videoWatched=false;
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().hsqjqjlw(new rm() {
                    @Override
                    public void onGgShow() {
                        McUIManager.getInstance().toastShow("完整观看视频获得奖励");
                    }

                    @Override
                    public void onFailed(String msg) {
                        McUIManager.getInstance().toastShow("视频正在加载中");
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onCompleteAward() {
                        // Only sets the flag; the game gets "1" only when oppoVideoCompleteClose
                        // is called afterwards.
                        videoWatched=true;
                    }



                    @Override
                    public void onClose(boolean isOver) {
                        // false means the video was closed early, so "0" is sent at once; when
                        // true nothing is sent here and the reward path above takes over.
                        if(!isOver){
                            ExportJavaFunction.CallBackToJS(JSBridge.class, "MotivationalVideoAdvertising", "0");
                            System.out.println("视频播放不完整===========");

                        }
                    }
                });
            }
        });
    }
    /**
     * 打开更多游戏
     */
    public static void  MoreGame(){
        Log.i(TAG,"MoreGame===============");

        // Called directly on the calling thread, not posted to the UI thread.
        McSdkManager.getInstance().more();

    }

    /**
     * 游戏退出
     */
    public static void  GameExit(){
        //退出游戏
        Log.i(TAG,"游戏退出");
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both exit and cancel are only logged; nothing is sent back to the script side.
                McSdkManager.getInstance().exit(new ExitListener() {
                    @Override
                    public void onExit() {
                        System.out.println("exit====");
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("cancel====");
                    }

                });
            }
        });

    }


    /**
     * 游戏震动
     */
    private static  long  lastShockTime=0L;
    public static void PlayShock() {
        //播放震动，两次震动间隔不足100毫秒时忽略

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One lock for the check and the update, so calls at the same moment vibrate once.
                synchronized (JSBridge.class) {
                    // With lastShockTime = 5000, a call at 5080 is ignored and one at 5100 vibrates.
                    if(System.currentTimeMillis()-lastShockTime>=100){
                        // Fetched from the application context on each call that passes the 100 ms
                        // check.
                        Vibrator vibrator = (Vibrator) mMainActivity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                        //震动节奏（毫秒）：等待、震动、等待；-1 表示不重复
                        long[] pattern = new long[]{10, 30, 50};
                        vibrator.vibrate(pattern, -1);
                        // lastShockTime is updated only after vibrating, so ignored calls do not
                        // extend the window.
                        lastShockTime=System.currentTimeMillis();
                        Log.i(TAG,"游戏震动===========");
                    }
                }
            }
        }).start();
    }

}
