// Stand-in for QuickSDK, which is not rebuilt here: init, exit and the activity lifecycle calls,
// each of which shows in the app's log under the tag "QuickSDK".
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * In this stub init and exit always post onSuccess, never the notifiers' onFailed, and the
 * lifecycle calls only write a log line.
 */
public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(TAG, "init " + productCode);
        QuickSDK.post(() -> QuickSDK.getInstance().initNotifier.onSuccess());
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        QuickSDK.post(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }

    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }

    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
