// Stand-in for QuickSDK, which is not rebuilt here: an account switch on the SDK's own screen.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo user);

    void onCancel();

    void onFailed(String code, String msg);
}
