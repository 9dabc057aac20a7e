// Stand-in for QuickSDK, which is not rebuilt here: the answer to User.login.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo user);

    void onCancel();

    void onFailed(String code, String msg);
}
