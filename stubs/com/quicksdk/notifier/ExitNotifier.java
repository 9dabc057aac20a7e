// Stand-in for QuickSDK, which is not rebuilt here: the answer to Sdk.exit.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
