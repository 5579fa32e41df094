/*
 * Stand-in for the ad wrapper SDK (an ad service, not rebuilt): a test ad network that keeps which
 * ad ids are loaded and logs every call. It has fill and viewers watch to the end unless a test
 * turns these switches off.
 */
package com.tencent;

import android.app.ActivityThread;
import android.content.Context;

import com.tencent.interfaces.ICommonString;

import java.util.HashSet;
import java.util.Set;

public class ACCA {
    public static boolean fill = true;
    public static boolean watchToEnd = true;
    private static final Set<String> loaded = new HashSet<>();

    public static void LoadAd(String id, ICommonString callback) {
        Log("LoadAd " + id);
        if (fill) {
            loaded.add(id);
        }
        report(callback, fill ? "onAdLoaded" : "onAdFailedToLoad");
    }

    public static boolean IsLoad(String id) {
        Log("IsLoad " + id);
        return loaded.contains(id);
    }

    public static void ShowAd(String id, ICommonString callback) {
        Log("ShowAd " + id);
        loaded.remove(id);
        report(callback, "onAdOpening");
        if (watchToEnd) {
            report(callback, "onAdRewarded");
        }
        report(callback, "onAdClosed");
    }

    public static void ShowLIAd(ICommonString callback) {
        Log("ShowLIAd");
        report(callback, "onAdOpening");
        report(callback, "onAdClosed");
    }

    public static void ShowQAd(ICommonString callback) {
        Log("ShowQAd");
        report(callback, "onAdOpening");
        report(callback, "onAdClosed");
    }

    /** No remote ad control is on here. */
    public static boolean GetAdControlState(String name) {
        Log("GetAdControlState " + name);
        return false;
    }

    public static void FloatingButton(int state) {
        Log("FloatingButton " + state);
    }

    public static void Log(String msg) {
        android.util.Log.i("ACCA", msg);
    }

    public static Context MainContext() {
        return ActivityThread.currentApplication();
    }

    private static void report(ICommonString callback, String event) {
        if (callback != null) {
            callback.Message(event);
        }
    }
}
