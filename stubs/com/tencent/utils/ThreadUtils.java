/* Stand-in for the ad wrapper SDK's thread helpers (the SDK is not on any registry). */
package com.tencent.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void DelayedCallBack(Runnable runnable, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ms);
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
