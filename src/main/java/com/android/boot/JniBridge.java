package com.android.boot;

/** What the native side is handed by registerCallBack: it sends its command strings to onJniCall. */
public interface JniBridge {
    void onJniCall(String str);
}
