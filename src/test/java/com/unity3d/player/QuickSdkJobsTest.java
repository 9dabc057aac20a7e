/*
 * Checks the activity's calls into the QuickSDK stubs and what it does with their answers.
 * launchSignedIn gives consent, sets the account and real-name answer the stubs will hand back,
 * launches, then clears the log so counts cover only the test's own steps. The stubs post their
 * answers to the main looper, so each step idles it before checking. What reaches the game is read
 * as "UnitySendMessage" lines under UnityPlayer.TAG.
 */
package com.unity3d.player;

import static com.unity3d.player.Game.unity;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuickSdkJobsTest {
    private static final String LOGIN_U1 = "UnitySendMessage Driver.onLoginSuccess 0,u1,t1,0,0";
    /**
     * Matched whole, trailing space included.
     */
    private static final String SWITCH = "UnitySendMessage Driver.SwichAccountResp ";

    private UnityPlayerActivity activity;

    private static UserInfo user(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setToken(token);
        return user;
    }

    private void launchSignedIn(String realNameAnswer) throws Exception {
        Game.consent();
        User.getInstance().setLoginAccount(user("u1", "t1"));
        // A null answer makes the stub report the real-name query as unsupported.
        Extend.getInstance().setRealNameAnswer(realNameAnswer == null ? null : new JSONObject(realNameAnswer));
        activity = Game.launch().get();
        ShadowLog.reset();
    }

    private void back(int button) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Zero means no dialog is expected; otherwise that button of the latest alert dialog is
        // clicked.
        if (button != 0) ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idleMainLooper();
    }

    @Test
    public void sdkLoginInitsLogsInAndTellsTheGame() {
        Game.consent();
        activity = Game.launch().get();
        assertEquals("", activity.GetUid());

        User.getInstance().setLoginAccount(user("u1", "t1"));
        activity.SdkLogin();
        idleMainLooper();
        // Two inits: one from the launch and one more from SdkLogin.
        assertEquals(2, Game.sdkInits());
        assertEquals(1, unity(LOGIN_U1));
        assertEquals("u1", activity.GetUid());
    }

    @Test
    public void realNameQueryLetsOnlyNamedOrResumablePlayersIn() throws Exception {
        String[] answers = {"realName:true,resumeGame:false,other:''", "realName:false,resumeGame:true,other:''",
                "realName:false,resumeGame:false,other:''", "realName:true,resumeGame:true"};
        // Only answers with realName or resumeGame true let the login through; the fourth has both
        // true but no other key and still sends nothing.
        long[] sent = {1, 1, 0, 0};
        for (int i = 0; i < answers.length; i++) {
            // org.json accepts the unquoted keys and values; each pass relaunches, and the log
            // reset limits the count to that pass.
            launchSignedIn("{uid:u1,age:20," + answers[i] + "}");
            activity.SdkLogin();
            idleMainLooper();
            assertEquals(answers[i], sent[i], unity(LOGIN_U1));
        }
    }

    @Test
    public void updateRoleInfoHandsTheRoleToTheSdk() throws Exception {
        launchSignedIn(null);
        // After the type come role ID, role name, level, server ID, server name, balance, VIP
        // level, party and create time; the last argument is not checked.
        activity.UpdateRoleInfo("enterServer", "r1", "Hero", "12", "s1", "Server 1", "300", "4", "Guild", "1700", "");
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("s1", "Server 1", "Hero", "r1", "Guild", "12", "4", "300", "1700"),
                Arrays.asList(role.getServerID(), role.getServerName(), role.getGameRoleName(), role.getGameRoleID(),
                        role.getPartyName(), role.getGameUserLevel(), role.getVipLevel(), role.getGameBalance(),
                        role.getRoleCreateTime()));
        assertFalse(User.getInstance().isCreateRole());

        // The after_createRole type sets the create flag that enterServer left false.
        activity.UpdateRoleInfo("after_createRole", "r1", "Hero", "1", "s1", "Server 1", "0", "0", "", "1700", "");
        assertTrue(User.getInstance().isCreateRole());
    }

    @Test
    public void payHandsTheOrderToBillingAndHearsItUnpaid() throws Exception {
        launchSignedIn(null);
        // Goods ID, amount, goods name and extras come first, then role ID, role name, level,
        // server ID, VIP level and create time; the fifth and sixth arguments are not checked.
        activity.pay("g6", "6.006", "Gems", "extra", "1", "info", "r1", "Hero", "12", "s1", "4", "1700");
        OrderInfo order = Payment.getInstance().getOrderInfo();
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("g6", "Gems", "extra", "r1", "Hero", "12", "s1", "4", "1700"),
                Arrays.asList(order.getGoodsID(), order.getGoodsName(), order.getExtrasParams(), role.getGameRoleID(),
                        role.getGameRoleName(), role.getGameUserLevel(), role.getServerID(), role.getVipLevel(),
                        role.getRoleCreateTime()));
        // The amount string 6.006 arrives rounded to two places, 6.01.
        assertEquals(6.01, order.getAmount(), 1e-9);

        // The stub answers unpaid unless setPaid(true) was called, so one failure line with the
        // order's own cpOrderID is logged under UnitySDK.
        idleMainLooper();
        assertEquals(1, Game.count("UnitySDK", "支付失败:pay failed,cpOrderID:" + order.getCpOrderID() + ",message:unpaid"));
    }

    @Test
    public void logoutFinishesAMinorAndLogsOthersInAgain() throws Exception {
        // A logout by a 17-year-old finishes the activity; with no real-name answer, a logout
        // instead tells the game of the switch and logs u1 in again.
        launchSignedIn("{uid:u1,age:17,realName:true,resumeGame:true,other:''}");
        User.getInstance().raiseLogout();
        idleMainLooper();
        assertTrue(activity.isFinishing());

        launchSignedIn(null);
        User.getInstance().raiseLogout();
        idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList(SWITCH, LOGIN_U1), Game.log(UnityPlayer.TAG));
    }

    @Test
    public void accountSwitchResetsTheGameAndLogsTheNewUserIn() throws Exception {
        launchSignedIn(null);
        // A switch to no user sends the game nothing.
        User.getInstance().raiseSwitchAccount(null);
        idleMainLooper();
        assertEquals(0, Game.log(UnityPlayer.TAG).size());

        User.getInstance().raiseSwitchAccount(user("u2", "t2"));
        idleMainLooper();
        assertEquals(Arrays.asList(SWITCH, "UnitySendMessage Driver.onLoginSuccess 0,u2,t2,0,0"), Game.log(UnityPlayer.TAG));
        assertEquals("u2", activity.GetUid());
    }

    @Test
    public void backExitsAtOnceWithTheSdkDialogAndElseAsksFirst() throws Exception {
        launchSignedIn(null);
        // The negative button closes the game's own exit prompt without calling the SDK's exit;
        // the positive one finishes the activity.
        back(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, Game.count("QuickSDK", "exit"));
        back(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        launchSignedIn(null);
        // When the SDK shows its own exit dialog, back opens no game prompt, and the activity
        // finishes once the posted exit answer runs.
        QuickSDK.getInstance().setShowExitDialog(true);
        back(0);
        assertTrue(activity.isFinishing());
    }
}
