/*
 * Shows the membership tiers fetched from the server and lets a signed-in user pick one of three,
 * accept the member agreement and pay for it with WeChat or Alipay. getVipListInfo fills
 * mTypeVipInfo and the default selection mTypeVipData, and the tier tap handlers it attaches
 * change that selection. The pay buttons pass through checkStates, where the checkbox tag holds
 * the agreement state, and then through goPayment into orderPpt. orderPpt sends the order on to
 * wxPay, or on to postAlipayPay, alipayPay and mHandler. A successful payment calls getUserInfo,
 * which refreshes the cached profile in SP and then finishes the screen.
 */
package com.course.app.activity.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.course.app.R
import com.course.app.activity.CustomerServiceActivity
import com.course.app.activity.PaymentDialog
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.course.CourseAPi
import com.course.app.databinding.ActivityVipNewBinding
import com.course.app.fragment.more.TypeIconInfo
import com.course.app.fragment.more.VipResourcesAdapter2
import com.course.app.info.PptBuyInfo
import com.course.app.info.TypeVipInfo
import com.course.app.info.UserInfo
import com.course.app.info.WxPayInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.course.app.view.extend.setVisible
import com.course.app.view.extend.toast
import com.course.app.view.extend.loge
import com.course.app.view.extend.log
import com.course.config.Configs
import com.course.config.ConstantMethod
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.xgr.easypay.EasyPay
import com.xgr.easypay.base.IPayInfo
import com.xgr.easypay.base.IPayStrategy
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import me.simple.ktx.isNotNull
import me.simple.ktx.isNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber
import java.io.IOException

/**
 vip会员开通详情
 */
class VipDetailActivity : BaseActivity<ActivityVipNewBinding>(ActivityVipNewBinding::inflate) {


    /**
     * Message `what` value that alipayPay sets on its result and mHandler checks; messages with
     * any other `what` are ignored.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * The full parsed tier list, set in getVipListInfo's response; the three tier tap handlers
     * read data[0], data[1] and data[2] from it.
     */
    var mTypeVipInfo: TypeVipInfo? = null
    /**
     * The tier currently selected for payment. It stays null until a list with at least three
     * entries loads, then defaults to data[0] and is replaced by tier taps; goPayment reads it.
     */
    var mTypeVipData: TypeVipInfo.DataBean? = null

