// Stand-in for EasyPay (com.xgr.easypay.base.IPayStrategy): one pay channel; it answers through the callback.
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface IPayStrategy {
    void pay(Activity activity, IPayInfo payInfo, IPayCallback payCallback);
}
