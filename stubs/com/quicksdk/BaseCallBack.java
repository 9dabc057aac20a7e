// Stand-in for QuickSDK, which is not rebuilt here: the answer to an Extend function call.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... results);

    void onFailed(Object... results);
}
