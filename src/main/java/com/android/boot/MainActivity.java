/*
 * Bridges a Unity game to an ad wrapper. Native code receives this activity and sends command
 * strings to it through onJniCall. Every string is posted to a main-looper Handler, so callJava
 * always runs on the main thread. An "object,method" pair stores a pending Unity callback in
 * mRewardCallback, then shows ad "40", loading it first if needed. When that ad closes after a
 * reward, message 2000 on the same handler fires the callback once and clears it. Single-word
 * commands show other ads or send the word tables back to Unity.
 */
package com.android.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.tencent.ACCA;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.interfaces.ICommonString;
import com.tencent.utils.ThreadUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements JniBridge{

    /**
     * Set by the onAdRewarded event and read on onAdClosed, so a reward is paid only if the reward
     * event arrived before the close. Resetting it stops a later close without a reward from
     * paying again.
     */
    boolean isReward;
    /**
     * Holds the Unity callback from the most recent pair command. Each new pair replaces it, and
     * it is set to null after delivery.
     */
    ICommonNotice mRewardCallback;
    public  native void registerCallBack(Object obj);
    public  native void registerCallAdTag(Object obj);
    public native void registerCallExamine(Object obj);
    public native void registerM(Object obj);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Passes this activity, which is a JniBridge, to the native side.
        registerCallBack(this);

        // registerCallAdTag is called with 1 only when the ad control "ad_icon" is on. Otherwise
        // it is never called.
        if(ACCA.GetAdControlState("ad_icon")){
            registerCallAdTag(1);
        }

        ACCA.FloatingButton(0);

        // Shows ad "61", with no callback, 6000 ms after the activity is created.
        ThreadUtils.DelayedCallBack(new Runnable() {
            @Override
            public void run() {
                ACCA.ShowAd("61",null);
            }
        }, 6000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, the back key included, goes straight to the Unity player, so the
        // activity's default key handling never runs.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onJniCall(String str) {
        // Posting instead of calling callJava directly means commands are handled on the main
        // looper, whatever thread onJniCall runs on.
        Message message = new Message();
        message.what = HANDLER_MSG_CALLJAVA;
        message.obj = str;
        handler.sendMessage(message);
    }

    static final int HANDLER_MSG_CALLJAVA = 1000;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    callJava((String) msg.obj);
                    break;
                case 2000:
                    // reward granted: deliver the pending Unity callback
                    mRewardCallback.Message();
                    mRewardCallback = null;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void callJava(String data) {
        Logger.log(data);
        // For example, "Shop,OnReward" splits into ["Shop","OnReward"], so the reward later calls
        // UnitySendMessage("Shop","OnReward",""). A string with no comma gives length 1 and falls
        // to the command branch.
        String[] parts = data.split(",");
        if (parts.length > 1) {
            mRewardCallback = null;
            mRewardCallback = new ICommonNotice() {
                @Override
                public void Message() {
                    UnityPlayer.UnitySendMessage(parts[0], parts[1], "");
                }
            };
            // If ad "40" is not loaded, it is loaded and then shown on "onAdLoaded". Any other
            // load result shows a toast, and the pending callback stays stored but is not called.
            if (!ACCA.IsLoad("40")) {
                ACCA.LoadAd("40", new ICommonString() {
                    @Override
                    public void Message(String data) {
                        if (data.equals("onAdLoaded")) {
                            ShowRewarded("");
                        } else {
                            ShowUTip("当前无广告,请稍后重试");
                        }
                    }
                });
            } else {
                ShowRewarded("");
            }
        }else {
            if (data.equals("privacyEvent")) {

            } else if (data.equals("rateEvent")) {

            } else if (data.equals("submitEvent")) {

            } else if (data.equals("loadSubmitEvent")){

            } else if (data.equals("showAdOrigin")){
                ACCA.ShowLIAd(null);

            } else if (data.equals("showAdDIY")){
                ACCA.ShowQAd(null);

            } else if (data.equals("showTip")){

            } else if (data.equals("translate")){
                // Sends both tables joined by "&" to AdsManager.ShowInter. Entries inside each
                // table are separated by "|".
                UnityPlayer.UnitySendMessage("AdsManager", "ShowInter",strEn + "&" +StrZh);
            }
        }
    }


    public String strEn = "once|&ball-cheese|ball-corn|ball-spicy|beefsteak|bento|candy-lemon|candy-melon" +
            "|candy-peach|candy-strawberry|choco-dubai|choco-matcha|choco-rainbow|cookie-choco|cookie-matcha" +
            "|cookie-rainbow|croissant|curry-rice|donut|dorayaki|flan|gimbab-classic|gimbab-egg|gimbab-spicy" +
            "|icecream-banana|icecream-matcha|icecream-melon|icecream-rainbow|icecream-redbean|icecream-strawberry" +
            "|icecream-vani|icecream-watermelon|icecream-yellow|icecream-yogurt|kimchi-soup|macaron|malatang|mango-soup" +
            "|matcha-bingsu|melonpan|milk-classic|milk-rainbow|milk-strawberry|mochi|mushroom-beef-roll|mushroom-hotpot" +
            "|noodle-chicken|noodle-mushroom|noodle-spicy|onigiri-beef|onigiri-salmonegg|pho|pizza-pepperoni|pizza|popcorn-cheese" +
            "|popcorn-choco|popcorn-classic|popcorn-rainbow|pork-egg|redbean-mochi|salmon-sushi|seaweed-soup|snack-potato" +
            "|snack-rainbow|snack-spicy|soda-cola|soda-lemon|soda-strawberry|strawberry-cake|tonkatsu";
    public String StrZh="芝士球|玉米球|辣椒球|牛排|便当|柠檬糖|冬瓜糖|桃子糖|草莓糖|巧克力棒|抹茶棒|彩虹棒|甜酥饼干|抹茶饼干|彩虹饼干"+
            "|牛角面包|咖喱饭|甜甜圈|铜锣烧|果馅饼|紫菜包饭-蛋黄|紫菜包饭|紫菜包饭-麻辣|香蕉冰淇淋|抹茶冰淇淋|甜瓜冰淇淋|彩虹冰淇淋|红豆冰淇淋"+
            "|草莓冰淇淋|尖筒脆皮冰淇淋|西瓜冰淇淋|黄色冰淇淋|酸奶冰淇淋|泡菜汤|马卡龙|麻辣烫|芒果汤|抹茶冰酥|菠萝包|经典牛奶|彩虹牛奶|草莓牛奶|桃子团|金菇牛肉卷|香菇火锅|鸡肉面条"
            +"|蘑菇面条|麻辣面条|牛肉饭团|鱼黄饭团|牛肉面|香肠披萨|披萨|奶酪爆米花|巧克力爆米花|经典爆米花|彩虹爆米花|鸡蛋五花肉|红豆糯米粥|三文鱼寿司|海带汤"
            +"|炸土豆片|炸彩虹片|炸土豆片-辣椒味|可乐|柠檬苏打水|草莓苏打水|草莓蛋糕|炸猪排";
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_UP is logged, and every event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ACCA.Log("DispatchTouch");

        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * The order of events decides the reward. onAdRewarded sets isReward, and onAdClosed then
     * shows the toast and posts 2000, so the pending Unity callback runs on the main looper.
     */
    void ShowRewarded(final String data) {
        ACCA.ShowAd("40", new ICommonString() {
            @Override
            public void Message(String s) {
                if (s.equals("onAdOpening")) {

                } else if (s.equals("onAdRewarded")) {
                    isReward = true;
                } else if (s.equals("onAdClosed")) {
                    if (isReward) {
                        isReward = false;
                        ShowUTip("已发放奖励");

                        Message message = new Message();
                        message.what = 2000;
                        message.obj = "";
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }
    void ShowUTip(final String msg) {
        // ShowUTip is called from ad callbacks, so the toast is built and shown inside a runnable
        // handed to runOnUIThread.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ACCA.MainContext(), null, Toast.LENGTH_LONG);
                toast.setText(msg);
                toast.show();
            }
        });
    }
}
