/*
 * Shows three membership tiers fetched from the server and takes the user through a WeChat
 * purchase of the selected one. initView reads the optional memberId extra and starts the
 * asynchronous tier fetch. The fetch fills three price slots and wires tap handlers that set
 * mTypeVipData. The buy button passes that tier to orderPpt, whose order id goes to postPay;
 * postPay's payment parameters go to wxPay, whose result triggers syncTrans and getUserInfo. Every
 * request builds its own Retrofit instance and signs with the one timestamp captured when the
 * activity is constructed.
 */
package com.course.app.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.course.CourseAPi
import com.course.app.databinding.ActivityMemberUpgradeBinding
import com.course.app.fragment.more.TypeIconInfo
import com.course.app.fragment.more.VipResourcesAdapter2
import com.course.app.info.PptBuyInfo
import com.course.app.info.TypeVipInfo
import com.course.app.info.WxPayInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.setGone
import com.course.app.view.extend.setVisible
import com.course.app.view.extend.toast
import com.course.config.Configs
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

import java.io.IOException

import me.simple.ktx.isNotNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The view binding is inflated by the base class from ActivityMemberUpgradeBinding::inflate, so
 * binding is available from onCreate onward.
 */
class MemberUpgradeActivity : BaseActivity<ActivityMemberUpgradeBinding>(ActivityMemberUpgradeBinding::inflate) {
    /**
     * Whole parsed tier-list response, set by each successful fetch; the tier tap handlers read it
     * back with !! when tapped.
     */
    var mTypeVipInfo: TypeVipInfo? = null
    /**
     * Tier that a purchase will use; it stays null until a fetch returns at least three tiers,
     * then starts at the first tier and changes with each tier tap.
     */
    var mTypeVipData: TypeVipInfo.DataBean? = null
    /**
     * The "-1" initial value is replaced in initView by the intent extra, which is null when the
     * screen is opened through launch(context) without a memberId.
     */
    var memberId: String? = "-1"

    /**
     * Computed once per activity instance, so every signature and timestamp parameter sent from
     * this screen carries the creation time, not the send time.
     */
    val timestamp: String = java.lang.Long.toString(System.currentTimeMillis())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Starts the tier fetch before wiring clicks; because the fetch is asynchronous, a buy tap
     * that arrives before the response finds mTypeVipData null and takes the refetch branch.
     */
    fun initView() {
        memberId = intent.getStringExtra("memberId")
        getVipListInfo()
        binding.apply {
            back.setOnClickListener {
                SoundEffectManager.playDialogCancelClick()
                finish()
            }
            rlAdd.setOnClickListener {
                SoundEffectManager.playClick()
                // With a tier selected, an order is placed; otherwise this tap only requests the
                // list again and places no order.
                if (mTypeVipData.isNotNull()) {
                    orderPpt(mTypeVipData!!)
                } else {
                    getVipListInfo()
                }
            }
            // The second buy button forwards to rlAdd, so both buttons share the same selection
            // check and order path.
            vipTopHy.rlAdd2.setOnClickListener { rlAdd.callOnClick() }
        }
        //初始化资源
        setAdapterRM()
    }

