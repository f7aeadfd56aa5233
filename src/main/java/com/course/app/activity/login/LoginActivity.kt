/*
 * Runs a login screen that offers WeChat and SMS sign-in, and both are gated by an agreement
 * checkbox and a stored privacy consent flag. A phone tap asks WechatLoginUtils for an
 * authorization code. postLogin sends that code as signed JSON through Retrofit, stores the token
 * and user profile in SP, posts a CourseEvent and closes the screen. Two flags, isLoginLong and
 * postLogin, suppress repeated taps and repeated reports, and are cleared by a 5-second timer, a
 * failure or a server reply. The EventBus registration made in onCreate is removed in onDestroy,
 * and while registered a sticky SMS-success message also closes the screen once a token exists.
 */
package com.course.app.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import com.chockqiu.login.wechat.WechatLoginUtils
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.course.CourseAPi
import com.course.app.course.evnet.CourseEvent
import com.course.app.data.MsgEvent
import com.course.app.data.event.EventConstant
import com.course.app.databinding.ActivityLoginKtBinding
import com.course.app.info.UserInfo
import com.course.app.info.WxUserInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.setGone
import com.course.app.view.extend.setVisible
import com.course.common.param.SPKeys
import com.course.common.util.SPUtils
import com.course.config.Configs
import com.course.config.ConstantMethod
import com.course.config.PrivacyDialog3
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.tencent.mm.opensdk.openapi.IWXAPI

import me.simple.ktx.isNotNull
import me.simple.ktx.isNotNullAndEmpty
import me.simple.ktx.isNull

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

import timber.log.Timber

class LoginActivity : BaseActivity<ActivityLoginKtBinding>(ActivityLoginKtBinding::inflate), HandlerAction {
    /**
     * The agreement text is built once, and the link spans below locate FILE and YISI inside it
     * with indexOf; FILE ends with a newline, so the two links render on separate lines.
     */
    private val TEXT = "我已阅读并同意" + Constant.appName + "的" + FILE + YISI
    /**
     * Set while a WeChat authorization request is outstanding, so extra taps do not start another
     * one.
     */
    var isLoginLong = false
    /**
     * Set while a code is being reported to the server, so one code is not posted twice.
     */
    var postLogin = false

