/*
 * Application entry point whose startup defers entirely to the QuickSDK application class.
 */
package com.unity3d.player;

import com.quicksdk.QuickSdkApplication;

public class MyGameApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
