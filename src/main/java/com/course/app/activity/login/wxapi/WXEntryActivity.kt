/*
 * Receives callbacks from the WeChat open SDK. On creation it hands its launching intent to the
 * API object held by LoginActivity, which then calls onReq or onResp here. Only an auth response
 * is passed on, through the static wxCodeCall listener, and the activity then closes; any other
 * response is only logged.
 */
package com.course.app.activity.login.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.course.app.activity.login.LoginActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    var resp: SendAuth.Resp? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If LoginActivity.api is null, nothing is handled and this activity stays open.
        LoginActivity.api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Log.e("baseResp", req.toString())
    }

    override fun onResp(baseResp: BaseResp?) {
        Log.e("baseResp", baseResp.toString())
        // type 1 is an auth (login) response
        if (baseResp != null && baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            resp = baseResp as SendAuth.Resp
            wxCodeCall?.onCode(resp!!)
            finish()
        }
    }

    interface WXCodeCall {
        fun onCode(resp: SendAuth.Resp)
    }

    companion object {
        /**
         * It is static, so the caller must set it before the auth result arrives; onResp reads it
         * there.
         */
        var wxCodeCall: WXCodeCall? = null
    }
}
