// Stand-in for EasyPay (com.xgr.easypay.EasyPay): hands a payment to the chosen pay channel.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {
    private EasyPay() {
    }

    public static void pay(IPayStrategy payWay, Activity activity, IPayInfo payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
