// Stand-in for QuickSDK, which is not rebuilt here: a logout on the SDK's own screen.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
