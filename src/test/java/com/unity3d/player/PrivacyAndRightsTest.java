/*
 * Covers three ways a start goes. On a fresh install, a privacy notice appears that only its agree
 * button closes, and agreeing stores AGREE. With AGREE stored but a permission missing, a notice
 * appears and both permissions are requested under code 100. With consent given, or on a later
 * start, the SDK is initialised at once without asking.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndRightsTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsThePrivacyNoticeUntilAgreed() {
        UnityPlayerActivity activity = Game.launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策授权提示", text(dialog, R.id.tv_title));
        String notice = activity.initssets("privacy.txt");
        assertTrue(notice.contains("存储"));
        assertEquals(notice, text(dialog, R.id.tv_content));
        // Back leaves the notice open, so agreeing is the only way past it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false));
    }

    @Test
    public void firstStartWithAPermissionMissingAsksAndStartsTheSdkOnTheAnswer() {
        Game.agree();
        UnityPlayerActivity activity = Game.launch().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("电话以及存储权限使用说明", text(notice, R.id.notice_title));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // A result under any other request code is ignored: the notice stays and the SDK is not
        // initialised.
        activity.onRequestPermissionsResult(7, PERMISSIONS, new int[] {0, 0});
        assertTrue(notice.isShowing());
        assertEquals(0, Game.sdkInits());
        // Denials still close the notice and start the SDK; every later answer under code 100
        // initialises it again, even an empty one, so the count goes 1, 2, 3.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1});
        assertFalse(notice.isShowing());
        assertEquals(1, Game.sdkInits());
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {0, 0});
        assertEquals(2, Game.sdkInits());
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(3, Game.sdkInits());
    }

    @Test
    public void grantedPermissionsOrALaterStartGoStraightToTheSdk() {
        Game.consent();
        UnityPlayerActivity first = Game.launch().get();
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertEquals(1, Game.sdkInits());

        // The permissions are taken away, yet the second launch neither asks nor shows a dialog;
        // the init count reaches 2 because the log holds both launches.
        shadowOf(first.getApplication()).denyPermissions(PERMISSIONS);
        UnityPlayerActivity later = Game.launch().get();
        assertNull(shadowOf(later).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, Game.sdkInits());
    }
}
