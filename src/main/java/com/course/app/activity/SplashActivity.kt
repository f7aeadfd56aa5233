/*
 * A launch screen that loads the remote config and the PPT category list, stores both in SP, then
 * decides where to go based on the stored privacy consent flag and token. The category observer
 * calls initView, so the consent check and navigation wait until the type list arrives. With
 * consent and a token, getUserInfo refreshes user and VIP fields in SP. Without consent, the two
 * privacy dialogs run in turn. Every branch shown, including both dialog choices, ends in
 * intentToMainActivity, which opens MainActivityJava after one second.
 */
package com.course.app.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.course.CourseAPi
import com.course.app.databinding.ActivitySplashBinding
import com.course.app.info.PptTypeInfo
import com.course.app.info.UserInfo
import com.course.app.lly.MainActivityJava
import com.course.app.view.AppSigning
import com.course.app.view.SP
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.param.SPKeys
import com.course.common.util.SPUtils
import com.course.config.Configs
import com.course.config.PrivacyDialog
import com.course.config.PrivacyDialog2
import com.course.config.net.Constant
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.simple.ktx.isNotNull
import me.simple.ktx.isNull
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), HandlerAction {

    private var ivLogo: ImageView? = null
    var mFrameLayout: FrameLayout? = null
    private var mQMUIEmptyView: QMUIEmptyView? = null
    val timestamp = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * Logs the app signing certificate's SHA-1, MD5 and SHA-256 fingerprints from AppSigning at
     * error level.
     */
    private fun inSHA1() {
        Log.e("SHA1—SHA1", "initView: ${AppSigning.getSha1(this)}")
        Log.e("SHA1-MD5", "initView: ${AppSigning.getMD5(this)}")
        Log.e("SHA1-HA256", "initView: ${AppSigning.getSHA256(this)}")
    }

    /**
     * Starts the config and type-list requests first, then registers observers for their LiveData
     * results.
     */
    private fun initData() {
        val mPptCategoryList = ArrayList<PptTypeInfo.Data>()
        viewModel!!.getConfig()
        viewModel!!.getTypeList(this)
        try {
            // On each emission, every item's parentId (as a string), typeDesc, typeId and typeName
            // are copied into fresh beans. The list is then written as JSON to SP.mPptCategory,
            // and the flow continues into initView.
            viewModel!!.mPptTypeInfo.observe(this) { data ->
                data.forEach { dataDTO ->
                    val bean = PptTypeInfo.Data()
                    bean.parentId = dataDTO!!.parentId.toString()
                    bean.typeDesc = dataDTO.typeDesc
                    bean.typeId = dataDTO.typeId
                    bean.typeName = dataDTO.typeName
                    mPptCategoryList.add(bean)
                }
                val gson = Gson()
                val s = gson.toJson(mPptCategoryList)
                SP.mPptCategory = s
                initView()
            }
        } catch (e: Throwable) {
            // If registering the observer throws, the type-list request is issued again.
            viewModel!!.getTypeList(this)
        }

        // Caches the config result in SP and shows its isShowPPTdz value as a toast.
        viewModel!!.mConfigResult.observe(this) {
            SP.mConfigResult = it
            toast(it.isShowPPTdz.toString())
        }
    }

    private fun initView() {
        val tokenLength = SP.mToken?.length
        // 查找视图
        ivLogo = findViewById<ImageView>(R.id.ivLogo)
        mQMUIEmptyView = findViewById(R.id.mQMUIEmptyView)
        mFrameLayout = findViewById(R.id.mFrameLayout)

        // The consent flag is read under the key from SPKeys.getPrivacyKey. With consent, a null
        // or empty token goes straight to the main screen, while a stored token is checked first
        // through getUserInfo.
        if (SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) {
            if (SP.mToken.isNullOrEmpty()) intentToMainActivity()
            else getUserInfo(SP.mToken!!)
        } else {
            showDialogPrivacy1()
        }
    }

    private fun intentToMainActivity() {
        // The crash-report and analytics SDKs start only when the consent flag is already true.
        // Navigation happens either way.
        if (SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) {
            // tengxun
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

            UMConfigure.init(
                this, "YOUR_UMENG_APP_KEY", Configs.channel, UMConfigure.DEVICE_TYPE_PHONE, ""
            );
        }


        // 跳转主页
        postDelayed({
            val intent = Intent(this, MainActivityJava::class.java)
            startActivity(intent)
            // finish removes the splash from the back stack, so Back from the main screen does not
            // return here.
            finish()
        }, 1000)
    }

    /**
     * Every outcome of this request ends in intentToMainActivity, including success, 401, an error
     * status, a body that cannot be read or parsed, and a network failure.
     */
    private fun getUserInfo(token: String) {
        // This one-off Retrofit has no converter factory, so the call yields a raw ResponseBody
        // that is parsed by hand with Gson below.
        val courseApi = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build().create(CourseAPi::class.java)
        val call = courseApi.userInfo(token)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // For an error status, body() is null, so the !! throws and control reaches
                    // the catch block.
                    val resultJson = response.body()!!.string()
                    loge("getUserInfo: $resultJson")
                    val gson = Gson()
                    val resultData = gson.fromJson(resultJson, UserInfo::class.java)
                    // mUserInfo is assigned before the 401 check, so it is overwritten even when
                    // the token is then rejected.
                    SP.mUserInfo = resultData?.data

                    when {
                        // This is a plain substring test on the raw JSON, so text such as
                        // "code":401 matches. Clearing the token makes the next launch skip
                        // validation.
                        resultJson.contains(":401") -> {
                            SP.mToken = null
                            intentToMainActivity()
                            return
                        }
                        resultData.isNull() -> {
                            SP.mToken = null
                            intentToMainActivity()
                            return
                        }
                        else -> {
                            SP.mUserId = resultData.data.userId
                        }
                    }

                    // vip
                    SP.mMember = resultData.data.isVip.isNull().not() && resultData.data.isVip.toString() == "1"
                    if (SP.mMember) {
                        if (resultData.data.vipNumber.isNotNull()) {
                            SP.memberNumber = resultData.data.vipNumber
                            SP.mMemberId = resultData.data.memberId.toString()
                        }

                        // Each VIP login resets the "download_count" entry for the current local
                        // date, keyed as yyyy-MM-dd, to 0.
                        val sharedPreferences = getSharedPreferences("download_count", MODE_PRIVATE)
                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        sharedPreferences.edit().putInt(today, 0).apply()

                        toast(resultData.data.vipNumber.toString())
                    }
                    intentToMainActivity()
                } catch (e: Exception) {
                    intentToMainActivity()
                    Timber.tag("getUserInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                intentToMainActivity()
                Timber.tag("getUserInfo：").e(t.toString())
            }
        })
    }


    /**
     * Declining the first dialog stores false and shows the second dialog. Agreeing stores true
     * before navigating, so the SDKs are initialised.
     */
    private fun showDialogPrivacy1() {
        val mPrivacyDialogFragment = PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
            override fun onCancel() {
                SPUtils.put(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity), false)
                showDialogPrivacy2()
            }

            override fun onAgreed() {
                SPUtils.put(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity), true)
                intentToMainActivity()
            }
        }).apply { show() }
    }

    /**
     * Both choices navigate, but only agreement sets the flag, so a decline here skips SDK
     * initialisation.
     */
    private fun showDialogPrivacy2() {
        val mPrivacyDialogFragment2 = PrivacyDialog2(this, object : PrivacyDialog2.PrivacyListener2 {
            override fun onCancel() {
                SPUtils.put(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity), false)
                intentToMainActivity()
            }

            override fun onAgreed() {
                SPUtils.put(this@SplashActivity, SPKeys.getPrivacyKey(this@SplashActivity), true)
                intentToMainActivity()
            }
        }).apply { show() }
    }
}
