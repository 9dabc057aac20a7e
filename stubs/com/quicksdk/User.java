// Stand-in for QuickSDK, which is not rebuilt here: sign-in, the signed-in user and the role the
// game reports. Logout and account switch come from the SDK's own screens, which the caller's
// side raises here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    /** The account that the SDK's sign-in screen and server would sign in; null fails login. */
    public void setLoginAccount(UserInfo account) {
        QuickSDK.getInstance().loginAccount = account;
    }

    public void login(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        UserInfo account = sdk.loginAccount;
        QuickSDK.post(() -> {
            if (account == null) {
                sdk.loginNotifier.onFailed("-1", "no account");
                return;
            }
            sdk.userInfo = account;
            sdk.loginNotifier.onSuccess(account);
        });
    }

    /** The signed-in user, null while nobody is signed in. */
    public UserInfo getUserInfo() {
        return QuickSDK.getInstance().userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        QuickSDK.getInstance().gameRoleInfo = gameRoleInfo;
        QuickSDK.getInstance().createRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return QuickSDK.getInstance().gameRoleInfo;
    }

    public boolean isCreateRole() {
        return QuickSDK.getInstance().createRole;
    }

    /** The player logged out on the SDK's own screen. */
    public void raiseLogout() {
        QuickSDK sdk = QuickSDK.getInstance();
        QuickSDK.post(() -> {
            sdk.userInfo = null;
            sdk.logoutNotifier.onSuccess();
        });
    }

    /** The player switched to user on the SDK's own screen. */
    public void raiseSwitchAccount(UserInfo user) {
        QuickSDK sdk = QuickSDK.getInstance();
        QuickSDK.post(() -> {
            sdk.userInfo = user;
            sdk.switchAccountNotifier.onSuccess(user);
        });
    }
}
