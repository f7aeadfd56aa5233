/*
 * Shows one document's image and, when the add button is tapped, runs a chain of checks before
 * asking the server for a download link and passing it to DownloadWordActivity. The five values
 * come in as intent extras and are copied into private fields in onCreate; the click handler and
 * the network callbacks read them later. The checks run in a fixed order: privacy consent, then
 * login token, then membership, then a stored per-user flag, then a free price. When the privacy
 * dialog is accepted, it replays the same click, so the chain restarts from the top. Server
 * replies come back as raw bodies and are parsed with Gson inside the callbacks.
 */
package com.course.app.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.DownloadWordActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.databinding.ActivityWordDetailBinding
import com.course.app.info.PptDetailsInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.bean.PPtTemplateDetailsBean
import com.course.common.param.SPKeys
import com.course.common.util.SPUtils
import com.course.config.PrivacyDialog3
import com.course.config.net.APi
import com.course.config.net.AndroidDes3Util
import com.course.config.net.Constant
import com.course.config.net.base.BaseModel
import com.course.config.util.SignUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * @describe 文档详情
 */
class WordDetailActivity : BaseActivity<ActivityWordDetailBinding>(ActivityWordDetailBinding::inflate) {
    companion object {
        /**
         * Starts the screen with no extras, so every data field reads as null in onCreate.
         */
        fun launch(context: Context) {
            val intent = Intent(context, WordDetailActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, dataDesc: String?, dataId: String,dataPrice: String,dataName: String,dataCover: String) {
            val intent = Intent(context, WordDetailActivity::class.java)
            intent.putExtra("dataDesc", dataDesc)
            intent.putExtra("dataId", dataId)
            intent.putExtra("dataPrice", dataPrice)
            intent.putExtra("dataName", dataName)
            intent.putExtra("dataCover", dataCover)
            context.startActivity(intent)
        }
    }

    private var dataDesc: String? = null
    private var dataId: String? = null
    private var dataPrice: String? = null
    private var dataName: String? = null
    private var dataCover: String? = null

    var bean1: PPtTemplateDetailsBean.DataBean.ArticleMsgBean = PPtTemplateDetailsBean.DataBean.ArticleMsgBean()
    /**
     * Captured once when the activity is built, so the signature and the timestamp header in
     * getContentWhiteOne always carry the same value.
     */
    val timestamp: String = System.currentTimeMillis().toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataDesc = intent.getStringExtra("dataDesc")
        dataId = intent.getStringExtra("dataId")
        dataPrice = intent.getStringExtra("dataPrice")
        dataName = intent.getStringExtra("dataName")
        dataCover = intent.getStringExtra("dataCover")
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }

        // The background image is loaded from dataDesc, not dataCover.
        Glide.with(this).load(dataDesc).into(binding.bgImg)

        binding.rlAdd.setOnClickListener {
            // Consent is checked before the click sound plays, so a tap without consent only opens
            // the dialog.
            if (!SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) {
                //弹框
                showDialogPrivacy3()
                return@setOnClickListener
            }
            SoundEffectManager.playClick()
            if (SP.mToken.isNullOrEmpty()) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            }

