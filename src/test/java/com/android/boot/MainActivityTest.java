/*
 * Robolectric tests that drive MainActivity through onJniCall, key and touch dispatch, and check
 * the results through three channels: the "ACCA" log tag for ad calls, the "Unity" log tag for
 * messages sent to the game, and the latest toast. ACCA keeps its fill and watch-to-end switches
 * and its loaded ids in static fields, so those fields carry over from one test to the next.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.ACCA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private long createdAt;

    /**
     * Takes the uptime before setup so that delays scheduled during onCreate can be measured from
     * it.
     */
    @Before
    public void start() {
        createdAt = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * ACCA's switches are static, so a test that turns them off would otherwise change every test
     * that runs after it.
     */
    @After
    public void resetNetwork() {
        ACCA.fill = true;
        ACCA.watchToEnd = true;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Idling the main looper runs any work the command posted before the test checks the logs.
     */
    private void send(String command) {
        activity.onJniCall(command);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchSetsFloatingButtonAndShowsAd61AfterSixSeconds() {
        assertTrue(logs("ACCA").contains("FloatingButton 0"));
        // Idles until exactly 5999 ms after creation. For example, if setup used 200 ms of uptime,
        // this idles for 5799 ms, and the next 1 ms step reaches the 6000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(createdAt + 5999 - SystemClock.uptimeMillis()));
        assertFalse(logs("ACCA").contains("ShowAd 61"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(logs("ACCA").contains("ShowAd 61"));
    }

    @Test
    public void pairFromAnotherThreadLoadsShowsAndPaysOnce() throws InterruptedException {
        // Calling from a thread other than the main looper makes the work get posted instead of
        // run inline, so nothing is shown until the idle below.
        Thread nativeThread = new Thread(() -> activity.onJniCall("Shop,OnReward"));
        nativeThread.start();
        nativeThread.join();
        assertFalse(logs("ACCA").contains("ShowAd 40"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("ACCA").contains("LoadAd 40"));
        assertTrue(logs("ACCA").contains("ShowAd 40"));
        assertEquals("已发放奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Shop.OnReward()"), logs("Unity"));

        // Marks id 40 as loaded ahead of time, because the first show removed it. Clearing the
        // logs afterwards means a missing "LoadAd 40" proves the activity did not load it again.
        ACCA.LoadAd("40", null);
        ShadowLog.clear();
        send("Bag,OnCoins");
        assertFalse(logs("ACCA").contains("LoadAd 40"));
        assertTrue(logs("ACCA").contains("ShowAd 40"));
        assertEquals(List.of("Bag.OnCoins()"), logs("Unity"));
    }

    @Test
    public void noFillShowsTipAndSendsNothing() {
        ACCA.fill = false;
        send("Shop,OnReward");
        assertEquals("当前无广告,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void adClosedBeforeRewardPaysNothing() {
        ACCA.watchToEnd = false;
        send("Shop,OnReward");
        assertTrue(logs("ACCA").contains("ShowAd 40"));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void otherFormatsShowLiAndQAds() {
        send("showAdOrigin");
        assertTrue(logs("ACCA").contains("ShowLIAd"));
        send("showAdDIY");
        assertTrue(logs("ACCA").contains("ShowQAd"));
    }

    @Test
    public void translateSendsEnglishThenChineseTable() {
        send("translate");
        String sent = logs("Unity").get(0);
        // The message carries the English names, then "&", then the matching Chinese names, with
        // every name separated by "|".
        assertTrue(sent.startsWith("AdsManager.ShowInter(once|&ball-cheese|ball-corn|"));
        assertTrue(sent.contains("|tonkatsu&芝士球|玉米球|"));
        assertTrue(sent.endsWith("|炸猪排)"));
    }

    @Test
    public void idleCommandsShowNoAdAndSendNothing() {
        ShadowLog.clear();
        send("");
        send("rateEvent");
        assertTrue(logs("ACCA").isEmpty());
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void backKeyGoesToPlayer() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logs("Unity").get(0).startsWith("injectEvent"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTouchUpIsLogged() {
        ShadowLog.clear();
        // Both events use zero coordinates and times. Only the ACTION_UP event is expected to log
        // anything.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(logs("ACCA").isEmpty());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(List.of("DispatchTouch"), logs("ACCA"));
    }
}
