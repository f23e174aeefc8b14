// Stand-in for the Unity game engine, which hosts this plug-in on a device and can't run here: it logs each
// message that the plug-in sends to the game and keeps them, in order, for the start example and the tests.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message sent: game object, method, message. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
        messages.add(new String[] {gameObject, method, message});
    }
}
