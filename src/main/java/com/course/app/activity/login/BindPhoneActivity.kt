/*
 * Binds a phone number to the current user. The phone field is prefilled from the saved login
 * phone. The code button asks the server to send an SMS and then locks itself for five minutes.
 * The bind button sends the code, the stored user id and the phone. Both requests are sent
 * asynchronously through Retrofit and signed with SignUtils over the JSON body and this activity's
 * timestamp. A successful bind posts an EventBus event and closes the screen.
 */
package com.course.app.activity.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import com.course.app.activity.base.BaseActivity
import com.course.app.data.MsgEvent
import com.course.app.data.event.EventConstant
import com.course.app.databinding.ActivityBindPhoneBinding
import com.course.app.info.SmsInfo
import com.course.app.view.SP
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.toast
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import me.simple.ktx.isNotNull
import me.simple.ktx.isNotNullAndEmpty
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

class BindPhoneActivity: BaseActivity<ActivityBindPhoneBinding>(ActivityBindPhoneBinding::inflate), HandlerAction {

    /**
     * Set once when the activity is built and reused as the timestamp, and in the signature, of
     * every request this screen sends.
     */
    val timestamp: String = System.currentTimeMillis().toString()
    private var smsCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefill only when a phone is saved and not empty; getSMS saves it, so a number that
        // already got a code reappears the next time the screen opens.
        SP.mLoginPhone?.let {
            if (it.isNotNullAndEmpty()) {
                binding.edtPhone.setText(SP.mLoginPhone.toString())
            }
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.sms.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            if (phone.isBlank()){
                toast("手机号不能为空")
                return@setOnClickListener
            }
            getSMS(phone)
        }

        // Both fields must be non-blank before the request goes out; each empty field gets its own
        // toast.
        binding.bindPhone.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            val sms = binding.edtSms.text.toString()
            if (phone.isBlank()){
                toast("手机号不能为空")
                return@setOnClickListener
            }
            if (sms.isBlank()){
                toast("短信验证码不能为空")
                return@setOnClickListener
            }
            bindPhone(sms, phone)
        }
    }

    private fun bindPhone(sms: String, userPhone:String) {
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val apiEndpoint = retrofit.create(APi::class.java)
        // The same map is turned into JSON twice, once for the signature and once for the body; it
        // does not change in between, so both strings match.
        val mapTo = HashMap<String, String>()
        mapTo["code"] = sms
        mapTo["userId"] = SP.mUserId.toString()
        mapTo["userPhone"] = userPhone
        val sign = SignUtils.addSign(timestamp, Gson().toJson(mapTo))
        apiEndpoint.bindPhone(
            sign,
            timestamp,
            SP.mToken,
            Gson().toJson(mapTo).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isNotNull()) {
                    return
                }
                try {
                    val string = response.body()!!.string()
                    // A reply with no body, or one without an integer code or a msg string,
                    // throws; the catch below logs it and the screen stays open.
                    val json = JSONObject(string)
                    /**返回数据格式**/
                    val code = json.getInt("code")
                    val msg = json.getString("msg")
                    // Only code 200 counts as success: a toast, then the BIND_PHONE event for
                    // listeners elsewhere, then finish. Any other code shows the server's msg.
                    if (code == 200) {
                        toast("绑定成功")

                        EventBus.getDefault().post(MsgEvent(EventConstant.BIND_PHONE))
                        finish()
                    } else {
                        toast(msg)
                    }
                } catch (e: Exception) {
                    Timber.e(e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("postLogin：").e(t.toString())
            }
        })
    }

    private fun getSMS(phone: String) {
        // Saved before the request, so the number is kept even if sending the SMS fails.
        SP.mLoginPhone = phone
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val apiEndpoint = retrofit.create(APi::class.java)
        val mapTo = HashMap<String, String>()
        mapTo["userPhone"] = phone
        val sign = SignUtils.addSign(timestamp, Gson().toJson(mapTo))
        apiEndpoint.phoneSms(
            sign,
            timestamp,
            Gson().toJson(mapTo).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val string = response.body()!!.string()
                    val smsInfo = Gson().fromJson(string, SmsInfo::class.java)
                    // A non-200 reply shows the server message and leaves the button enabled so
                    // the user can retry.
                    if (smsInfo.code != 200) {
                        toast(smsInfo.msg)
                        return
                    }

                    startCountdown()
                } catch (e: Exception) {
                    Timber.tag("getUserInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("getUserInfo：").e(t.toString())
            }
        })
    }

    private fun startCountdown() {
        // The button stays disabled until onFinish, so no second code can be requested during the
        // cooldown.
        binding.sms.isEnabled = false
        object : CountDownTimer((COUNTDOWN_SECONDS * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are truncated; for example, 299999 ms left shows 299.
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.sms.text = "$seconds"
            }

            override fun onFinish() {
                binding.sms.isEnabled = true
                binding.sms.text = "获取验证码"
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private companion object {
        /**
         * 5 * 60 = 300 seconds, so the timer runs 300000 ms with one tick per second.
         */
        const val COUNTDOWN_SECONDS = 5 * 60
    }
}