    /**
     * Captured when the activity is constructed, so every postLogin call from this instance signs
     * and sends the same timestamp.
     */
    val timestamp: String = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        EventBus.getDefault().register(this)
        WechatLoginUtils.getInstance().registerApp(this,
            Configs.wxID)
        // The tvWxApp view is shown only when WeChat is not installed.
        if (!WechatLoginUtils.getInstance().isWxAppInstalled()) {
            binding.tvWxApp.setVisible()
        } else {
            binding.tvWxApp.setGone()
        }
        binding.phone.setOnClickListener {
            // With no stored consent, the tap opens the privacy dialog and stops; agreeing there
            // stores true and re-issues this click.
            if (!SPUtils.getBoolean(this,
                    SPKeys.getPrivacyKey(this))
            ) {
                showDialogPrivacy3()
                return@setOnClickListener
            }
            SoundEffectManager.playClick()
            if (!checkStatus()) {
                return@setOnClickListener
            }
            // A second tap while the flag is set skips the SDK call and only re-arms the 5-second
            // reset below.
            if (isLoginLong == false) {
                isLoginLong = true
                WechatLoginUtils.getInstance().login(object : WechatLoginUtils.ResultCallback() {
                    override fun onSuccess(code: String) {
                        // Duplicate success callbacks within the window are ignored; the timer
                        // then clears the flag so a later code can be reported.
                        if (!postLogin) {
                            postLogin = true
                            postLogin(code)
                            com.tencent.mm.opensdk.utils.Log.e("微信登录上报成功", "code$code")
                        }
                        postDelayed({
                            if (postLogin) {
                                postLogin = false
                            }
                        }, 5000)
                    }

                    // Clearing the flag on failure lets the user retry at once instead of waiting
                    // for the timer.
                    override fun onFailed(errorCode: Int) {
                        isLoginLong = false
                        val msg = errorCode.toString()
                    }

                })
            }

            // This is a fallback reset after every tap, so a stuck or abandoned authorization
            // never blocks the button for more than about 5 seconds.
            postDelayed({
                if (isLoginLong) {
                    isLoginLong = false
                }
            }, 5000)
        }
        binding.sms.setOnClickListener {
            if (!checkStatus()) {
                return@setOnClickListener
            }
            startActivity(Intent(this,
                SmsLoginActivity::class.java))
        }
        binding.checkbox.setOnClickListener {
            // Any tag other than UNCHECK, including one never set, switches the box to unchecked.
            // Only an UNCHECK tag switches it to checked.
            if (binding.checkbox.tag == UNCHECK) {
                binding.checkbox.setImageResource(R.mipmap.login_checked)
                binding.checkbox.tag = CHECKED
            } else {
                binding.checkbox.setImageResource(R.mipmap.login_uncheck)
                binding.checkbox.tag = UNCHECK
            }
        }
        val textView = binding.agree
        val spannableString = SpannableString(TEXT)
        // Each span covers its phrase exactly, from the indexOf result to that index plus the
        // phrase length; the FILE range therefore includes its trailing newline.
        val indexStart = TEXT.indexOf(FILE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ConstantMethod.agreement(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#59AFFF")
                ds.isUnderlineText = false
            }
        },
            indexStart,
            indexStart + FILE.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val indexStartSecond = TEXT.indexOf(YISI)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ConstantMethod.privacy(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#59AFFF")
                ds.isUnderlineText = false
            }
        },
            indexStartSecond,
            indexStartSecond + YISI.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan
        // handlers.
        binding.agree.movementMethod = LinkMovementMethod.getInstance()

        //设置点击后文本TextView的背景颜色
        binding.agree.highlightColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * Returns true only for a CHECKED tag. An UNCHECK tag shows the toast and returns false, and
     * any other tag returns false silently.
     */
    private fun checkStatus(): Boolean {
        if (binding.checkbox.tag == UNCHECK) {
            Toast.makeText(this, "请先同意《隐私政策》", Toast.LENGTH_LONG).show()
        }
        if (binding.checkbox.tag == CHECKED) {
            return true
        }
        return false
    }

    fun postLogin(code: String) {
        // A code equal to the last one stored is dropped. The code is saved before the request, so
        // a failed request is not retried with the same code.
        if (SP.mWXcode.isNotNullAndEmpty() && code == SP.mWXcode) {
            return
        }
        SP.mWXcode = code
        // A new Retrofit instance is built on every call, with no converter, so the reply arrives
        // as a raw ResponseBody.
        val apiService =
            Retrofit.Builder().baseUrl(Constant.XyUrl_test).build().create(
                CourseAPi::class.java)
        val params: MutableMap<String, String> = HashMap()
        params["code"] = code
        params["source"] = Configs.channelSC
        params["dataStatus"] = "PPT_COURSE"
        params["versionCode"] = "1"
        // The signature covers the JSON of the params map plus the timestamp. The body is
        // serialized again from the same unchanged map, so it matches the signed text.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val content = Gson().toJson(params)
        val requestBody =
            content.toRequestBody("application/json;charset=utf-8".toMediaType())
        apiService.login(sign, timestamp, requestBody)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Any HTTP reply, successful or not, clears both guards so the user can tap
                    // again.
                    isLoginLong = false
                    postLogin = false
                    if (response.isNotNull()) {
                        try {
                            val string = response.body()!!.string()
                            // A body containing ":500," is treated as a server error and ignored:
                            // nothing is stored and the screen stays open.
                            if (string.contains(":500,")) {
                                return
                            }
                            val wx =
                                Gson().fromJson(string, WxUserInfo::class.java)
                            SP.mToken = wx.data.token
                            SP.mUserId = wx.data.userId
                            val userInfoVO = wx.data.userInfoVO
                            // A missing userInfoVO means not a member. Otherwise membership holds
                            // only when isVip is exactly "1"; for example, "0" or null gives
                            // false.
                            if (userInfoVO.isNull()) {
                                SP.mMember = false
                            } else {
                                SP.mMember = userInfoVO.isVip == "1"
                            }
                            // The download count and member id are copied only for members whose
                            // count is present.
                            if (SP.mMember && userInfoVO.downloadNumber.isNotNull()) {
                                SP.memberNumber = userInfoVO.downloadNumber
                                SP.mMemberId = userInfoVO.memberId.toString()
                            }
                            // Every field uses a safe call, so a null userInfoVO yields a UserInfo
                            // whose fields are all null rather than an exception.
                            val userInfo = UserInfo()
                            userInfo.portrait = userInfoVO?.portrait
                            userInfo.isVip = userInfoVO?.isVip
                            userInfo.userId = userInfoVO?.userId
                            userInfo.name = userInfoVO?.nickname
                            userInfo.nickname = userInfoVO?.nickname
                            userInfo.vipExpire = userInfoVO?.vipExpire
                            userInfo.nickname = userInfoVO?.nickname
                            userInfo.phone = userInfoVO?.phone
                            userInfo.sex = userInfoVO?.sex
                            userInfo.openId = userInfoVO?.openId
                            userInfo.downloadNumber = userInfoVO?.downloadNumber
                            SP.mUserInfo = userInfo
                            // Listeners receive the login event before the screen closes.
                            EventBus.getDefault().post(CourseEvent(true))
                            finish()
                        } catch (e: Exception) {
                            Timber.e("${e}")
                            ToastUtils.showLongToast(this@LoginActivity, "${e}")
                            e.printStackTrace()
                        }
                    }
                }

                // A network failure only logs and clears the guards; nothing is shown to the user.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.tag("postLogin：").e("${t}")
                    isLoginLong = false
                    postLogin = false
                }
            })
    }

    /**
     * Cancelling stores false, so the next phone tap shows the dialog again. Agreeing stores true
     * and replays the phone click, which still requires the checkbox.
     */
    private fun showDialogPrivacy3() {
        PrivacyDialog3(this, object : PrivacyDialog3.PrivacyListener3 {
            override fun onCancel() {
                SPUtils.put(this@LoginActivity,
                    SPKeys.getPrivacyKey(this@LoginActivity),
                    false)
            }

            override fun onAgreed() {
                SPUtils.put(this@LoginActivity,
                    SPKeys.getPrivacyKey(this@LoginActivity),
                    true)
                binding.phone.callOnClick()
            }
        }).show()
    }

    /**
     * Because the subscription is sticky, a success message posted before this screen registered
     * is still delivered on registration. The screen closes only if a non-empty token is stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun smsLoginSuccessEventBus(mMsgEvent: MsgEvent) {
        if (mMsgEvent.msg == EventConstant.LOGIN_SUCCESS_SMS) {
            if (SP.mToken.isNotNullAndEmpty()) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onCreate, so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * CHECKED and UNCHECK are compared by value against the checkbox tag, and that tag holds
         * the toggle state.
         */
        private const val CHECKED = "checked"
        private const val UNCHECK = "uncheck"
        var api: IWXAPI? = null
        private const val FILE = "《用户协议》\n"
        private const val YISI = "《隐私政策》"
    }
}
