/*
 * Shows the stored user profile and lets the user copy the ID, log out, request account
 * cancellation or go bind a phone. When a phone-binding event arrives, it reloads the profile from
 * the server. onCreate reads SP.mUserInfo once and fills the views through initUserInfo; the click
 * handlers close over that same snapshot. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. smsLoginSuccessEventBus passes the stored token to getUserInfo, whose
 * callback writes the parsed profile to SP and then either refreshes the views or opens
 * LoginActivity.
 */
package com.course.app.activity.login

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.course.CourseAPi
import com.course.app.data.MsgEvent
import com.course.app.data.event.EventConstant
import com.course.app.databinding.ActivityUserInfoBinding
import com.course.app.info.UserInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.util.SPUtils
import com.course.common.util.ToastHelper
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch
import me.simple.ktx.activity
import me.simple.ktx.dp
import me.simple.ktx.isNotNullAndEmpty
import me.simple.ktx.isNull
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class UserInfoActivity:BaseActivity<ActivityUserInfoBinding>(ActivityUserInfoBinding::inflate) {
    /**
     * Captured once when the activity is created, so every getUserInfo call made by this instance
     * passes the same value to addSign.
     */
    val timestamp = System.currentTimeMillis().toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the subscriber below is sticky, a BIND_PHONE event posted before this activity
        // opened is delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
        val userInfo = SP.mUserInfo
        // With no stored profile, the views keep their layout defaults until a refresh succeeds.
        if (userInfo != null) {
            initUserInfo(userInfo)
        }
        binding.back.setOnClickListener {
            SoundEffectManager.playClick()
            finish()
        }
        binding.tvDuplicate.setOnClickListener {
            val content = binding.userId.text.toString()
            //获取剪贴板管理器：
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData =
                ClipData.newPlainText(null, content)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            // The copied text is whatever initUserInfo last wrote into the ID view.
            ToastHelper.showToast(activity, "复制成功:${content}")
        }
        binding.userName.setOnClickListener {
            SoundEffectManager.playClick()

        }
        binding.logOff.setOnClickListener {
            SoundEffectManager.playClick()
            val builder = AlertDialog.Builder(this)
            builder.setMessage("您目前正在执行账号注销操作，我们会在1～2个工作日对您的账号审核注销，注销本账号后所有数据将被清空且无法找回，请确认是否执行注销？")
            // Confirming clears the cached profile, stores an empty string under the "token" key
            // and closes the screen; no request is sent from here.
            builder.setPositiveButton("确定") { _, _ ->
                SP.mUserInfo = null
                SPUtils.put(this, "token", "")
                finish()
            }
            builder.setNegativeButton("取消") { _, _ -> }
            builder.show()
        }
        binding.loginOut.setOnClickListener {
            SoundEffectManager.playClick()
            val dialog = LogOutDialog()
            // LogOutDialog invokes this callback, which clears the cached profile, token and
            // member flag, then closes the activity and dismisses the dialog.
            dialog.logout = {
                launch {
                    SP.mUserInfo = null
                    SP.mToken = null
                    SP.mMember = false
                    Toast.makeText(this@UserInfoActivity, "退出成功", Toast.LENGTH_LONG).show()
                    finish()
                    dialog.dialog?.dismiss()
                }
            }
            dialog.show(supportFragmentManager, null)
        }
        binding.rlWxBind.setOnClickListener {
            SoundEffectManager.playClick()
            // userInfo is the snapshot read in onCreate, so a profile reloaded by getUserInfo does
            // not change what this check sees.
            if(!userInfo?.openId.isNullOrEmpty()){
                toast("微信号已绑定")
            }
        }
        binding.rlPhoneBind.setOnClickListener {
            SoundEffectManager.playClick()
            // BindPhoneActivity opens only when the snapshot phone is null or empty; otherwise a
            // toast reports that it is already bound.
            if(userInfo?.phone.isNullOrEmpty()){
                startActivity(Intent(this, BindPhoneActivity::class.java))
            }else{
                toast("手机号已绑定")
            }
        }
        binding.userPhone.setOnClickListener {
            SoundEffectManager.playClick()

        }

    }

    private fun initUserInfo(info: UserInfo) {
        binding.userName.text = info.nickname
        binding.userId.text = info.userId
        if (info.openId.isNotNullAndEmpty()) {
            binding.wxBind.text = "已绑定"
        } else {
            binding.wxBind.text = "未绑定"
        }
        // A null phone shows the unbound label, but an empty string is displayed as it is.
        binding.phoneBind.text = info.phone?:"未绑定"
        // The avatar is loaded at 64dp and cropped to a circle, with the placeholder shown while
        // it loads.
        Glide.with(this)
            .load(info.portrait)
            .dontAnimate()
            .dontTransform()
            .circleCrop()
            .placeholder(R.mipmap.ic_wx_login)
            .override(64.dp)
            .into(binding.userHead)
    }
    /**
     * Only events whose msg equals BIND_PHONE trigger a reload, and only when a non-empty token is
     * stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在ui线程执行
    fun smsLoginSuccessEventBus(mMsgEvent: MsgEvent) {
        if (mMsgEvent.msg== EventConstant.BIND_PHONE){
            if (SP.mToken.isNotNullAndEmpty()) {
                SP.mToken?.let { getUserInfo(it) }
            }
        }
    }
    private fun getUserInfo(token: String) {
        val pi =
            Retrofit.Builder().baseUrl(Constant.XyUrl_test)
                .build().create(CourseAPi::class.java)

        SignUtils.addSign(timestamp, "")
        pi.userInfo( token)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // A null body throws here, and the catch below only logs it.
                        val string = response.body()!!.string()
                        loge("getUserInfo: $string")
                        val fromJson = Gson().fromJson(string, UserInfo::class.java)
                        // The profile is stored before the 401 check, so even a rejected response
                        // overwrites SP.mUserInfo.
                        SP.mUserInfo = fromJson?.data
                        // This is a plain substring test, so a body containing "code":401 anywhere
                        // clears the token and opens the login screen.
                        if(string.contains(":401")){
                            //未登录
                            SP.mToken = null
                            val intent = Intent(this@UserInfoActivity, LoginActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        // Gson returns null for an empty body, which is treated here like a
                        // rejected token.
                        if (fromJson.isNull()) {
                            SP.mToken = null
                            val intent = Intent(this@UserInfoActivity, LoginActivity::class.java)
                            startActivity(intent)
                        } else {
                            // A null data field throws at this point and is caught and logged,
                            // leaving the old views.
                            SP.mUserId=fromJson.data.userId
                            initUserInfo(fromJson.data)
                        }
                    } catch (e: Exception) {
                        Timber.tag("getUserInfo：").e(e.toString())
                        e.printStackTrace()
                    }

                }

                // Network failures are only logged, and the screen keeps showing the previous
                // values.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.tag("getUserInfo：").e(t.toString())
                }

            })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    companion object
}
