/*
 * Shows one courseware item passed in through the launching intent: its title, a vertical list of
 * numbered preview slide images, and a download button that checks login and membership before
 * opening DownloadCurrentActivity. A separate purchase chain runs orderPpt, then postPay, then
 * wxPay, and on success either syncTrans followed by downloadPpt or a direct download, depending
 * on formType. The four network steps each build a Retrofit client on Constant.XyUrl and send a
 * JSON body. Each body is signed by SignUtils together with the activity's single timestamp, and
 * every response is handled asynchronously in Retrofit callbacks. Video playback through Jzvd is
 * released on pause and gets first claim on back presses.
 */
package com.course.app.fragment.ppt.coureseware

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.DownloadCurrentActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.databinding.ActivityCourseareDetailBinding
import com.course.app.fragment.ppt.KeJianBean
import com.course.app.info.PptBuyInfo
import com.course.app.info.PptDetailsInfo
import com.course.app.info.WxPayInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.common.base.BaseRecyclerHolder
import com.course.common.bean.PPtTemplateDetailsBean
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
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import android.widget.ImageView
import android.widget.TextView

class CoursewareDetailsActivity :
    BaseActivity<ActivityCourseareDetailBinding>(ActivityCourseareDetailBinding::inflate) {
    /**
     * Chooses what a successful WeChat payment does in wxPay: "1" syncs the transaction and then
     * fetches download details, "2" opens the download for bean1, and any other value does
     * neither.
     */
    var formType: String? = null
    var pptId: String? = null
    /**
     * Supplies file, title and image to DownloadCurrentActivity when orderPpt finds the item
     * already bought or when formType is "2" after payment.
     */
    var bean1: PPtTemplateDetailsBean.DataBean.ArticleMsgBean = PPtTemplateDetailsBean.DataBean.ArticleMsgBean()
    var sum = 1
    /**
     * Preview image URLs in slide order, filled by setContentIV during onCreate and handed to
     * setAdapter.
     */
    var listUrl: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * Captured once when the activity is constructed, so every signed request from this instance
     * sends the same value both as an argument and as signature input.
     */
    val timestamp: String = System.currentTimeMillis().toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the "bean" extra is absent or of another type, so the activity
        // expects to be started through launch.
        val bean = intent.getSerializableExtra("bean") as KeJianBean
        // Holds the PPT source path. It keeps its initial value when no item is flagged "source".
        var pptDownload = ""
        binding.tvTitle.text=bean.global_title.title
        // Flags are compared exactly. If several items are flagged "source", each overwrites
        // pptDownload, so the last one wins.
        bean.ti_items.forEach {
            if (it.ti_file_flag.equals("thumbnail")) {
                // Strips the storage prefix and all double quotes, e.g. cs_path:"a/b.pptx" becomes
                // a/b.pptx.
                val replace = it.ti_storage.replace("cs_path:", "")
                val replace1 = replace.replace("\"", "")

            }
            if (it.ti_file_flag.equals("source")) {
                val replace = it.ti_storage.replace("cs_path:", "")
                 pptDownload = replace.replace("\"", "")
                // Relative storage paths are resolved against the CDN base
                if (!pptDownload.contains("http")) {
                    pptDownload = Constant.host("https://gcdncs.101.com/v0.1/static/") + pptDownload
                }

            }
        }
        // The handler reads pptDownload as it stood at the end of the loop above.
        binding.tvDownload.setOnClickListener {
            SoundEffectManager.playClick()
            // Without a token the user is sent to login. With one, members download directly and
            // non-members go to the VIP page.
            if (SP.mToken.isNullOrEmpty()) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            } else{
                // SP.mMember must be set whenever a token exists, because the !! throws on null.
                // The first preview slide serves as the download's cover image.
                if (SP.mMember!!){
                    DownloadCurrentActivity.launch(
                        this,
                        pptDownload,
                        bean.global_title.title,
                        bean.custom_properties.preview.Slide1
                    )
                } else {
                    VipDetailActivity.launch(this)
                }

            }

        }
        val preview = bean.custom_properties.preview
        // Clearing first makes the list hold exactly this bean's slides in Slide1 to Slide21
        // order.
        listUrl.clear()
        // Null or empty slides are skipped, so gaps close up. If only Slide1 and Slide3 are
        // present, they land at positions 0 and 1 and are labelled pages 1 and 2.
        if (preview.Slide1.isNotNullAndEmpty()) {
            setContentIV(preview.Slide1)
        }
        if (preview.Slide2.isNotNullAndEmpty()) {
            setContentIV(preview.Slide2)
        }
        if (preview.Slide3.isNotNullAndEmpty()) {
            setContentIV(preview.Slide3)
        }
        if (preview.Slide4.isNotNullAndEmpty()) {
            setContentIV(preview.Slide4)
        }
        if (preview.Slide5.isNotNullAndEmpty()) {
            setContentIV(preview.Slide5)
        }
        if (preview.Slide6.isNotNullAndEmpty()) {
            setContentIV(preview.Slide6)
        }
        if (preview.Slide7.isNotNullAndEmpty()) {
            setContentIV(preview.Slide7)
        }
        if (preview.Slide8.isNotNullAndEmpty()) {
            setContentIV(preview.Slide8)
        }
        if (preview.Slide9.isNotNullAndEmpty()) {
            setContentIV(preview.Slide9)
        }
        if (preview.Slide10.isNotNullAndEmpty()) {
            setContentIV(preview.Slide10)
        }
        if (preview.Slide11.isNotNullAndEmpty()) {
            setContentIV(preview.Slide11)
        }
        if (preview.Slide12.isNotNullAndEmpty()) {
            setContentIV(preview.Slide12)
        }
        if (preview.Slide13.isNotNullAndEmpty()) {
            setContentIV(preview.Slide13)
        }
        if (preview.Slide14.isNotNullAndEmpty()) {
            setContentIV(preview.Slide14)
        }
        if (preview.Slide15.isNotNullAndEmpty()) {
            setContentIV(preview.Slide15)
        }
        if (preview.Slide16.isNotNullAndEmpty()) {
            setContentIV(preview.Slide16)
        }
        if (preview.Slide17.isNotNullAndEmpty()) {
            setContentIV(preview.Slide17)
        }
        if (preview.Slide18.isNotNullAndEmpty()) {
            setContentIV(preview.Slide18)
        }
        if (preview.Slide19.isNotNullAndEmpty()) {
            setContentIV(preview.Slide19)
        }
        if (preview.Slide20.isNotNullAndEmpty()) {
            setContentIV(preview.Slide20)
        }
        if (preview.Slide21.isNotNullAndEmpty()) {
            setContentIV(preview.Slide21)
        }

        setAdapter(listUrl)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
    }

    /**
     * Appends only, so the call order above fixes the page order.
     */
    private fun setContentIV(url: String) {
        listUrl.add(url)
    }
    /**
     * Asks the server to buy a PPT at userPrice. If the response text contains the fixed marker
     * string, the item is opened for download from bean1. Otherwise the prepayid returned in
     * PptBuyInfo is passed to postPay as the order id.
     */
    private fun orderPpt(pptId:String,pptName:String,userPrice:String){
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val request = retrofit.create(APi::class.java)
        val params = hashMapOf<String, String>()
        params.put("pptId", pptId)
        params.put("userPrice", userPrice)
        // The signature covers the same JSON that is sent as the body. Both are produced by
        // serialising the same unchanged map.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val call = request.buyPPT(
            sign, timestamp, SP.mToken, Gson().toJson(params).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(

                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                // Only an IOException from reading the body is caught here.
                try {
                    val string = response.body()!!.string()
                    // The reply is parsed before the marker check, so the parse runs on both
                    // branches.
                    val info = Gson().fromJson(string, PptBuyInfo::class.java)
                    if (string.contains("该PPT已经购买")) {
                        DownloadCurrentActivity.launch(
                            this@CoursewareDetailsActivity,
                            bean1.file,
                            bean1.title,
                            bean1.img
                        )
                    } else {
                        // The order's prepayid becomes bizOrderId in the payment request.
                        postPay(userPrice, pptName, info.data.prepayid)
                    }
                    loge("orderPpt:$string")
                } catch (e: IOException) {
                    loge("orderPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("orderPpt:$t")
            }
        })
    }

    /**
     * Requests WeChat payment parameters for an order. The default amount applies only when a
     * caller omits it, and orderPpt always passes userPrice. SP.mUserId must be non-null, because
     * the !! throws otherwise.
     */
    private fun postPay(amount: String = "2",pptName:String, orderId: String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val request = retrofit.create(APi::class.java)
        val params = hashMapOf<String, String>()
        params.put("account", SP.mUserId!!)
        params.put("amount", amount)
        params.put("bizOrderId", orderId)
        // Channel name is appended directly to the PPT name, e.g. "Math" plus channel "abc" gives
        // "Mathabc".
        params.put("desc", pptName + Configs.channel)
        params.put("orderType", "2")
        params.put("payChannel", "WECHAT")
        params.put("channelSc", Configs.channelSC2)
        params.put("versionCode", "1")

        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val call = request.payWxPayment(sign,
            timestamp,
            SP.mToken,
            Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType()))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val bytes = response.body()!!.string()
                    val data = Gson().fromJson(bytes, WxPayInfo::class.java)
                    // Hands the parsed payment data straight to the WeChat payment step.
                    wxPay(data)
                    loge("postPay:$bytes")
                } catch (e: IOException) {
                    loge("postPay:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("postPay:$t")
            }
        })
    }
    /**
     * Copies the server-supplied signed fields into the WeChat pay request. "Sign=WXPay" is the
     * fixed package value the WeChat Pay app-payment API expects.
     */
    private fun wxPay(data: WxPayInfo) {
        val dataDTO = data.data
        val instance = WXPay.getInstance()
        val iPayInfo = WXPayInfoImpli()
        iPayInfo.timestamp = dataDTO.timestamp
        iPayInfo.sign = dataDTO.sign
        iPayInfo.prepayId = dataDTO.prepayid
        iPayInfo.partnerid = dataDTO.partnerid
        iPayInfo.appid = dataDTO.appId
        iPayInfo.nonceStr = dataDTO.noncestr
        iPayInfo.packageValue = "Sign=WXPay"
        // The result arrives through one of three callbacks: success, failed or cancel.
        EasyPay.pay(instance, this@CoursewareDetailsActivity,
            iPayInfo,
            object : IPayCallback {
                override fun success() {
                    // The two formType checks are independent, and each runs only on its exact
                    // value.
                    if (formType == "1") {
                        syncTrans(dataDTO.transId)
                    }
                    if (formType == "2") {
                        DownloadCurrentActivity.launch(
                            this@CoursewareDetailsActivity,
                            bean1.file,
                            bean1.title,
                            bean1.img
                        )
                    }
                    // Records the purchase under the user id concatenated with pptId, e.g. user
                    // "7" and PPT "42" give key "742". Nothing is stored when kv is null.
                    kv?.encode(SP.mUserId + pptId, true)
                    ToastUtils.showShortToast(this@CoursewareDetailsActivity, "支付成功")
                }

                // Shows the payment library's error code and message to the user.
                override fun failed(code: Int, msg: String) {
                    ToastUtils.showShortToast(
                        this@CoursewareDetailsActivity,
                        "支付失败$code  $msg"
                    )
                }

                override fun cancel() {
                    ToastUtils.showShortToast(this@CoursewareDetailsActivity, "支付取消")
                }
            })
    }
    /**
     * Reports the finished transaction to the server and, once any response arrives, fetches
     * download details. The response content is only logged. pptId must be set by then, because
     * the !! throws otherwise.
     */
    private fun syncTrans(string: String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val request = retrofit.create(APi::class.java)
        val params = hashMapOf<String, String>()
        params.put("transId", string)
        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val call = request.syncTrans(
            sign, timestamp, SP.mToken, Gson().toJson(params).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                try {
                    val string1 = response.body()!!.string()
                    downloadPpt(pptId!!)
                    loge("syncTrans:$string1")
                } catch (e: IOException) {
                    loge("syncTrans:$e")
                    // Unlike the other steps, this failure is also shown to the user as a toast.
                    ToastUtils.showLongToast(this@CoursewareDetailsActivity, e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("syncTrans:$t")
            }
        })
    }

    /**
     * Fetches a PPT's download URL, name and image from the server and opens
     * DownloadCurrentActivity with them.
     */
    private fun downloadPpt(pptId: String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val request = retrofit.create(APi::class.java)
        val params = hashMapOf<String, String>()
        params.put("pptId", pptId)
        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val call = request.downloadPpt(
            sign, timestamp, SP.mToken, Gson().toJson(params).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    val info = Gson().fromJson(string, PptDetailsInfo::class.java)
                    val pptImg = info.pptImg
                    val pptDownload = info.pptDownload
                    val pptName = info.pptName
                    // Argument order is URL, name, image, matching the other launches in this
                    // class.
                    DownloadCurrentActivity.launch(this@CoursewareDetailsActivity, pptDownload, pptName, pptImg)
                    loge("downloadPpt$string")
                } catch (e: IOException) {
                    loge("downloadPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("downloadPpt:$t")
            }
        })
    }
    companion object {
        @JvmStatic
        fun launch(context: Context, bean: KeJianBean) {
            val intent = Intent(context, CoursewareDetailsActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, for example by leaving
        // fullscreen, so the activity is not finished.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases any playing video whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }
    /**
     * Binds each URL into the picUrl image through Glide and labels it with a page number one
     * above its position, so position 0 shows "1". The layout manager and adapter are set on the
     * RecyclerView each time this is called.
     */
    fun setAdapter( listUrl: java.util.ArrayList<String>){
        val adapter = object : KJDetailAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val bean = datas[position]
                val iv = holder.getView<ImageView>(R.id.picUrl)
                val tv = holder.getView<TextView>(R.id.tv_page)
                Glide.with(this@CoursewareDetailsActivity).load(bean).into(iv)
                tv.text = (position + 1).toString()
            }
        }

        adapter.updateData(listUrl)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        adapter.notifyDataSetChanged()
    }

}
