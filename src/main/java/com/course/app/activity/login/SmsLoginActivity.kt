/*
 * Lets a user log in with a phone number and an SMS code. Tapping the code button checks the phone
 * and calls getSMS, which saves the number in SP, posts a signed request and, on a 200 reply,
 * starts a countdown that disables the button. Tapping login checks phone and code and calls
 * postLogin, which posts a signed login request. On a 200 reply it writes the token, user id,
 * member state and a UserInfo into SP, posts two EventBus events and closes the screen. Both
 * requests share one timestamp, taken when the activity is created.
 */
package com.course.app.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import com.course.app.activity.base.BaseActivity
import com.course.app.course.evnet.CourseEvent
import com.course.app.data.MsgEvent
import com.course.app.data.event.EventConstant
import com.course.app.databinding.ActivityLoginSmsBinding
import com.course.app.info.SmsInfo
import com.course.app.info.UserInfo
import com.course.app.info.WxUserInfo
import com.course.app.view.SP
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.toast
import com.course.config.Configs
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import me.simple.ktx.isNotNull
import me.simple.ktx.isNotNullAndEmpty
import me.simple.ktx.isNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class SmsLoginActivity : BaseActivity<ActivityLoginSmsBinding>(ActivityLoginSmsBinding::inflate), HandlerAction {
    private var smsCode: String? = null
    /**
     * Taken once at construction; every signature and timestamp argument sent from this activity
     * uses this same value, and getTimestamp returns it.
     */
    private val timestamp = System.currentTimeMillis().toString()


    private companion object {
        // startCountdown multiplies this by 1000, so 300 becomes a 300000 ms timer.
        private const val COUNTDOWN_SECONDS = 300 // 5分钟
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefills the field with the number saved by the last getSMS call.
        if (SP.mLoginPhone.isNotNullAndEmpty()){
            binding.edtPhone.setText(SP.mLoginPhone.toString())
        }
        binding.back.setOnClickListener { finish() }
        binding.sms.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            if (phone.isBlank()) {
                toast("手机号不能为空")
                return@setOnClickListener
            }
            // The check is on length alone: exactly 11 characters are required, whatever they are.
            if (phone.length != 11) {
                toast("请输入正确的手机号")
                return@setOnClickListener
            }
            getSMS(phone)
        }
        binding.smsLogin.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            val sms = binding.edtSms.text.toString()
            if (phone.isBlank()) {
                toast("手机号不能为空")
                return@setOnClickListener
            }
            if (phone.length != 11) {
                toast("请输入正确的手机号")
                return@setOnClickListener
            }
            if (sms.isBlank()) {
                toast("短信验证码不能为空")
                return@setOnClickListener
            }
            // Reached only when phone and code both pass, so postLogin always receives non-blank
            // values.
            postLogin(sms, phone)
        }
    }

    private fun postLogin(sms: String, userPhone: String) {
        // A new Retrofit client is built on each call against Constant.XyUrl.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val api = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        // 填充请求参数
        map["code"] = sms
        map["dataStatus"] = "PPT"
        map["source"] = Configs.channelSC
        map["userPhone"] = userPhone
        map["channelSc"] = Configs.channelSC2
        map["versionCode"] = "1"

        // 为请求参数添加签名
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map))
        val callSMS = api.smsLogin(
            sign,
            timestamp,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType()),
        )
        callSMS.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any exception while reading or parsing, including a missing body, is caught
                // below and only logged, so no message reaches the user in that case.
                if (isNotNull(response)) {
                    try {
                        val responseBodyString = response.body()!!.string()
                        // The body string is read once and parsed twice: JSONObject for code and
                        // msg, Gson into WxUserInfo for the user data.
                        val jsonObject = JSONObject(responseBodyString)
                        val code = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        if (code == 200) {
                            val data = Gson().fromJson(
                                responseBodyString,
                                WxUserInfo::class.java
                            )
                            SP.mToken = data.data.token
                            SP.mUserId = data.data.userId
                            // Member is true only when userInfoVO exists and its isVip equals "1";
                            // a null userInfoVO gives false.
                            if (isNull(data.data.userInfoVO)){
                                SP.mMember = false
                            }else{
                                SP.mMember = data.data.userInfoVO.isVip.equals("1")
                            }
                            // Download count and member id are written only for members with a
                            // non-null downloadNumber; otherwise the values already in SP are left
                            // as they were.
                            if (SP.mMember && isNotNull(data.data.userInfoVO.downloadNumber)) {
                                SP.memberNumber = data.data.userInfoVO.downloadNumber
                                SP.mMemberId = data.data.userInfoVO.memberId.toString()
                            }
                            // Safe calls copy each field, so a null userInfoVO leaves all of them
                            // null.
                            val userInfo = UserInfo()
                            userInfo.portrait = data.data.userInfoVO?.portrait
                            userInfo.isVip = data.data.userInfoVO?.isVip
                            userInfo.userId = data.data.userInfoVO?.userId
                            userInfo.nickname = data.data.userInfoVO?.nickname
                            userInfo.openId = data.data.userInfoVO?.openId
                            userInfo.phone = data.data.userInfoVO?.phone
                            SP.mUserInfo = userInfo
                            // Both events are posted before finish() is called.
                            EventBus.getDefault().post(MsgEvent(EventConstant.LOGIN_SUCCESS_SMS))
                            EventBus.getDefault().post(CourseEvent(true))
                            finish()
                        } else {
                            // A non-200 code shows the server's msg and keeps the screen open.
                            toast(msg)
                        }
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("postLogin：").e(t.toString())
            }

        })
    }

    fun getTimestamp(): String? {
        return timestamp
    }
    private fun getSMS(phone: String) {
        // Saved before the request is sent, so the number is prefilled next time even if the
        // request fails.
        SP.mLoginPhone = phone
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val api = retrofit.create(APi::class.java)
        val map = hashMapOf<String, String>()
        // 填充请求参数
        map["userPhone"] = phone

        // 为请求参数添加签名
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map))
        val callSMS = api.phoneSms(
            sign,
            timestamp,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType()),
        )
        callSMS.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The body is parsed by Gson into SmsInfo; a 200 code starts the countdown,
                    // any other code shows the server's msg.
                    val data = response.body()!!.string().let {
                        Gson().fromJson(
                            it,
                            SmsInfo::class.java
                        )
                    }
                    if (data.code == 200) {
                        startCountdown()
                    } else {
                        toast(data.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("getUserInfo：").e(t.toString())
            }

        })
    }

    private fun startCountdown() {
        // Disabled for the whole countdown so no second code can be requested until onFinish.
        binding.sms.setEnabled(false)
        object : CountDownTimer((COUNTDOWN_SECONDS * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 299500 ms remaining displays "299".
                val seconds = (millisUntilFinished / 1000).toInt()
                val display = "$seconds"
                binding.sms.setText(display)
            }
            override fun onFinish() {
                // Re-enables the button and restores its label once the full 300 seconds pass.
                binding.sms.setEnabled(true)
                binding.sms.setText("获取验证码")
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
