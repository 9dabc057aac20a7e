/*
 * Launches from the manifest's launcher entry with an extra added, then checks the activity, its
 * application class and the extra, and that the player view is the content view's first child and
 * holds focus.
 */
package com.unity3d.player;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartsTheUnityPlayerUnderTheGameApplication() {
        Intent intent = Game.launchIntent();
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Added before the build so the activity starts with this extra, which it must keep
        // unchanged.
        intent.putExtra("unity", "-force-gles");

        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();

        assertTrue(activity.getApplication() instanceof MyGameApplication);
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
    }
}
