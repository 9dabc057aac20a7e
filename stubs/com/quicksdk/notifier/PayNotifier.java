// Stand-in for QuickSDK, which is not rebuilt here: the answer to Payment.pay.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String msg, String extrasParams);
}
