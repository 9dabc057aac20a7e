// Stand-in for QuickSDK's Application base, which is not rebuilt here: the SDK's state starts
// afresh with each application process.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        QuickSDK.instance = new QuickSDK();
    }
}