    /**
     * PAYMENT_WX and PAYMENT_ALIPAY choose the route in orderPpt and showAgree; CHECKED and
     * UNCHECK are the values stored in the checkbox view's tag as the agreement state.
     */
    companion object {
        private const val PAYMENT_ALIPAY = "PAYMENT_ALIPAY"
        private const val PAYMENT_WX = "PAYMENT_WX"
        private const val CHECKED = "checked"
        private const val UNCHECK = "uncheck"

        private const val FILE = "《会员用户协议》"

        //1为会员，2为单次购买
        private const val MEMBER = "1"
        private const val SINGLE = "2"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this overload start the screen from a context that is not an
         * Activity.
         */
        fun launch(context: Context) {
            val intent = Intent(context, VipDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Puts s into the intent under the key "id". Unlike the other overload it adds no NEW_TASK
         * flag, so it relies on being called with an Activity context.
         */
        fun launch(context: Context, s: String) {
            val intent = Intent(context, VipDetailActivity::class.java)
            intent.putExtra("id", s)
            context.startActivity(intent)
        }
    }

    /**
     * All setup is done in initView once the base class has finished its onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }



    /**
     * Starts the asynchronous tier fetch first and then attaches the static listeners. The tier
     * tap handlers are attached only inside the fetch response, so until then tapping a tier
     * changes nothing.
     */
    fun initView() {
        getVipListInfo()

        // Plays the cancel sound before closing the screen.
        binding.back.setOnClickListener { SoundEffectManager.playDialogCancelClick();finish() }

        // A null or empty token sends the user to login. Otherwise checkStates acts as a gate:
        // when the box is unchecked it opens the agreement dialog and returns false, so in that
        // case payment starts only from the dialog's pay button.
        binding.vipTopHy.rlWxPay.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            } else {
                if (checkStates(PAYMENT_WX)) goPayment(PAYMENT_WX)
            }
        }
        // Opens the member agreement through ConstantMethod.agreementVip.
        binding.vipTopHy.agree.setOnClickListener {
            ConstantMethod.agreementVip(this)
        }

        // Same gate as the WeChat button, but for the Alipay route.
        binding.vipTopHy.rlZfbPay.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            } else {
                if (checkStates(PAYMENT_ALIPAY)) goPayment(PAYMENT_ALIPAY)
            }
        }

        // The tag is the source of truth and the image follows it. Only UNCHECK leads to the
        // checked branch; any other tag, including none at all, switches the box to unchecked.
        binding.vipTopHy.checkbox.setOnClickListener {
            if (binding.vipTopHy.checkbox.tag == UNCHECK) {
                binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_checked)
                binding.vipTopHy.checkbox.tag = CHECKED
            } else {
                binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_uncheck)
                binding.vipTopHy.checkbox.tag = UNCHECK
            }
        }
        // Plays the click sound, then opens the customer service screen.
        binding.tvKf.setOnClickListener {
            SoundEffectManager.playClick();startActivity(
            Intent(this, CustomerServiceActivity::class.java))
        }

        // Fills the static resource grid, which does not depend on the tier fetch.
        setAdapterRM()
    }

    /**
     * Computed once, when the activity instance is constructed. The same value is passed to every
     * SignUtils.addSign call in this screen and is sent as the timestamp argument in postWxPay.
     */
    val timestamp: String = System.currentTimeMillis().toString()
    /**
     * Loads the tier list from the XyUrl_test base URL as a raw ResponseBody. The text is checked
     * for a login expiry before it is parsed with Gson. At least three tiers are needed to fill
     * the three slots on screen.
     */
    private fun getVipListInfo() {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build()
            .create(CourseAPi::class.java)
        // Signs an empty payload with the shared timestamp before the call is built.
        SignUtils.addSign(timestamp, "")
        val call = retrofit.memberTypeList(SP.mToken)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    loge("vipListInfo" + string)

                    // A plain substring test on the raw text. For example, a body containing
                    // "code":401 matches. It clears the token, shows a toast, opens login and
                    // returns before any parsing.
                    if (string.contains(":401")) {
                        SP.mToken = null
                        toast("登录失效,请重新登录")
                        val intent = Intent(this@VipDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }

                    mTypeVipInfo = Gson().fromJson(string, TypeVipInfo::class.java)

                    // "> 2" means three or more entries. Only the first three are shown and any
                    // extra tiers are ignored. With zero to two entries the else branch runs.
                    if (mTypeVipInfo!!.data.size > 2) {
                        binding.vipTopHy.tvPriceNumber1.text =
                            mTypeVipInfo!!.data[0].memberPrice.toString()
                        // The first tier is preselected, so a pay tap works even if the user never
                        // taps a tier.
                        mTypeVipData = mTypeVipInfo!!.data[0]

                        binding.vipTopHy.tvPriceNumber2.text =
                            mTypeVipInfo!!.data[1].memberPrice.toString()
                        binding.vipTopHy.tvPriceNumber3.text =
                            mTypeVipInfo!!.data[2].memberPrice.toString()
                        binding.vipTopHy.tvVipType1.text =
                            mTypeVipInfo!!.data[0].memberName.toString()
                        binding.vipTopHy.tvVipType2.text =
                            mTypeVipInfo!!.data[1].memberName.toString()
                        binding.vipTopHy.tvVipType3.text =
                            mTypeVipInfo!!.data[2].memberName.toString()
                        // The description is rendered as HTML through Html.fromHtml and always
                        // matches the selected tier.
                        binding.letter.content.text =
                            Html.fromHtml(mTypeVipInfo!!.data[0].memberDesc.toString())

                        // Each of the three handlers does the same work for its own index. It
                        // shows only its own marker, colours its own yuan and price labels yellow
                        // and the others the common colour, and gives its box the checked
                        // background. It then sets mTypeVipData and the description from that
                        // index.
                        binding.vipTopHy.apply {
                            findViewById<LinearLayout>(R.id.ll_vip_1).setOnClickListener {
                                SoundEffectManager.playClick()

                                setVisible(findViewById(R.id.iv_vip_type1))
                                setGone(findViewById(R.id.iv_vip_type2))
                                setGone(findViewById(R.id.iv_vip_type3))

                                findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_text_common))

                                findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_text_common))

                                // `it` is the tapped ll_vip_1 view itself.
                                it.background =
                                    resources.getDrawable(R.drawable.bg_vip_product_checked)
                                findViewById<LinearLayout>(R.id.ll_vip_2).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                                findViewById<LinearLayout>(R.id.ll_vip_3).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                                // This change of selection is what goPayment will pay for next.
                                mTypeVipData = mTypeVipInfo!!.data[0]
                                binding.letter.content.text =
                                    Html.fromHtml(mTypeVipInfo!!.data[0].memberDesc.toString())
                            }

                            findViewById<LinearLayout>(R.id.ll_vip_2).setOnClickListener {
                                SoundEffectManager.playClick()
                                setGone(findViewById(R.id.iv_vip_type1))
                                setVisible(findViewById(R.id.iv_vip_type2))
                                setGone(findViewById(R.id.iv_vip_type3))

                                findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_text_common))

                                findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_text_common))

                                findViewById<LinearLayout>(R.id.ll_vip_2).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_checked)
                                findViewById<LinearLayout>(R.id.ll_vip_1).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                                findViewById<LinearLayout>(R.id.ll_vip_3).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)

                                // Selecting the second tier; the next order will use data[1].
                                mTypeVipData = mTypeVipInfo!!.data[1]
                                binding.letter.content.text =
                                    Html.fromHtml(mTypeVipInfo!!.data[1].memberDesc.toString())
                            }

                            findViewById<LinearLayout>(R.id.ll_vip_3).setOnClickListener {
                                SoundEffectManager.playClick()
                                setGone(findViewById(R.id.iv_vip_type1))
                                setGone(findViewById(R.id.iv_vip_type2))
                                setVisible(findViewById(R.id.iv_vip_type3))

                                findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_text_common))

                                findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_yellow))
                                findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_text_common))
                                findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_text_common))

                                findViewById<LinearLayout>(R.id.ll_vip_3).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_checked)
                                findViewById<LinearLayout>(R.id.ll_vip_1).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                                findViewById<LinearLayout>(R.id.ll_vip_2).background =
                                    resources.getDrawable(R.drawable.bg_vip_product_uncheck)

                                // Selecting the third tier; the next order will use data[2].
                                mTypeVipData = mTypeVipInfo!!.data[2]
                                binding.letter.content.text =
                                    Html.fromHtml(mTypeVipInfo!!.data[2].memberDesc.toString())
                            }
                        }

                    } else {
                        // The slots stay empty and mTypeVipData is not set. If it is still null, a
                        // later pay tap only re-runs this fetch through goPayment.
                        toast("没有配置会员")
                    }
                } catch (e: IOException) {
                    loge("vipListInfo" + e)
                    e.printStackTrace()
                }
            }

            // A network failure is only logged; nothing changes on screen and mTypeVipData keeps
            // its previous value.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("vipListInfo" + t)
            }
        })

    }

    /**
     * Creates a member order for the selected tier. A response containing "您已经是会员" only shows a
     * toast. Otherwise, for PAYMENT_WX, the parsed order goes straight to the WeChat payment; for
     * PAYMENT_ALIPAY, its transId goes to postAlipayPay.
     */
    private fun orderPpt(bean: TypeVipInfo.DataBean, payment: String) {

        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build()
            .create(CourseAPi::class.java)

        // payChannel is "WECHAT" for both routes; the Alipay channel is named only in the second
        // request in postAlipayPay.
        val hashMap: HashMap<String, String> = hashMapOf()

        hashMap["amount"] = bean.memberPrice.toString()
        hashMap["dataStatus"] = "PPT_COURSE"
        // The channel from Configs is appended to the description text.
        hashMap["desc"] = "PPT_COURSE${Configs.channel}"
        hashMap["memberId"] = bean.memberId.toString()
        hashMap["payChannel"] = "WECHAT"
        hashMap["userId"] = SP.mUserId.toString()

        // The signature covers this JSON. The body below serializes the same unmodified map again,
        // so the signed text and the sent text come from the same entries.
        SignUtils.addSign(timestamp, Gson().toJson(hashMap))

        val call = retrofit.buyMember(
            SP.mToken,
            Gson().toJson(hashMap).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    // This login check runs before logging and parsing, as it does in
                    // getVipListInfo.
                    if (string.contains(":401")) {
                        SP.mToken = null
                        toast("登录失效,请重新登录")
                        val intent = Intent(this@VipDetailActivity, LoginActivity::class.java)
                        startActivity(intent)

                        return
                    }
                    loge("orderPpt_vip:$string")
                    // The body is parsed as WxPayInfo on both routes, but the result is only used
                    // on the WeChat route.
                    val orderPptPayInfo = Gson().fromJson(string, WxPayInfo::class.java)
                    // A raw-text match decides the "already a member" case, and in that case no
                    // payment starts.
                    if (string.contains("您已经是会员")) {
                        toast("您已经是会员")
                    } else {
                        // The when has no else branch, so a payment value other than the two
                        // constants does nothing.
                        when (payment) {
                            PAYMENT_WX -> {
                                wxPay(orderPptPayInfo)
                            }
                            PAYMENT_ALIPAY -> {
                                // The same body is parsed again as PptBuyInfo to reach
                                // data.transId. The tier price is passed along as text to be the
                                // amount of the Alipay request.
                                postAlipayPay(Gson().fromJson(string, PptBuyInfo::class.java), bean.memberPrice.toString())
                            }
                        }
                    }

                } catch (e: IOException) {
                    "orderPpt_vip:$e".toString()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                "orderPpt_vip:$t".toString()
            }
        })

    }


    /**
     * Second step of the Alipay route. It registers the order's transId as bizOrderId with the
     * payment API and expects a body shaped {"data":{"orderStr":...}}. That orderStr is handed to
     * alipayPay, which starts the chain alipayPay, mHandler, getUserInfo.
     */
    private fun postAlipayPay(data: PptBuyInfo, memberPrice: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build()
            .create(APi::class.java)

        val hashMap: HashMap<String, String> = hashMapOf()

        // Account and amount identify the payer and the price, while bizOrderId links this payment
        // to the order created in orderPpt.
        hashMap["account"] = SP.mUserId!!
        hashMap["amount"] = memberPrice
        hashMap["bizOrderId"] = data.data.transId
        hashMap["desc"] = "购买会员" + Configs.channel
        hashMap["orderType"] = "1"
        hashMap["payChannel"] = "ALIPAY"
        hashMap["source"] = Configs.channelSC
        hashMap["channelSc"] = Configs.channelSC2
        hashMap["versionCode"] = "1"
        // Signed with the same timestamp as every other request from this screen.
        SignUtils.addSign(timestamp, Gson().toJson(hashMap))


        val call = retrofit.payAlipayPayment(
            SP.mToken,
            Gson().toJson(hashMap).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    val jsonObject = JSONObject(string)
                    val ordeStr = jsonObject.getJSONObject("data").getString("orderStr")

                    log("postPay:$ordeStr")
                    // The order string goes straight to the Alipay SDK on a worker thread.
                    alipayPay(ordeStr)

                } catch (e: IOException) {
                    ToastUtils.showLongToast(this@VipDetailActivity, e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                "postPay:$t".toString()
            }
        })
    }

    /**
     * Builds the same request as postAlipayPay but with payChannel WECHAT and the XyUrl base URL.
     * bizOrderId is the tier bean's toString(), and the signature and timestamp are passed as call
     * arguments. The response is parsed into WxPayInfo and forwarded to wxPay.
     */
    private fun postWxPay(data: TypeVipInfo.DataBean, memberPrice: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
            .create(APi::class.java)

        val hashMap: HashMap<String, String> = hashMapOf()

        hashMap["account"] = SP.mUserId!!
        hashMap["amount"] = memberPrice
        hashMap["bizOrderId"] = data.toString()
        hashMap["desc"] = "购买会员" + Configs.channel
        hashMap["orderType"] = "1"
        hashMap["payChannel"] = "WECHAT"
        hashMap["source"] = Configs.channelSC
        hashMap["channelSc"] = Configs.channelSC2
        hashMap["versionCode"] = "1"
        // Here the value returned by addSign is kept and sent with the call.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(hashMap))


        val call = retrofit.payWxPayment(
            sign,
            timestamp,
            SP.mToken,
            Gson().toJson(hashMap).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    val payInfo = Gson().fromJson(string, WxPayInfo::class.java)
                    wxPay(payInfo)
                } catch (e: IOException) {
                    ToastUtils.showLongToast(this@VipDetailActivity, e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                "postPay:$t".toString()
            }
        })
    }

    /**
     * Copies the server's prepay fields from data.data into WXPayInfoImpli. packageValue is set to
     * the fixed "Sign=WXPay" that WeChat app payments use. EasyPay then runs the payment and
     * reports back through the callback.
     */
    private fun wxPay(data: WxPayInfo) {

        val payInfo = data.data

        val pay = WXPay.getInstance()
        val payInfoImpli = WXPayInfoImpli()
        payInfoImpli.timestamp = payInfo.timestamp
        payInfoImpli.sign = payInfo.sign
        payInfoImpli.prepayId = payInfo.prepayid
        payInfoImpli.partnerid = payInfo.partnerid
        payInfoImpli.appid = payInfo.appId
        payInfoImpli.nonceStr = payInfo.noncestr
        payInfoImpli.packageValue = "Sign=WXPay"

        // The casts only adapt the arguments to EasyPay.pay's parameter types.
        EasyPay.pay(
            pay as IPayStrategy?, this@VipDetailActivity as Activity,
            payInfoImpli as IPayInfo?, object : IPayCallback {
                override fun success() {
                    // On success the profile is refreshed, and its response closes this screen;
                    // failure and cancel only show a toast.
                    getUserInfo(SP.mToken!!)
                    toast("支付成功")
                }

                override fun failed(code: Int, msg: String) {
                    toast("支付失败$code$msg")
                }

                override fun cancel() {
                    toast("支付取消")
                }
            })
    }

    /**
     * Fetches the current profile and caches it in SP. SP.mUserInfo is assigned before the 401
     * check, so it is written even when the body reports an expired login.
     */
    private fun getUserInfo(token: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build()
            .create(CourseAPi::class.java)
        val call = retrofit.userInfo(token)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val toJson = response.body()!!.string()
                    loge("getUserInfo: $toJson")
                    val fromJson = Gson().fromJson(toJson, UserInfo::class.java)
                    SP.mUserInfo = fromJson.data
                    if (toJson.contains(":401")) {
                        SP.mToken = null
                        val intent = Intent(this@VipDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    // A null parse result clears the token and keeps the screen open. Otherwise
                    // the user id and the member flag are refreshed.
                    if (fromJson.isNull()) {
                        SP.mToken = null
                    } else {
                        SP.mUserId = fromJson.data.userId

                        // The user counts as a member only when isVip equals "1"; null or any
                        // other value clears the flag.
                        if (fromJson.data.isVip.isNull()) {
                            SP.mMember = false
                        } else {
                            SP.mMember = fromJson.data.isVip.equals("1")
                        }
                        // The member number and member id are written only for members that have a
                        // number; otherwise the values cached earlier stay in SP.
                        if (SP.mMember && fromJson.data.vipNumber.isNotNull) {
                            SP.memberNumber = fromJson.data.vipNumber
                            SP.mMemberId = fromJson.data.memberId.toString()
                        }
                        // The screen closes only after a refresh that parsed, so a failed refresh
                        // leaves it open.
                        finish()
                    }
                } catch (e: IOException) {
                    Timber.tag("getUserInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }

            // Failures are ignored: the payment has already been reported and the screen stays
            // open.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }

    /**
     * Fills a three-column grid with two fixed entries; the second label is prefixed with
     * Constant.appName. Each entry carries a type key string for VipResourcesAdapter2.
     */
    private fun setAdapterRM() {
        val appName: String = Constant.appName
        val typeMIs: MutableList<TypeIconInfo> = ArrayList()
        typeMIs.add(TypeIconInfo("PPT模板\n网盘资源", R.mipmap.ic_ppt_1, "TYPE_PPT_ZY"))
        typeMIs.add(TypeIconInfo(appName + "\n网盘资源", R.mipmap.ic_ppt_2, "TYPE_YP_PPT"))
        val layoutManager = GridLayoutManager(this, 3)
        binding.includeContent.mRecyclerViewVip.layoutManager = layoutManager
        val adapter = VipResourcesAdapter2(this, typeMIs)
        binding.includeContent.mRecyclerViewVip.adapter = adapter
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates it. This field is set
     * while the activity is constructed on the main thread, so the Alipay result is handled there:
     * only resultStatus "9000" counts as success and refreshes the profile.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                @Suppress("UNCHECKED_CAST")
                val resultMap = msg.obj as Map<String?, String?>
                // PayResult wraps the SDK's result map, and its resultStatus alone decides the
                // outcome.
                val payResult = PayResult(resultMap)
                val resultStatus = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    toast("支付成功")
                    getUserInfo(SP.mToken!!)
                } else {
                    toast("支付失败")
                }
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true argument asks
     * the SDK to show its loading indicator. The result map goes back to the main thread as a
     * Message tagged SDK_PAY_FLAG.
     */
    fun alipayPay(orderStr: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@VipDetailActivity)
            val payInfo = alipay.payV2(orderStr, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = payInfo
            mHandler.sendMessage(msg)
        }

        Thread(payRunnable).start()
    }

    /**
     * Returns true only when the tag is CHECKED. An UNCHECK tag opens the agreement dialog and
     * returns false. Any other tag returns false without showing the dialog.
     */
    private fun checkStates(payment: String): Boolean {
        if (binding.vipTopHy.checkbox.tag == UNCHECK) {
            showAgree(payment)
        }
        return binding.vipTopHy.checkbox.tag == CHECKED
    }

    /**
     * In the dialog, the agree link opens the agreement, and pay first marks the box checked and
     * then continues with the route that was tapped. Because of this, later pay taps skip the
     * dialog.
     */
    private fun showAgree(payment: String) {
        val paymentDialog = PaymentDialog()

        paymentDialog.setAgreeClick {
            ConstantMethod.agreementVip(this@VipDetailActivity as Activity)
        }

        paymentDialog.setPayClick {
            setCheckState(true)
            if (payment == PAYMENT_WX) {
                goPayment(PAYMENT_WX)
            } else if (payment == PAYMENT_ALIPAY) {
                goPayment(PAYMENT_ALIPAY)
            }
        }
        paymentDialog.show(supportFragmentManager, null)
    }

    /**
     * Keeps the image and the tag in step, the same way the checkbox's own click handler does.
     */
    private fun setCheckState(isTrue: Boolean) {
        if (isTrue) {
            binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_checked)
            binding.vipTopHy.checkbox.tag = CHECKED
        } else {
            binding.vipTopHy.checkbox.setImageResource(R.mipmap.login_uncheck)
            binding.vipTopHy.checkbox.tag = UNCHECK
        }
    }

    /**
     * With a selected tier this places the order. Without one it only re-fetches the tier list and
     * starts no payment, so the user has to tap pay again after the list loads.
     */
    private fun goPayment(payment: String) {
        if (mTypeVipData.isNotNull) {
            orderPpt(mTypeVipData!!, payment)
        } else {
            getVipListInfo()
        }
    }


}