    /**
     * Signs an empty body with the shared timestamp and sends the session token; the raw
     * ResponseBody is parsed by hand with Gson, since no converter is added to this Retrofit
     * instance.
     */
    private fun getVipListInfo() {
        val login = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build().create(APi::class.java)
        login.memberTypeList(SignUtils.addSign(timestamp, ""), timestamp, SP.mToken).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // string() reads the whole body; an IOException while reading is logged by the
                    // catch below, and no views change.
                    val string = response.body()!!.string()
                    loge("vipListInfo$string")
                    mTypeVipInfo = Gson().fromJson<TypeVipInfo>(string, TypeVipInfo::class.java)
                    val data = mTypeVipInfo!!.data
                    // The three slots are filled from indexes 0, 1 and 2, so at least three tiers
                    // are needed; any entries after the third are ignored, and with zero to two
                    // entries only the toast below runs.
                    if (data.size > 2) {
                        // The first slot's shown price depends on memberId: "1" shows 0, "2" shows
                        // 9.9, "3" shows 19.9, and any other value, null included, shows
                        // data[0].memberPrice. For example, with memberId "2" the slot reads 9.9,
                        // but an order still sends data[0].memberPrice as its amount.
                        if (memberId.equals("1")) {
                            binding.vipTopHy.tvPriceNumber1.text = "0"
                        } else if (memberId.equals("2")) {
                            binding.vipTopHy.tvPriceNumber1.text = "9.9"
                        } else if (memberId.equals("3")) {
                            binding.vipTopHy.tvPriceNumber1.text = "19.9"
                        } else {
                            binding.vipTopHy.tvPriceNumber1.text = data[0].memberPrice.toString()
                        }
                        // Preselects the first tier, so the buy button works before any tier is
                        // tapped.
                        mTypeVipData = data[0]
                        binding.vipTopHy.tvPriceNumber2.text = data[1].memberPrice.toString()
                        binding.vipTopHy.tvPriceNumber3.text = data[2].memberPrice.toString()

                        binding.vipTopHy.tvVipType1.text =
                            data[0].memberName.toString()
                        binding.vipTopHy.tvVipType2.text =
                            data[1].memberName.toString()
                        binding.vipTopHy.tvVipType3.text =
                            data[2].memberName.toString()
                        // The tier description arrives as HTML and is rendered into styled text,
                        // not shown as raw markup.
                        binding.letter.content.text =
                            Html.fromHtml(data[0].memberDesc.toString())

                        // Each of the three tier handlers follows the same pattern. It shows only
                        // its own check icon, colours only its own yuan sign and price yellow, and
                        // gives only its own card the checked background. It then points
                        // mTypeVipData at the matching index and shows that tier's description.
                        // The handlers are attached only after a list with three or more tiers
                        // loads, and each new fetch replaces them.
                        findViewById<LinearLayout>(R.id.ll_vip_1).setOnClickListener { view: View ->
                            SoundEffectManager.playClick()
                            findViewById<ImageView>(R.id.iv_vip_type1).setVisible()
                            findViewById<ImageView>(R.id.iv_vip_type2).setGone()
                            findViewById<ImageView>(R.id.iv_vip_type3).setGone()
                            findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_text_common))

                            findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_text_common))

                            view.background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                            findViewById<LinearLayout>(R.id.ll_vip_2).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            findViewById<LinearLayout>(R.id.ll_vip_3).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            // Reads the list at tap time rather than capturing data, so a later
                            // refetch's tiers are the ones picked.
                            mTypeVipData = mTypeVipInfo!!.data[0]
                            binding.letter.content.text =
                                Html.fromHtml(mTypeVipInfo!!.data[0].memberDesc.toString())
                        }

                        // Second-tier handler; it mirrors the first with index 1.
                        findViewById<LinearLayout>(R.id.ll_vip_2).setOnClickListener { view: View ->
                            SoundEffectManager.playClick()
                            findViewById<ImageView>(R.id.iv_vip_type1).setGone()
                            findViewById<ImageView>(R.id.iv_vip_type2).setVisible()
                            findViewById<ImageView>(R.id.iv_vip_type3).setGone()
                            findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_text_common))

                            findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<LinearLayout>(R.id.ll_vip_2).background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                            findViewById<LinearLayout>(R.id.ll_vip_1).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            findViewById<LinearLayout>(R.id.ll_vip_3).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            mTypeVipData = mTypeVipInfo!!.data[1]
                            binding.letter.content.text =
                                Html.fromHtml(mTypeVipInfo!!.data[1].memberDesc.toString())
                        }

                        // Third-tier handler; it mirrors the first with index 2.
                        findViewById<LinearLayout>(R.id.ll_vip_3).setOnClickListener { view: View ->
                            SoundEffectManager.playClick()
                            findViewById<ImageView>(R.id.iv_vip_type1).setGone()
                            findViewById<ImageView>(R.id.iv_vip_type2).setGone()
                            findViewById<ImageView>(R.id.iv_vip_type3).setVisible()

                            findViewById<TextView>(R.id.tv_price_yuan3).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_yuan1).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_yuan2).setTextColor(resources.getColor(R.color.color_text_common))

                            findViewById<TextView>(R.id.tv_price_number3).setTextColor(resources.getColor(R.color.color_yellow))
                            findViewById<TextView>(R.id.tv_price_number1).setTextColor(resources.getColor(R.color.color_text_common))
                            findViewById<TextView>(R.id.tv_price_number2).setTextColor(resources.getColor(R.color.color_text_common))

                            findViewById<LinearLayout>(R.id.ll_vip_3).background = resources.getDrawable(R.drawable.bg_vip_product_checked)
                            findViewById<LinearLayout>(R.id.ll_vip_1).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            findViewById<LinearLayout>(R.id.ll_vip_2).background = resources.getDrawable(R.drawable.bg_vip_product_uncheck)
                            mTypeVipData = mTypeVipInfo!!.data[2]
                            binding.letter.content.text =
                                Html.fromHtml(mTypeVipInfo!!.data[2].memberDesc.toString())
                        }
                    } else {
                        toast("没有配置会员")
                    }
                } catch (e: IOException) {
                    loge("vipListInfo$e")
                    e.printStackTrace()
                }
            }

            // A network failure is only logged; mTypeVipData stays as it was, so if no list had
            // loaded, the next buy tap retries the fetch.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("vipListInfo$t")
            }
        })
    }

    //ppt购买
    private fun orderPpt(dataBean: TypeVipInfo.DataBean) {
        // Creates the membership order on the XyUrl_test host through CourseAPi, sending only the
        // token and the JSON body; the order response supplies the transId that postPay needs.
        val login = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build().create(CourseAPi::class.java)
        val getactivation: MutableMap<String, String> = HashMap()
        // The amount comes from the selected tier's memberPrice, not from the price text shown in
        // the first slot.
        getactivation["amount"] = dataBean.memberPrice.toString()
        getactivation["dataStatus"] = "PPT_COURSE"
        getactivation["desc"] = "PPT_COURSE"
        getactivation["memberId"] = dataBean.memberId.toString()
        getactivation["payChannel"] = "WECHAT"
        getactivation["userId"] = SP.mUserId.toString()
        getactivation["payChannel"] = "WECHAT"

        val mtoken = SP.mToken
        SignUtils.addSign(timestamp, Gson().toJson(getactivation))
        login.buyMember(
            mtoken,
            Gson().toJson(getactivation).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    // The raw text is scanned for ":401" before parsing. A match clears the stored
                    // token, prompts, opens LoginActivity over this screen and stops, so no
                    // payment is attempted.
                    if (string.contains(":401")) {
                        SP.mToken = null
                        toast("登录失效,请重新登录")
                        val intent = Intent(this@MemberUpgradeActivity, LoginActivity::class.java)
                        startActivity(intent)
                        return
                    }
                    loge(("orderPpt_vip:$string"))
                    // The body is parsed before the "already a member" text check; when that text
                    // is present, the parsed order is not used and only a toast appears.
                    val data = Gson().fromJson(string, PptBuyInfo::class.java)
                    if (string.contains("您已经是会员")) {
                        toast("您已经是会员")
                    } else {
                        // The tier price string is passed on so that the payment amount matches
                        // the order amount.
                        postPay(data, dataBean.memberPrice.toString())
                    }
                } catch (e: IOException) {
                    ("orderPpt_vip:$e").toString()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                ("orderPpt_vip:$t").toString()
            }
        })
    }

    //提交支付  支付类型  1:会员购买
    private fun postPay(data: PptBuyInfo, memberPrice: String) {
        // Asks the XyUrl_test host for WeChat payment parameters for the order just created; the
        // order's data.transId is sent as bizOrderId to link the two.
        val login = Retrofit.Builder()
            .baseUrl(Constant.XyUrl_test)
            .build().create(APi::class.java)
        val getactivation: MutableMap<String, String> = HashMap()
        // SP.mUserId is force-unwrapped here, so a null user id throws before any request is
        // built.
        getactivation["account"] = SP.mUserId!!
        getactivation["amount"] = memberPrice
        getactivation["bizOrderId"] = data.data.transId
        getactivation["desc"] = "购买会员${Configs.channel}"
        // Per the method's own comment, order type 1 marks a membership purchase.
        getactivation["orderType"] = "1"
        getactivation["payChannel"] = "WECHAT"
        getactivation["source"] = Configs.channelSC
        getactivation["channelSc"] = Configs.channelSC2
        getactivation["versionCode"] = "1"

        val mtoken = SP.mToken
        // The signature and the body each serialize the same unchanged HashMap, whose iteration
        // order stays fixed, so both produce identical JSON and the signature covers exactly what
        // is sent.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(getactivation))
        login.payWxPayment(
            sign,
            timestamp,
            mtoken,
            Gson().toJson(getactivation).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    val gson = Gson()
                    val data = gson.fromJson(string, WxPayInfo::class.java)
                    // Any successfully read response is handed to wxPay without checking a status
                    // field, so wxPay relies on data.data being present.
                    wxPay(data)
                } catch (e: IOException) {
                    ToastUtils.showLongToast(this@MemberUpgradeActivity, e.toString())
                    e.printStackTrace()
                }
            }

            // A failed payment-parameter request shows nothing to the user, so the purchase
            // silently stops at this step.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ("postPay:$t").toString()
            }
        })
    }

    //调起微信支付 APP
    private fun wxPay(data: WxPayInfo) {
        // Copies the server-issued prepay fields one to one into the SDK's request object;
        // packageValue is the fixed "Sign=WXPay" value that WeChat app payment expects in its
        // package field.
        val payData = data.data
        val wxPay = WXPay.getInstance()
        val wxPayInfo = WXPayInfoImpli()
        wxPayInfo.timestamp = payData.timestamp
        wxPayInfo.sign = payData.sign
        wxPayInfo.prepayId = payData.prepayid
        wxPayInfo.partnerid = payData.partnerid
        wxPayInfo.appid = payData.appId
        wxPayInfo.nonceStr = payData.noncestr
        wxPayInfo.packageValue = "Sign=WXPay"
        // EasyPay launches the WeChat app with this activity as host, and exactly one of the three
        // callbacks below reports the outcome.
        EasyPay.pay(wxPay, this, wxPayInfo, object : IPayCallback {
            override fun success() {
                // The member flag is set locally as soon as the client reports success, before the
                // server sync below has answered.
                SP.mMember = true
                val transId = payData.transId
                // The transId here comes from the payment parameters, not from the earlier order
                // response, and is sent to the server for reconciliation.
                syncTrans(transId)
                getUserInfo("1")
                toast( "支付成功")
            }

            override fun failed(code: Int, msg: String) {
                toast( "支付失败" + code + msg)
                // Failure and cancel both report "0" to the user-info endpoint, while success
                // reports "1".
                getUserInfo("0")
            }

            override fun cancel() {
                toast("支付取消")
                getUserInfo("0")
            }
        })
    }

    //同步交易
    private fun syncTrans(transId: String) {
        val login = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build().create(APi::class.java)
        val getactivation: MutableMap<String, String> = HashMap()
        getactivation["transId"] = transId
        getactivation["source"] = Configs.channelSC
        val mtoken = SP.mToken
        val sign = SignUtils.addSign(timestamp, Gson().toJson(getactivation))
        login.syncTrans(
            sign,
            timestamp,
            mtoken,
            Gson().toJson(getactivation).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    loge("syncTrans${response.body()?.string()}")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("syncTrans$t")
            }
        })
    }
    //获取用户信息
    private fun getUserInfo(isMember: String) {
        val login = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build().create(APi::class.java)
        val sign = SignUtils.addSign(timestamp, "")
        login.userInfo(sign, timestamp, SP.mToken, isMember)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        loge("userInfo$isMember${response.body()?.string()}")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("userInfo$t")
                }
            })
    }
    //初始化RM资源
    private fun setAdapterRM() {
        val app_name = Constant.appName
        val list = ArrayList<TypeIconInfo>()
        list.add(TypeIconInfo("小学课程1-6\n部分资源", R.mipmap.ic_online_course, "TYPE_XX_KC"))
        list.add(TypeIconInfo("PPT模板\n网盘资源", R.mipmap.ic_ppt_1, "TYPE_PPT_ZY"))
        // Only this label depends on configuration, through Constant.appName.
        list.add(TypeIconInfo("$app_name\n网盘资源", R.mipmap.ic_ppt_2, "TYPE_YP_PPT"))
        val layoutManager = GridLayoutManager(this, 3)
        binding.includeContent.mRecyclerViewVip.setLayoutManager(layoutManager)
        val adapter = VipResourcesAdapter2(this, list)
        binding.includeContent.mRecyclerViewVip.setAdapter(adapter)
    }

    /**
     * These values equal the memberId strings matched in getVipListInfo, although that method
     * compares against the literals directly.
     */
    companion object {
        const val MEMBER_TYPE_PERMANENT_1 = "1"
        const val MEMBER_TYPE_PERMANENT_2 = "2"
        const val MEMBER_TYPE_YEAR_ONE = "3"

        /**
         * Opens the screen without a memberId, so the first slot shows the server price; NEW_TASK
         * lets a non-Activity context start it.
         */
        fun launch(context: Context) {
            val intent = Intent(context, MemberUpgradeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Passes memberId to steer the first slot's displayed price; no NEW_TASK flag is added, so
         * this version suits an Activity context.
         */
        fun launch(context: Context, memberId: String?) {
            val intent = Intent(context, MemberUpgradeActivity::class.java)
            intent.putExtra("memberId", memberId)
            context.startActivity(intent)
        }
    }
}
