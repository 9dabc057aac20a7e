/*
 * Shared by the test classes: launch builds UnityPlayerActivity from the package's launch intent
 * and runs it through setup, agree and consent put the stored AGREE flag and the two permissions
 * in place ahead of a launch, and log, count, unity and sdkInits read back Robolectric's captured
 * log by tag, matching whole messages only.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the launcher does, from the manifest, and reads what it logged. */
final class Game {
    private Game() {}

    static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, so every launch here depends on
        // the manifest naming one.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static ActivityController<UnityPlayerActivity> launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class, launchIntent()).setup();
    }

    static void agree() {
        // commit writes synchronously, so the flag is stored before this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).commit();
    }

    /** Privacy agreed and both permissions granted: a launch goes straight to the SDK. */
    static void consent() {
        agree();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static List<String> log(String tag) {
        // ShadowLog keeps every line since the test began, so counts add up across several
        // launches in one test.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static long count(String tag, String message) {
        return log(tag).stream().filter(message::equals).count();
    }

    static long unity(String message) {
        return count(UnityPlayer.TAG, message);
    }

    static long sdkInits() {
        return count("QuickSDK", "init YOUR_PRODUCT_CODE");
    }
}
