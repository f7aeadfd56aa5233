/*
 * Shows one course's detail page and runs the download flow for it. The course id from the
 * launching Intent is sent to the detail endpoint. The reply's rich-text content is rendered, and
 * its price decides what a tap on the rl_add row does. Free items go straight to downloadPpt. Paid
 * items need a stored token, then either membership (VIPUtils.VIP or SP.mMember) or a permission
 * check in getContentWhiteOne, which ends in downloadPpt, a purchase dialog or the VIP page. A
 * download URL is handed, with mainName and mainImg cached from the detail reply, to
 * DownloadCurrentActivity, while 401 replies send the user to LoginActivity. The activity stays
 * registered with EventBus from onCreate to onDestroy, so a CourseEvent can reload the details.
 */
package com.course.app.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.DownloadCurrentActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.ppt.BuyPptDialog
import com.course.app.activity.vip.SinglePaymentActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.course.bean.CourseDownloadBean
import com.course.app.course.bean.CoursePptDetailsInfo
import com.course.app.course.evnet.CourseEvent
import com.course.app.databinding.ActivityCourseDetailBinding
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
import kotlin.jvm.JvmStatic
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class CourseDetailActivity :
    BaseActivity<ActivityCourseDetailBinding>(ActivityCourseDetailBinding::inflate) {

    var formType: String? = null
    /**
     * Set from the Intent's "pptId" extra and used by wxPay's success path to build a storage key.
     * getPptDetails declares its own local pptId from the reply's mainId, which hides this field
     * inside that method.
     */
    var pptId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formType = intent.getStringExtra("formType")
        pptId = intent.getStringExtra("pptId")
        // Registration comes before initRv, so a sticky CourseEvent posted earlier can be
        // delivered during register and start a details load in addition to the one initRv starts.
        EventBus.getDefault().register(this)

        findViewById<View>(R.id.iv_back).setOnClickListener {

            SoundEffectManager.playDialogCancelClick()
            finish()

        }
        initRv()

    }


    /**
     * RichText needs its cache directory set before getPptDetails calls RichText.from. When no
     * pptId extra is present, as after launch(context), no request is made and the page stays
     * empty.
     */
    private fun initRv() {
        RichText.initCacheDir(this)
        intent.getStringExtra("pptId")?.let { getPptDetails(it) }
    }

    //获取课程详情
    private fun getPptDetails(mainId: String) {

        // userId is sent as an empty string when no user id is stored, so details load for guests
        // too.
        val map = HashMap<String, String>()
        if (SP.mUserId.isNullOrEmpty()) {
            map.put("userId", "")
        } else {
            map.put("userId", SP.mUserId!!)
        }
        map.put("mainId", mainId)

        // Details and downloads use Constant.XyUrl_test as base URL, while the permission, order
        // and payment calls use Constant.XyUrl.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build()

        retrofit.create(CourseAPi::class.java)
            .getPptDetails(Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // Retrofit on Android delivers callbacks on the main thread, so the view
                        // updates below run directly. A null body throws here and lands in the
                        // catch, leaving the row without a click handler.
                        val str = response.body()!!.string()
                        val info = Gson().fromJson(str, CoursePptDetailsInfo::class.java)
                        // A 401 opens LoginActivity without clearing SP.mToken, and it returns
                        // before the download row gets a listener.
                        if (info.code == 401) {
                            val intent = Intent(this@CourseDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        val dataBean = info.data
                        val pptContent = dataBean.pptContent + ""
                        val title = dataBean.mainName
                        // The price is compared as text below: "0", "0.0" and "0.00" count as
                        // free, while for example "9.90" takes the paid path.
                        val userPrice = "${dataBean.mainPrice}"
                        // Cached for downloadPpt, which passes them to DownloadCurrentActivity as
                        // the title and image.
                        mainName = dataBean.mainName
                        mainImg = dataBean.mainImg

                        binding.tvPrice.text = "立即下载"
                        val pptId = "${dataBean.mainId}"
                        if (pptContent.isNotNullAndEmpty()) {
                            // Render errors are swallowed, so a rich-text body that fails to
                            // render does not stop the listener setup that follows.
                            try {
                                RichText.from(pptContent).autoPlay(true)
                                    .into(findViewById<TextView>(R.id.mTextView01))
                            } catch (e: java.lang.Exception) {

                            }
                        }
                        // The listener is attached only after details load. Each reload replaces
                        // it with one bound to the new price and id.
                        findViewById<RelativeLayout>(R.id.rl_add)!!.setOnClickListener {
                            // Privacy consent gates the whole flow. After consent,
                            // showDialogPrivacy3 triggers this click again, so the download
                            // continues without a second tap.
                            if (!SPUtils.getBoolean(this@CourseDetailActivity, SPKeys.getPrivacyKey(this@CourseDetailActivity))) {
                                showDialogPrivacy3()
                                return@setOnClickListener
                            }
                            SoundEffectManager.playClick()

                            if (userPrice != "0.00" && userPrice != "0.0" && userPrice != "0") {
                                if (SP.mToken.isNullOrEmpty()) {
                                    startActivity(Intent(this@CourseDetailActivity, LoginActivity::class.java))
                                } else {
                                    // Members request the download directly. Everyone else goes
                                    // through getContentWhiteOne, which chooses between download,
                                    // single purchase and VIP.
                                    if (VIPUtils.VIP || SP.mMember) {
                                        downloadPpt(pptId)
                                    } else {
                                        getContentWhiteOne(pptId, userPrice)
                                    }
                                }
                            } else {
                                downloadPpt(pptId)
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Network failures leave the page without content or a click handler, and no
                // message is shown.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Read by orderPpt and wxPay, which use its file, title and img to open
     * DownloadCurrentActivity.
     */
    var bean1 = PPtTemplateDetailsBean.DataBean.ArticleMsgBean()

    /**
     * Creates a purchase order for pptId at userPrice. The JSON map is built twice with the same
     * entries: once to compute the signature with timestamp and once as the request body. An
     * already-bought reply skips payment, and any other reply passes the returned prepayid to
     * postPay.
     */
    private fun orderPpt(pptId: String, pptName: String, userPrice: String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()

        retrofit.create(APi::class.java)
            .buyPPT(
                SignUtils.addSign(timestamp, Gson().toJson(HashMap<String, String>().apply {
                    put("pptId", pptId)
                    put("source", Configs.channelSC)
                    put("userPrice", userPrice)
                })), timestamp, SP.mToken,

                Gson().toJson(HashMap<String, String>().apply {
                    put("pptId", pptId)
                    put("source", Configs.channelSC)
                    put("userPrice", userPrice)
                }).toRequestBody("application/json;charset=utf-8".toMediaType())
            )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        val str = response.body()!!.string()
                        // The raw text is checked for ":401" before any parsing, and the token is
                        // cleared so later calls treat the user as logged out.
                        if (":401" in str) {
                            SP.mToken = null
                            val intent = Intent(this@CourseDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        val info = Gson().fromJson(str, PptBuyInfo::class.java)

                        // An earlier purchase is recognised by this message text in the reply, not
                        // by a code field.
                        if (str.contains("该PPT已经购买")) {
                            if (bean1.file.isNullOrEmpty()) {
                                downloadPpt(pptId)
                            } else {
                                DownloadCurrentActivity.launch(this@CourseDetailActivity,bean1.file,bean1.title,bean1.img)
                            }
                        } else {
                            postPay(userPrice, pptName, info.data.prepayid)
                        }
                        loge("orderPpt:" + str)
                    } catch (e: IOException) {
                        loge("orderPpt:" + e)
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("orderPpt:" + t)
                }
            })
    }

    /**
     * Set once when the activity is constructed. Every signed request from this instance sends
     * this same value both to SignUtils.addSign and as a separate argument.
     */
    val timestamp = System.currentTimeMillis().toString()

    /**
     * Requests WeChat payment parameters for the order orderId. account reads SP.mUserId with !!,
     * so a stored user id is required. The signature and the body again come from two maps with
     * identical entries, and the parsed WxPayInfo goes straight to wxPay.
     */
    private fun postPay(amount: String = "2", pptName: String, orderId: String) {

        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()

        retrofit.create(APi::class.java)
            .payWxPayment(
                SignUtils.addSign(timestamp, Gson().toJson(HashMap<String, String>().apply {
                    put("account", SP.mUserId!!)
                    put("amount", amount)
                    put("bizOrderId", orderId)
                    put("desc", pptName + Configs.channel)
                    put("orderType", "2")
                    put("source", Configs.channelSC)
                    put("payChannel", "WECHAT")
                    put("channelSc", Configs.channelSC2)
                    put("versionCode", "1")
                })),
                timestamp, SP.mToken,
                Gson().toJson(HashMap<String, String>().apply {
                    put("account", SP.mUserId!!)
                    put("amount", amount)
                    put("bizOrderId", orderId)
                    put("desc", pptName + Configs.channel)
                    put("orderType", "2")
                    put("source", Configs.channelSC)
                    put("payChannel", "WECHAT")
                    put("channelSc", Configs.channelSC2)
                    put("versionCode", "1")
                }).toRequestBody("application/json;charset=utf-8".toMediaType())

            )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        val str = response.body()!!.string()
                        if (":401" in str) {
                            SP.mToken = null
                            val intent = Intent(this@CourseDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        val info = Gson().fromJson(str, WxPayInfo::class.java)
                        wxPay(info)
                        loge("postPay:" + str)
                    } catch (e: IOException) {
                        loge("postPay:" + e)
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("postPay:" + t)
                }
            })
    }

    /**
     * Copies the server-issued fields into WXPayInfoImpli and starts payment through EasyPay, with
     * packageValue fixed to the "Sign=WXPay" string that WeChat app payment expects. Only success
     * opens a download; failure and cancel just show a toast.
     */
    private fun wxPay(data: WxPayInfo) {
        val wxInfo = data.data
        val wxPayInfo = WXPayInfoImpli()
        wxPayInfo.setTimestamp(wxInfo.timestamp)
        wxPayInfo.setSign(wxInfo.sign)
        wxPayInfo.setPrepayId(wxInfo.prepayid)
        wxPayInfo.setPartnerid(wxInfo.partnerid)
        wxPayInfo.setAppid(wxInfo.appId)
        wxPayInfo.setNonceStr(wxInfo.noncestr)
        wxPayInfo.setPackageValue("Sign=WXPay")
        EasyPay.pay(
            WXPay.getInstance(),
            this,
            wxPayInfo,
            object : IPayCallback {
                override fun success() {
                    DownloadCurrentActivity.launch(this@CourseDetailActivity,bean1.file,bean1.title,bean1.img)
                    // Records the purchase as true under a key made of SP.mUserId followed by the
                    // Intent's pptId.
                    getKv()?.encode(SP.mUserId + pptId, true)

                    ToastUtils.showShortToast(this@CourseDetailActivity, "支付成功")
                }

                override fun failed(code: Int, msg: String) {
                    ToastUtils.showShortToast(this@CourseDetailActivity, "支付失败" + code + "" + "  $msg")
                }

                override fun cancel() {
                    ToastUtils.showShortToast(this@CourseDetailActivity, "支付取消")
                }
            })
    }

    /**
     * Null until getPptDetails succeeds, which happens before the download row can be tapped.
     */
    var mainName: String? = null
    var mainImg: String? = null
    /**
     * Asks for a download link for the course. The token goes as its own argument, and the body
     * carries mainId and userId, with userId empty when none is stored. A 200 with a URL opens
     * DownloadCurrentActivity, and a 200 without one shows data.msg. A 401 clears the token and
     * opens login, and any other code shows bean.msg.
     */
    private fun downloadPpt(pptId: String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build()
        val body = HashMap<String, String>()
        body.put("mainId", pptId)
        body.put("userId", SP.mUserId.orEmpty())
        SignUtils.addSign(timestamp, Gson().toJson(body))
        retrofit.create(CourseAPi::class.java)
            .downloadPpt(
                SP.mToken,
                Gson().toJson(body)
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
            )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        val str = response.body()!!.string()
                        Log.e("downloadPpt:",str)
                        val bean = Gson().fromJson(str, CourseDownloadBean::class.java)
                        when (bean.code) {
                            200 -> {
                                val data = bean.data
                                if (data.downloadUrl.isNullOrEmpty()) {
                                    toast(data.msg)
                                    return
                                } else {
                                    DownloadCurrentActivity.launch(
                                        this@CourseDetailActivity,
                                        data.downloadUrl,
                                        mainName,
                                        mainImg
                                    )
                                }

                            }
                            401 -> {
                                SP.mToken = null
                                val intent = Intent(this@CourseDetailActivity, LoginActivity::class.java)
                                startActivity(intent)
                            }
                            else -> {
                                toast(bean.msg)
                            }
                        }

                        loge("downloadPpt" + str)
                    } catch (e: Exception) {
                        loge("downloadPpt:" + e)
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("downloadPpt:" + t)
                }
            })
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }


    //获取当前权限
    //未购买则展示VIP或购买模版，否则根据pptId获取文件下载链接
    private fun getContentWhiteOne(pptId: String, pptPrice: String) {
        // The body is signed with timestamp, but no token is passed. On code 200 the reply's data
        // field is encrypted, so it is decoded with AndroidDes3Util before being parsed as
        // PptDetailsInfo.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()

        val body = HashMap<String, String>()
        body.put("pptId", pptId)
        body.put("userId", SP.mUserId!!)
        retrofit.create(APi::class.java)
            .getContentWhiteOne(
                SignUtils.addSign(timestamp, Gson().toJson(body)), timestamp,
                Gson().toJson(body)
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
            )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        val str = response.body()!!.string()

                        val dataStr = Gson().fromJson(str, BaseModel::class.java)

                        when (dataStr.code) {
                            200 -> {
                                val str = AndroidDes3Util.decode(dataStr.data)
                                loge("getContentWhiteOne:" + str)
                                val info = Gson().fromJson(str, PptDetailsInfo::class.java)
                                // Only an isTrue of "1" counts as owned. A null, empty or any
                                // other value leads to the purchase options.
                                if (info.isTrue.isNotNullAndEmpty() && info.isTrue == "1") {
                                    downloadPpt(pptId)
                                } else {
                                    // SP.mConfigResult must already be loaded. When
                                    // isShowSinglePay is "1", the dialog offers both VIP and a
                                    // single purchase at the caller's price; otherwise only the
                                    // VIP page opens.
                                    if (SP.mConfigResult!!.isShowSinglePay == "1") {
                                        BuyPptDialog().also {
                                            it.setPrice(pptPrice)
                                            it.setBuyMember {
                                                VipDetailActivity.launch(this@CourseDetailActivity)
                                            }
                                            it.setTvBuyPpt {
                                                // The single purchase uses the id, name and price
                                                // from the decoded reply, not this method's
                                                // arguments.
                                                SinglePaymentActivity.launch(
                                                    this@CourseDetailActivity,
                                                    info.pptId,
                                                    info.pptName,
                                                    info.pptPrice
                                                )
                                            }
                                        }.show(supportFragmentManager, null)
                                    } else {
                                        VipDetailActivity.launch(this@CourseDetailActivity)
                                    }
                                }
                            }
                            401 -> {
                                SP.mToken = null
                                val intent = Intent(this@CourseDetailActivity, LoginActivity::class.java)
                                startActivity(intent)
                            }
                            else -> {
                                toast(dataStr.msg)
                            }
                        }

                        // str here is the raw response. The decoded text is the block-local str
                        // logged earlier.
                        loge("getContentWhiteOne:" + str)
                    } catch (e: IOException) {
                        loge("getContentWhiteOne:" + e)
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("orderPpt:" + t)
                }
            })
    }


    private fun showDialogPrivacy3() {
        // onCancel stores false, so the consent check keeps failing on later taps. onAgreed stores
        // true and calls callOnClick on rl_add, so the pending download resumes through the
        // listener set in getPptDetails.
        val dialog = PrivacyDialog3(this, object : PrivacyDialog3.PrivacyListener3 {
            override fun onCancel() {
                SPUtils.put(this@CourseDetailActivity, SPKeys.getPrivacyKey(this@CourseDetailActivity), false)
            }

            override fun onAgreed() {
                SPUtils.put(this@CourseDetailActivity, SPKeys.getPrivacyKey(this@CourseDetailActivity), true)

                findViewById<RelativeLayout>(R.id.rl_add).callOnClick()
            }
        })
        dialog.show()

    }

    companion object {
        /**
         * Starts without a pptId, so initRv sends no request.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, CourseDetailActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context, pptId: String) {
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtra("pptId", pptId)
            context.startActivity(intent)
        }
    }

    /**
     * With a sticky subscription in MAIN mode, this runs on the main thread and still receives a
     * CourseEvent posted before this activity registered. Only isRefresh true reloads, using the
     * Intent's pptId again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun refreshCourseDetail(mCourseEvent: CourseEvent) {
        if (mCourseEvent.isRefresh) {
            intent.getStringExtra("pptId")?.let { getPptDetails(it) }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with register in onCreate. Without it, EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