            // Members skip the price checks. Other users can still download if the key-value store
            // holds true under user id plus document id, for example user "12" and dataId "345"
            // give the key "12345".
            if (VIPUtils.VIP || SP.mMember) {
                downloadPpt(dataId!!)
            }
            else {
                //如果价格为0采用再次下载的方式
                val kv = getKv()
                if (kv?.decodeBool(SP.mUserId+ dataId) == true) {
                    downloadPpt(dataId!!)
                }
                else{
                    // Only the exact strings "0.00", "0.0" and "0" count as free; "0.000" or a
                    // null price opens the VIP page instead.
                    if (dataPrice.equals("0.00")||dataPrice.equals("0.0")||dataPrice.equals("0") ) {
                        downloadPpt(dataId!!)
                    }else{
                        VipDetailActivity.launch(this)
                    }
                }

            }
        }

    }

    /**
     * 下载文档
     */
    private fun downloadPpt(dataId: String) {
        // A new Retrofit is built with no converter, so the reply arrives as a raw ResponseBody
        // and is parsed by hand below.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val homeApi: APi = retrofit.create(APi::class.java)
        val maps: Map<String, String> = HashMap()

        (maps as HashMap<String, String>)["dataId"] = dataId
        homeApi.downloadWordOrExcel(SP.mToken,dataId).enqueue(
            object : Callback<ResponseBody?> { override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    try {
                        // A missing body makes the !! throw; the catch below only prints the stack
                        // trace, so the user sees nothing.
                        var string = response.body()!!.string()

                        Log.e("downloadWord:", string)
                        val bean = Gson().fromJson(string, WordDownloadResult::class.java)
                        if (bean.code == 200) {
                            val pptUrl = bean.data.downLoadUrl
                            // The file extension is passed in the name slot of
                            // DownloadWordActivity.launch, while dataName and dataCover come from
                            // the intent fields.
                            val pptName = bean.data.fileExtension

               DownloadWordActivity.launch(this@WordDetailActivity,pptUrl,dataName,dataCover,pptName)
                        } else {
                            toast(bean.msg )
                         }
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }

                // A transport failure leaves the screen unchanged with no message.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                }
            })
    }


    //先获取白名单
    private fun getContentWhiteOne(pptId: String, pptPrice: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val homeApi = retrofit.create(APi::class.java)
        val maps = HashMap<String, String>()
        maps["pptId"] = pptId
        // Requires a stored user id; the !! throws if none is set.
        maps["userId"] = SP.mUserId!!
        // The same map is serialized once for the signature and once for the body; both must
        // produce identical JSON for the signature to match.
        homeApi.getContentWhiteOne(
            SignUtils.addSign(timestamp,Gson().toJson(maps)),
            timestamp,
            Gson().toJson(maps).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
            .enqueue(object :
                Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    try {
                        val string =
                            response.body()!!.string()
                        val baseModel = Gson().fromJson(string, BaseModel::class.java)
                        when (baseModel.code) {
                            200 -> {
                                //成功
                                val jiami = AndroidDes3Util.decode(baseModel.data)
                                loge("getContentWhiteOne:$jiami")
                                val dataBean = Gson().fromJson(
                                    jiami,
                                    PptDetailsInfo::class.java
                                )
                                // Only the exact value "1" allows the download; an empty value, a
                                // null value or any other value sends the user to the VIP page.
                                if (dataBean.isTrue.isNotNullAndEmpty() && dataBean.isTrue==("1")) {
                                   downloadPpt(pptId)
                                } else {
                                    VipDetailActivity.launch(this@WordDetailActivity)
                                }

                            }

                            // A 401 reply sends the user to log in instead of showing a message.
                            401 -> {
                                val intent =
                                    Intent(this@WordDetailActivity, LoginActivity::class.java)
                                startActivity(intent)
                            }

                            else -> {
                                toast(baseModel.msg )
                            }
                        }
                        loge("getContentWhiteOne:$string")
                    } catch (e: IOException) {
                        loge("getContentWhiteOne:$e")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    loge("orderPpt:$t")

                }
            })

    }

    //显示隐私协议对话框
    private fun showDialogPrivacy3() {
        PrivacyDialog3(this, object : PrivacyDialog3.PrivacyListener3 {
            override fun onCancel() {
                // Storing false means the next tap on the add button shows this dialog again.
                SPUtils.put(this@WordDetailActivity, SPKeys.getPrivacyKey(this@WordDetailActivity), false)
            }

            override fun onAgreed() {
                SPUtils.put(this@WordDetailActivity, SPKeys.getPrivacyKey(this@WordDetailActivity), true)
                // Replays the add button's click; consent is now stored, so the chain moves on to
                // the login and membership checks.
                findViewById<RelativeLayout>(R.id.rl_add).callOnClick()
            }
        }).show()

    }

}
