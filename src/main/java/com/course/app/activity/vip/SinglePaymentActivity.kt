/*
 * Runs a one-PPT purchase as a chain of signed JSON POSTs. The pay button checks login and the
 * launch extras, then orderPpt asks the server for a transId. postPay turns that transId into
 * WeChat payment fields, and wxPay hands them to the payment SDK. On success, syncTrans reports
 * the transId back. In orderPpt and postPay, any reply text containing ":401" clears the token and
 * opens login, network failures show a toast, and an IOException while reading a body is only
 * logged.
 */
package com.course.app.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.databinding.ActivitySinglePaymentBinding
import com.course.app.info.PptBuyInfo
import com.course.app.info.WxPayInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.config.Configs
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * Buys one PPT: buyPPT places the order, payWxPayment turns it into a WeChat payment (orderType
 * "2"), and EasyPay runs it. A paid PPT is remembered per user in kv (userId + pptId), which the
 * detail screens read before offering the download.
 */
class SinglePaymentActivity : BaseActivity<ActivitySinglePaymentBinding>(ActivitySinglePaymentBinding::inflate) {
    /**
     * Read from the launch extras in onCreate; the payment success callback reads pptId again to
     * build the paid-flag key.
     */
    var pptId: String? = null
    var pptName: String? = null
    var pptPrice: String? = null
    /**
     * Taken once when the activity is created and passed with every request together with the
     * signature built from it, so all calls of one purchase carry the same value; reopening the
     * screen gives a new one.
     */
    val timestamp = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pptId = intent.getStringExtra("pptId")
        pptName = intent.getStringExtra("pptName")
        pptPrice = intent.getStringExtra("pptPrice")
        binding.tvPptName.text = pptName
        // A missing price shows only the currency sign; a price of "9.9" shows "¥9.9".
        binding.tvPptPrice.text = "¥${pptPrice ?: ""}"
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvPay.setOnClickListener {
            SoundEffectManager.playClick()
            // The order is tried only when a token exists and both id and price are non-empty; a
            // missing name is sent as an empty string.
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (pptId.isNullOrEmpty() || pptPrice.isNullOrEmpty()) {
                toast("商品信息有误")
            } else {
                orderPpt(pptId!!, pptName ?: "", pptPrice!!)
            }
        }
    }

    /**
     * A new Retrofit client and API proxy is built on each call, with no converter added, so every
     * reply arrives as a raw ResponseBody and is parsed here with Gson.
     */
    private fun api(): APi = Retrofit.Builder().baseUrl(Constant.XyUrl).build().create(APi::class.java)

    /**
     * The body is the Gson JSON of the same map the signature was computed over, so the map must
     * not change between signing and sending.
     */
    private fun body(map: Map<String, String>) =
        Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())

    /**
     * Clearing the token makes the next tap on pay go to login again instead of retrying with the
     * rejected token.
     */
    private fun toLogin() {
        SP.mToken = null
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * On a usable reply this calls postPay with the same price and name. It stops with a toast if
     * the reply is missing, the PPT is already bought, or the reply has no transId.
     */
    private fun orderPpt(pptId: String, pptName: String, userPrice: String) {
        val map = hashMapOf<String, String>()
        map["pptId"] = pptId
        map["source"] = Configs.channelSC
        map["userPrice"] = userPrice
        // The signature covers the JSON text of this map with the shared timestamp.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map))
        api().buyPPT(sign, timestamp, SP.mToken, body(map)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Retrofit gives a null body for a non-2xx status, so such replies end here
                    // with the order-failed toast.
                    val string = response.body()?.string() ?: return toast("下单失败")
                    loge("orderPpt:$string")
                    // The raw text is searched before parsing, so a reply like {"code":401,...}
                    // goes to login even if it would not parse as an order.
                    if (string.contains(":401")) return toLogin()
                    if (string.contains("该PPT已经购买")) return toast("该PPT已经购买")
                    // A reply without data or transId yields null here, and that takes the failure
                    // branch below.
                    val transId = Gson().fromJson(string, PptBuyInfo::class.java)?.data?.transId
                    if (transId.isNullOrEmpty()) toast("下单失败") else postPay(userPrice, pptName, transId)
                } catch (e: IOException) {
                    loge("orderPpt:$e")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("orderPpt:$t")
                toast("网络异常,请稍后重试")
            }
        })
    }

    /**
     * amount is sent exactly as the price text was received; account falls back to an empty string
     * when no user id is stored.
     */
    private fun postPay(amount: String, pptName: String, orderId: String) {
        val map = hashMapOf<String, String>()
        map["account"] = SP.mUserId ?: ""
        map["amount"] = amount
        map["bizOrderId"] = orderId
        // The description is the PPT name with the channel value appended directly, with no
        // separator.
        map["desc"] = pptName + Configs.channel
        map["orderType"] = "2"
        map["source"] = Configs.channelSC
        map["payChannel"] = "WECHAT"
        map["channelSc"] = Configs.channelSC2
        map["versionCode"] = "1"
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map))
        api().payWxPayment(sign, timestamp, SP.mToken, body(map)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()?.string() ?: return toast("支付下单失败")
                    loge("postPay:$string")
                    if (string.contains(":401")) return toLogin()
                    val info = Gson().fromJson(string, WxPayInfo::class.java)
                    // Only a reply whose data part parsed goes on to the SDK; wxPay reads every
                    // payment field from that data.
                    if (info?.data == null) toast("支付下单失败") else wxPay(info)
                } catch (e: IOException) {
                    loge("postPay:$e")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("postPay:$t")
                toast("网络异常,请稍后重试")
            }
        })
    }

    /**
     * Copies the server's signed fields into the SDK's pay object; packageValue is fixed rather
     * than taken from the reply.
     */
    private fun wxPay(data: WxPayInfo) {
        val bean = data.data
        val payInfo = WXPayInfoImpli()
        payInfo.timestamp = bean.timestamp
        payInfo.sign = bean.sign
        payInfo.prepayId = bean.prepayid
        payInfo.partnerid = bean.partnerid
        payInfo.appid = bean.appId
        payInfo.nonceStr = bean.noncestr
        payInfo.packageValue = "Sign=WXPay"
        EasyPay.pay(WXPay.getInstance(), this, payInfo, object : IPayCallback {
            override fun success() {
                // The flag key is user id and PPT id joined with no separator: user "123" and PPT
                // "45" give "12345". If kv is null the flag is not written.
                kv?.encode(SP.mUserId + pptId, true)
                // The sync request is sent without waiting for its result; the activity finishes
                // right after the toast.
                syncTrans(bean.transId)
                toast("支付成功")
                finish()
            }

            override fun failed(code: Int, msg: String?) {
                toast("支付失败$code  $msg")
            }

            override fun cancel() {
                toast("支付取消")
            }
        })
    }

    /**
     * Reports the transaction to the server and only logs the outcome; a null transId is sent as
     * an empty string.
     */
    private fun syncTrans(transId: String?) {
        val map = hashMapOf<String, String>()
        map["transId"] = transId ?: ""
        map["source"] = Configs.channelSC
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map))
        api().syncTrans(sign, timestamp, SP.mToken, body(map)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    loge("syncTrans:${response.body()?.string()}")
                } catch (e: IOException) {
                    loge("syncTrans:$e")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("syncTrans:$t")
            }
        })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, pptId: String?, pptName: String?, pptPrice: String?) {
            val intent = Intent(context, SinglePaymentActivity::class.java)
            intent.putExtra("pptId", pptId)
            intent.putExtra("pptName", pptName)
            intent.putExtra("pptPrice", pptPrice)
            context.startActivity(intent)
        }
    }
}
