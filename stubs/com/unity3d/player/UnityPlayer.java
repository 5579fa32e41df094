/* Stand-in for the game engine's player view (the engine is not rebuilt): it logs what the game is sent. */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    /** The player takes every input event. */
    public boolean injectEvent(InputEvent event) {
        Log.i("Unity", "injectEvent " + event);
        return true;
    }
}
