// Stand-in for QuickSDK's billing, which is not rebuilt here: it keeps the order and role it was
// handed and answers unpaid, unless a test's own call has set it to pay.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the next payments go through. */
    public void setPaid(boolean paid) {
        QuickSDK.getInstance().paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.orderInfo = orderInfo;
        sdk.payRoleInfo = roleInfo;
        boolean paid = sdk.paid;
        QuickSDK.post(() -> {
            if (paid) {
                sdk.payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
            } else {
                sdk.payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", orderInfo.getExtrasParams());
            }
        });
    }

    public OrderInfo getOrderInfo() {
        return QuickSDK.getInstance().orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return QuickSDK.getInstance().payRoleInfo;
    }
}
