// Stand-in for the chockqiu login-wechat library (WechatLoginUtils): a local sign-in service that answers each login with a fresh authorization code, as a WeChat SendAuth response, to the caller's ResultCallback.
package com.chockqiu.login.wechat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * registerApp(context, appId) connects to the service; login(callback) sends a SendAuth request
 * and the service answers on the main thread with a SendAuth.Resp carrying a new code each time
 * (the response travels as a Bundle, the way the client app hands it over in an Intent). The code
 * reaches callback.onSuccess(code); the app then signs in with it at its own server.
 */
public class WechatLoginUtils {
    /** errorCode of onFailed when login is called before registerApp. */
    public static final int ERR_NOT_REGISTERED = BaseResp.ErrCode.ERR_COMM;

    private static WechatLoginUtils sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAppId;

    protected WechatLoginUtils() {
    }

    public static synchronized WechatLoginUtils getInstance() {
        if (sInstance == null) {
            sInstance = new WechatLoginUtils();
        }
        return sInstance;
    }

    public void registerApp(Context context, String appId) {
        mAppId = appId;
    }

    /** True once registerApp has connected this app to the sign-in service. */
    public boolean isWxAppInstalled() {
        return mAppId != null;
    }

    public void login(ResultCallback callback) {
        if (mAppId == null) {
            mMainHandler.post(() -> callback.onFailed(ERR_NOT_REGISTERED));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString();
        req.transaction = "auth" + System.currentTimeMillis();
        Bundle response = authorize(req);
        mMainHandler.post(() -> deliver(req, new SendAuth.Resp(response), callback));
    }

    /** The sign-in service: grants the request with a code never handed out before. */
    private Bundle authorize(SendAuth.Req req) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return bundle;
    }

    /** Reads the service's answer to one request and tells the caller. */
    private static void deliver(SendAuth.Req req, BaseResp resp, ResultCallback callback) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            callback.onFailed(BaseResp.ErrCode.ERR_UNSUPPORT);
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (auth.errCode == BaseResp.ErrCode.ERR_OK && auth.code != null && req.state.equals(auth.state)) {
            callback.onSuccess(auth.code);
        } else {
            callback.onFailed(auth.errCode == BaseResp.ErrCode.ERR_OK ? BaseResp.ErrCode.ERR_AUTH_DENIED : auth.errCode);
        }
    }

    public abstract static class ResultCallback {
        public abstract void onSuccess(String code);

        public abstract void onFailed(int errorCode);
    }
}
