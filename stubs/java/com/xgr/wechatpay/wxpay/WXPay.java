// Stand-in for EasyPay's WeChat channel (com.xgr.wechatpay.wxpay.WXPay): no payment service is reachable from this build, so every payment is answered unpaid through failed(...).
package com.xgr.wechatpay.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

/**
 * The answer comes later on the main thread, as a real payment's would. A payment never
 * succeeds here: an order without its prepay fields fails with CODE_BAD_ORDER, any other with
 * CODE_UNAVAILABLE.
 */
public class WXPay implements IPayStrategy {
    public static final int CODE_BAD_ORDER = -1;
    public static final int CODE_UNAVAILABLE = -2;

    private static WXPay sInstance;

    protected WXPay() {
    }

    public static synchronized WXPay getInstance() {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
        return sInstance;
    }

    @Override
    public void pay(Activity activity, IPayInfo payInfo, IPayCallback payCallback) {
        final int code;
        final String message;
        if (!isComplete(payInfo)) {
            code = CODE_BAD_ORDER;
            message = "订单信息不完整";
        } else {
            code = CODE_UNAVAILABLE;
            message = "微信支付不可用，订单未支付";
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (payCallback != null) {
                payCallback.failed(code, message);
            }
        });
    }

    private static boolean isComplete(IPayInfo payInfo) {
        if (!(payInfo instanceof WXPayInfoImpli)) {
            return false;
        }
        WXPayInfoImpli info = (WXPayInfoImpli) payInfo;
        return notEmpty(info.getAppid()) && notEmpty(info.getPartnerid()) && notEmpty(info.getPrepayId())
                && notEmpty(info.getNonceStr()) && notEmpty(info.getTimestamp()) && notEmpty(info.getSign());
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
