// Stand-in for the Unity engine, which is not rebuilt here: whether the player may run in a
// resizable (multi-window) window, read from the app's "unity" preferences, false when unset.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    public static final String PREFS = "unity";
    public static final String ALLOW_RESIZABLE_WINDOW = "allowResizableWindow";

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).getBoolean(ALLOW_RESIZABLE_WINDOW, false);
    }
}
