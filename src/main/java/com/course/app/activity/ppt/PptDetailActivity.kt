/*
 * Shows one PPT template's detail page and runs its download and purchase flow. onCreate reads the
 * extras, initRv loads the details, and the success callback renders the description and installs
 * the tap handler on rl_add. A tap is checked in order for privacy consent, login, membership, a
 * locally stored purchase flag and price, then leads to downloadPpt, to getContentWhiteOne (a
 * purchase dialog or the VIP page), or to the chain orderPpt → postPay → wxPay → syncTrans →
 * downloadPpt. Every request builds its own Retrofit client and signs with the shared timestamp.
 * bean1 and the kv flag carry purchase state between these asynchronous callbacks.
 */
package com.course.app.activity.ppt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.DownloadCurrentActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.SinglePaymentActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.databinding.ActivityPptDetailBinding
import com.course.app.info.PptBuyInfo
import com.course.app.info.PptDetailsInfo
import com.course.app.info.WxPayInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.bean.PPtTemplateDetailsBean
import com.course.common.param.SPKeys
import com.course.common.util.SPUtils
import com.course.config.Configs
import com.course.config.PrivacyDialog3
import com.course.config.net.APi
import com.course.config.net.AndroidDes3Util
import com.course.config.net.Constant
import com.course.config.net.base.BaseModel
import com.course.config.util.SignUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import com.zzhoujay.richtext.RichText
import java.io.IOException
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class PptDetailActivity : BaseActivity<ActivityPptDetailBinding>(ActivityPptDetailBinding::inflate) {
    /**
     * Starts as an empty instance, so any read before the first tap sees empty fields. The tap
     * handler fills file, title and img, and the already-bought and payment-success paths read
     * them to open the download screen without another request.
     */
    var bean1: PPtTemplateDetailsBean.DataBean.ArticleMsgBean = PPtTemplateDetailsBean.DataBean.ArticleMsgBean()

    /**
     * Read by wxPay for the purchase-flag key and by syncTrans for the final download, so both
     * rely on the extra that launch(context, pptId, formType) puts in.
     */
    var pptId: String? = null
    /**
     * Only "1" makes initRv load details; wxPay's success callback also branches on "1" and "2".
     */
    var formType: String? = null
    /**
     * Captured once when the activity instance is created and reused by every request, both as a
     * parameter and as signing input, so all signatures from this screen share the same timestamp.
     */
    val timestamp = System.currentTimeMillis().toString()
    /**
     * The extras are read before initRv because initRv decides from formType whether to fetch
     * anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formType = intent.getStringExtra("formType")
        pptId = intent.getStringExtra("pptId")

        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        initRv()
    }


    /**
     * RichText's cache directory is set before any description can be rendered in getPptDetails'
     * callback. If formType is not "1", nothing is fetched and rl_add never gets a click listener.
     */
    private fun initRv() {
        //文本解析
        RichText.initCacheDir(this)
        if (formType == "1") {
            getPptDetails(intent.getStringExtra("pptId"))
        }
    }

    /**
     * A null pptId throws NullPointerException at the next line, before any request is sent.
     */
    private fun getPptDetails(pptId: String?) {
        val map = hashMapOf<String, String>()
        map["pptId"] = pptId!!
        // The signature covers an empty body because this request passes pptId as a call argument
        // rather than a JSON body.
        val mutiSign: String = SignUtils.addSign(timestamp, "")
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        // Retrofit delivers these callbacks on Android's main thread, which is why onResponse can
        // update views directly.
        iFile.getPptDetails(mutiSign, timestamp, pptId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    // A non-successful response has a null body, so the !! throws and the outer
                    // catch only prints the stack trace.
                    val string = body!!.string()
                    val model = Gson().fromJson(string, BaseModel::class.java)
                    // On 401 the user is sent to login and the method returns, so the tap handler
                    // below is never installed for this load.
                    if (model.code == 401) {
                        val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    // The data field arrives encoded, and AndroidDes3Util.decode turns it back
                    // into the JSON that PptDetailsInfo is parsed from.
                    val fileListInfo = AndroidDes3Util.decode(model.data)
                    val bean = Gson().fromJson(fileListInfo, PptDetailsInfo::class.java)
                    val pptDesc = bean.pptDesc + ""
                    val pptName = bean.pptName
                    val pptPrice = bean.pptPrice
                    // The label is the same whatever the price; the price only matters when the
                    // user taps.
                    binding.tvPrice.text = "立即下载"
                    val pptId = bean.pptId
                    // 如果字符串不为空
                    if (pptDesc.isNotNullAndEmpty()) {
                        // Rendering failures are swallowed so the click listener below is still
                        // installed.
                        try {
                            RichText.from(pptDesc)
                                .autoPlay(true)
                                .into(findViewById(R.id.mTextView01))

                        } catch (e: Exception) {

                        }
                    }
                    // The handler captures bean, the local pptId and pptPrice from this response,
                    // so later taps use these server values.
                    findViewById<RelativeLayout>(R.id.rl_add).setOnClickListener {
                        // Without stored consent the privacy dialog is shown and the tap ends;
                        // agreeing re-triggers this same listener through callOnClick.
                        if (!SPUtils.getBoolean(this@PptDetailActivity,SPKeys.getPrivacyKey(this@PptDetailActivity))){
                            showDialogPrivacy3()
                            return@setOnClickListener
                        }
                        SoundEffectManager.playClick()
                        // Copied into the field so that orderPpt and wxPay callbacks, which do not
                        // see bean, can open the download screen.
                        bean1.apply {
                            file = bean.pptDownload
                            title = bean.pptName
                            img = bean.pptImg
                        }
                        //点击下载时校验，没有登陆则跳入登陆页面
                        if (SP.mToken.isNullOrEmpty()) {
                            val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                        } else {
                            //没有会员
                            if (!VIPUtils.VIP && !SP.mMember) {
                                // The key is the user id string followed by pptId, matching what
                                // wxPay writes after payment. If kv is null, the comparison is
                                // false and the price branch runs.
                                if (kv?.decodeBool(SP.mUserId + pptId) == true) {
                                    // Without a cached file link, the server is asked for one;
                                    // with a link, the download screen opens straight away.
                                    if (bean1.file.isNullOrEmpty()) {
                                        downloadPpt(pptId!!)
                                    } else {
                                        DownloadCurrentActivity.launch(
                                            this@PptDetailActivity,
                                            bean1.file,
                                            bean1.title,
                                            bean1.img
                                        )
                                    }
                                } else {

                                    // Price is compared as text: "0.00", "0.0" and "0" count as
                                    // free, so "0.00" goes to downloadPpt while "9.90" goes to
                                    // getContentWhiteOne. Any other spelling of zero, such as
                                    // "0.000", is treated as paid.
                                    if (pptPrice != "0.00" && pptPrice != "0.0" && pptPrice != "0") {
                                        // Here the intent extra is used as pptId, not the id from
                                        // the response.
                                        getContentWhiteOne(
                                            intent.getStringExtra("pptId")!!,
                                            bean.pptPrice
                                        )
                                    } else {
                                        downloadPpt(pptId!!)
                                    }
                                }
                            } else {
                                // Members skip the price check and download directly.
                                downloadPpt(pptId!!)
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                ToastUtils.showLongToast(this@PptDetailActivity, "$t")
            }
        })
    }


    /**
     * Creates a purchase order for the PPT with the given price and channel source. A response
     * saying the PPT is already bought leads to the download. Any other response is taken as a new
     * order, and its transId is sent to postPay.
     */
    private fun orderPpt(pptId: String, pptName: String, userPrice: String) {
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        map["pptId"] = pptId
        map["source"] = Configs.channelSC
        map["userPrice"] = userPrice

        // The body below serializes the same map again; the HashMap holds the same entries in the
        // same order, so the signed text and the sent text match.
        val mutiSign: String = SignUtils.addSign(timestamp, Gson().toJson(map))
        iFile.buyPPT(
            mutiSign,
            timestamp,
            SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    val string = body!!.string()
                    // Expiry is detected by searching the raw JSON text for ":401". The stored
                    // token is cleared so the login screen starts from a logged-out state.
                    if (string.contains(":401")) {
                        SP.mToken = null
                        val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    // Parsed before the text check, but info.data.transId is only used in the else
                    // branch.
                    val info = Gson().fromJson(string, PptBuyInfo::class.java)
                    // Matched against the server's message text; a change in that wording would
                    // send an already-bought PPT to payment again.
                    if (string.contains("该PPT已经购买")) {
                        if (bean1.file.isNullOrEmpty()) {
                            downloadPpt(pptId)
                        } else {

                            DownloadCurrentActivity.launch(
                                this@PptDetailActivity,
                                bean1.file,
                                bean1.title,
                                bean1.img
                            )
                        }
                    } else {
                        postPay(userPrice, pptName, info.data.transId)
                    }

                    loge("orderPpt:$string")
                } catch (e: IOException) {
                    loge("orderPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                loge("orderPpt:$t")
            }
        })
    }

    /**
     * Asks the server for WeChat payment parameters for order orderId and passes them to wxPay.
     * The default amount "2" applies only when the caller omits it; orderPpt passes userPrice.
     */
    private fun postPay(amount: String = "2", pptName: String, orderId: String) {
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        // A null user id throws here, and the catch below only handles IOException.
        map["account"] = SP.mUserId!!

        map["amount"] = amount
        map["bizOrderId"] = orderId
        // The description is the PPT name followed directly by Configs.channel, with no separator.
        map["desc"] = pptName + Configs.channel
        map["orderType"] = "2"
        map["source"] = Configs.channelSC
        map["payChannel"] = "WECHAT"
        map["channelSc"] = Configs.channelSC2
        map["versionCode"] = "1"

        val mutiSign: String = SignUtils.addSign(timestamp, Gson().toJson(map))
        iFile.payWxPayment(
            mutiSign,
            timestamp,
            SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    val string = body!!.string()
                    if (string.contains(":401")) {
                        SP.mToken = null
                        val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    val info = Gson().fromJson(string, WxPayInfo::class.java)
                    wxPay(info)
                    loge("postPay:$string")
                } catch (e: IOException) {
                    loge("postPay:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                loge("postPay:$t")
            }
        })
    }

    /**
     * Copies the server's signed prepay fields into the WeChat Pay SDK request and starts payment
     * through EasyPay. The outcome arrives in one of the three callbacks.
     */
    private fun wxPay(data: WxPayInfo) {
        val bean = data.data
        val wxPayNormalImpl = WXPay.getInstance()
        val normalPayInfo = WXPayInfoImpli()
        normalPayInfo.timestamp = bean.timestamp
        normalPayInfo.sign = bean.sign
        normalPayInfo.prepayId = bean.prepayid
        normalPayInfo.partnerid = bean.partnerid
        normalPayInfo.appid = bean.appId
        normalPayInfo.nonceStr = bean.noncestr
        // "Sign=WXPay" is the fixed package value that the WeChat Pay app SDK expects for app
        // payments.
        normalPayInfo.packageValue = "Sign=WXPay"
        EasyPay.pay(wxPayNormalImpl, this, normalPayInfo, object : IPayCallback {
            // With formType "1", the server is told about the transaction and the download follows
            // in syncTrans. With "2", the download screen opens at once from bean1.
            override fun success() {
                if (formType == "1") {
                    syncTrans(bean.transId)
                }
                if (formType == "2") {
                    DownloadCurrentActivity.launch(this@PptDetailActivity, bean1.file, bean1.title, bean1.img)
                }
                // Sets the flag that the tap handler checks, so the next tap on this PPT skips
                // payment for this user.
                kv?.encode(SP.mUserId + pptId, true)
                ToastUtils.showShortToast(this@PptDetailActivity, "支付成功")

            }

            override fun failed(code: Int, msg: String?) {
                ToastUtils.showShortToast(
                    this@PptDetailActivity,
                    "支付失败" + code + "  " + msg
                )

            }

            override fun cancel() {
                ToastUtils.showShortToast(this@PptDetailActivity, "支付取消")
            }
        })
    }

    /**
     * Reports the completed transaction to the server, then requests the download using the pptId
     * field.
     */
    private fun syncTrans(s: String) {
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        map["transId"] = s
        map["source"] = Configs.channelSC

        val mutiSign: String = SignUtils.addSign(timestamp, Gson().toJson(map))
        iFile.syncTrans(
            mutiSign,
            timestamp,
            SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    val string = body!!.string()
                    // The response body is only logged; the download is requested whatever the
                    // server answered.
                    downloadPpt(pptId!!)

                    loge("syncTrans:$string")
                } catch (e: IOException) {
                    loge("syncTrans:$e")
                    ToastUtils.showLongToast(this@PptDetailActivity, "$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                loge("syncTrans:$t")
            }
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The no-argument launch puts no extras, so formType is null and initRv loads nothing.
     */
    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, PptDetailActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context, pptId: String?, formType: String?) {
            val intent = Intent(context, PptDetailActivity::class.java)
            intent.putExtra("pptId", pptId)
            intent.putExtra("formType", formType)
            context.startActivity(intent)
        }
    }


    /**
     * Asks the server whether this user may get this PPT without paying. If allowed, it downloads.
     * If not, it shows BuyPptDialog (VIP page or single purchase) when single payment is enabled
     * in the config, or goes straight to the VIP page. A 401 clears the token and opens login; any
     * other code shows the server's message.
     */
    private fun getContentWhiteOne(pptId: String, pptPrice: String) {
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        map["pptId"] = pptId
        // The user id must be set; by this point the tap handler has already required a token.
        map["userId"] = SP.mUserId!!
        val mutiSign: String = SignUtils.addSign(timestamp, Gson().toJson(map))
        iFile.getContentWhiteOne(
            mutiSign, timestamp,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    val string = body!!.string()
                    val bean = Gson().fromJson(string, BaseModel::class.java)
                    when (bean.code) {
                        200 -> {


                            // On success, data is encoded like the details response and decodes to
                            // a PptDetailsInfo.
                            val fileListInfo = AndroidDes3Util.decode(bean.data)
                            loge("getContentWhiteOne:$fileListInfo")
                            val info = Gson().fromJson(fileListInfo, PptDetailsInfo::class.java)
                            // Access is granted only when isTrue is non-empty and exactly "1"; for
                            // example "0" or an empty value leads to the purchase options.
                            if (info.isTrue.isNotNullAndEmpty() && info.isTrue=="1") {
                                downloadPpt(pptId)
                            }else{
                                // SP.mConfigResult must already be loaded, or the !! throws.
                                if (SP.mConfigResult!!.isShowSinglePay =="1") {
                                    val dialog1 = BuyPptDialog()
                                    dialog1.setPrice(pptPrice)
                                    dialog1.setBuyMember {
                                        VipDetailActivity.launch(this@PptDetailActivity)
                                    }
                                    dialog1.setTvBuyPpt{
                                        // The single-purchase screen gets the id, name and price
                                        // from this response, not from the tap handler's values.
                                        SinglePaymentActivity.launch(
                                            this@PptDetailActivity,
                                            info.pptId,
                                            info.pptName,
                                            info.pptPrice)
                                    }
                                    // A local copy shadows the activity property of the same name
                                    // before the dialog is shown.
                                    val supportFragmentManager = supportFragmentManager
                                    dialog1.show(supportFragmentManager, null)
                                } else {
                                    VipDetailActivity.launch(this@PptDetailActivity)
                                }
                            }
                        }
                        401 -> {
                            SP.mToken = null
                            val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                        }
                        else -> toast(bean.msg)
                    }
                    loge("getContentWhiteOne:$string")
                } catch (e: IOException) {
                    loge("getContentWhiteOne:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                loge("orderPpt:$t")
            }
        })
    }


    /**
     * Requests the download details for pptId. On 200 it decodes data and opens the download
     * screen with the server's link, name and image. A 401 clears the token and opens login, and
     * other codes toast the message. Every caller in the payment and purchase chains ends here.
     */
    private fun downloadPpt(pptId: String) {
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val iFile = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        map["pptId"] = pptId
        val mutiSign: String = SignUtils.addSign(timestamp, Gson().toJson(map))
        iFile.downloadPpt(
            mutiSign,
            timestamp,
            SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val body = response.body()
                    val string = body!!.string()
                    Log.e("downloadPpt:", string)
                    val bean = Gson().fromJson(string, BaseModel::class.java)
                    when (bean.code) {
                        200 -> {
                            val fileListInfo = AndroidDes3Util.decode(bean.data)
                            // This inner bean shadows the outer BaseModel of the same name within
                            // this branch.
                            val bean = Gson().fromJson(fileListInfo, PptDetailsInfo::class.java)
                            val pptDownload = bean.pptDownload
                            DownloadCurrentActivity.launch(
                                this@PptDetailActivity,
                                pptDownload,
                                bean.pptName,
                                bean.pptImg
                            )
                        }
                        401 -> {
                            SP.mToken = null
                            val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                        }
                        else -> toast(bean.msg)
                    }
                    loge("downloadPpt$string")
                } catch (e: Exception) {
                    loge("downloadPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                loge("downloadPpt:$t")
            }
        })
    }
    /**
     * Cancelling stores false, so the next tap shows the dialog again. Agreeing stores true and
     * calls callOnClick on rl_add, which re-runs the tap handler; that handler now passes the
     * consent check and continues the download flow.
     */
    private fun showDialogPrivacy3() {
        PrivacyDialog3(this, object : PrivacyDialog3.PrivacyListener3 {
            override fun onCancel() {
                SPUtils.put(this@PptDetailActivity,SPKeys.getPrivacyKey(this@PptDetailActivity),false)
            }
            override fun onAgreed() {
                SPUtils.put(this@PptDetailActivity,SPKeys.getPrivacyKey(this@PptDetailActivity),true)
                findViewById<RelativeLayout>(R.id.rl_add).callOnClick()
            }
        }).show()
    }

}
