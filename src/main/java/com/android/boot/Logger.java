package com.android.boot;

import android.util.Log;

/** Writes each command that MainActivity receives to the Android log. */
public class Logger {
    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
