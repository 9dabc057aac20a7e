/*
 * Checks that the activity passes lifecycle, input and system calls on to the player, read back as
 * exact lines the player logs under UnityPlayer.TAG, such as "pause", "injectEvent " plus the
 * event, or "lowMemory".
 */
package com.unity3d.player;

import static com.unity3d.player.Game.unity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerEventsTest {
    @Test
    public void playerPausesOnFocusOrOnVisibilityAsResizableWindowsAllow() {
        ActivityController<UnityPlayerActivity> game = Game.launch();
        game.pause().stop();
        game.restart().resume();
        // One pause for the pause and stop round; two resumes, one from the launch's setup and one
        // from resume.
        assertEquals(1, unity("pause"));
        assertEquals(2, unity("resume"));

        ShadowLog.reset();
        // With resizable windows allowed, the pause moves from onPause to onStop, as the next
        // checks show.
        game.get().getSharedPreferences(MultiWindowSupport.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(MultiWindowSupport.ALLOW_RESIZABLE_WINDOW, true).commit();
        game.pause();
        assertEquals(0, unity("pause"));
        game.stop();
        assertEquals(1, unity("pause"));
        game.restart().resume();
        assertEquals(1, unity("resume"));
    }

    @Test
    public void inputEventsReachThePlayer() {
        UnityPlayerActivity activity = Game.launch().get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // obtain takes down time, event time, action, x, y and meta state.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        // This constructor makes an ACTION_MULTIPLE event carrying the text.
        KeyEvent multiple = new KeyEvent(0, "text", 0, 0);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, up));
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(hover));
        assertTrue(activity.dispatchKeyEvent(multiple));
        // Each of the five events reaches the player once, logged with its own toString.
        for (Object event : new Object[] {down, up, touch, hover, multiple}) {
            assertEquals(1, unity("injectEvent " + event));
        }

        // Back opens an alert dialog titled 退出.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void systemCallsReachThePlayer() {
        ActivityController<UnityPlayerActivity> game = Game.launch();
        UnityPlayerActivity activity = game.get();
        // TRIM_MEMORY_RUNNING_LOW is not passed on; RUNNING_CRITICAL and onLowMemory each give one
        // lowMemory, hence 2.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, unity("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(2, unity("lowMemory"));

        // A copy of the current configuration, so only the orientation differs in what the player
        // is handed.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(config);
        assertEquals(1, unity("configurationChanged " + config));
        game.windowFocusChanged(false);
        assertEquals(1, unity("windowFocusChanged false"));
        Intent intent = new Intent("again");
        game.newIntent(intent);
        // The new intent replaces the activity's own as well as reaching the player.
        assertSame(intent, activity.getIntent());
        assertEquals(1, unity("newIntent " + intent));

        game.pause().stop().destroy();
        assertEquals(1, unity("destroy"));
    }

    @Test
    public void unloadingThePlayerMovesTheTaskBack() {
        UnityPlayerActivity activity = Game.launch().get();
        activity.onUnityPlayerUnloaded();
        // Unloading the player sends the task to the back without finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
