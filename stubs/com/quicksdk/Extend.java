// Stand-in for QuickSDK, which is not rebuilt here: its extra functions. Only function 105, the
// anti-addiction real-name query, exists, and only once the caller's side has set its answer.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONObject;

public class Extend {
    static final int REAL_NAME_QUERY = 105;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** What the real-name query answers: uid, age, realName, resumeGame and other. */
    public void setRealNameAnswer(JSONObject answer) {
        QuickSDK.getInstance().realNameAnswer = answer;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == REAL_NAME_QUERY && QuickSDK.getInstance().realNameAnswer != null;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        boolean supported = isFunctionSupported(funcType);
        JSONObject answer = QuickSDK.getInstance().realNameAnswer;
        QuickSDK.post(() -> {
            if (supported) {
                callBack.onSuccess(answer);
            } else {
                callBack.onFailed();
            }
        });
    }
}
