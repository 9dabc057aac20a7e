// Stand-in for QuickSDK, which is not rebuilt here: the answer to Sdk.init.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
