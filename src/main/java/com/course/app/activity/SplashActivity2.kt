/*
 * A test screen: tapping tvAdd sends a signed JSON POST with a fixed content string through
 * APi_Localhost.postbusiness. The raw response text is logged, toasted and written into tvAdd.
 */
package com.course.app.activity

import android.os.Bundle
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivitySplash2Binding
import com.course.app.view.SP
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.config.net.APi_Localhost
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class SplashActivity2 : BaseActivity<ActivitySplash2Binding>(ActivitySplash2Binding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvAdd.setOnClickListener { view ->
            getTest()
        }
    }

    /**
     * Connect, read and write each allow up to 300 seconds, so a slow reply is not cut off early.
     */
    private fun getTest() {
        // 设置okhttp超时最大操作时间
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .client(okHttpClient)
            .build().create(APi_Localhost::class.java)

        val hashMap = HashMap<String, String>()
        hashMap["content"] = "写一个西游记的PPT大纲"

        val timestamp = System.currentTimeMillis().toString()
        // The sign covers the timestamp and this exact JSON string. The body below re-serializes
        // the same single-entry map, which gives the same text, and the same timestamp is sent
        // alongside the sign.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(hashMap))
        val postIvAi = retrofit.postbusiness(
            sign, timestamp, SP.mToken,
            Gson().toJson(hashMap).toRequestBody("application/json;charset=utf-8".toMediaType())
        )

        postIvAi.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // An error status leaves body() null, so the !! throws and the failure is only
                    // logged, leaving tvAdd unchanged.
                    val resultData = response.body()!!.string()
                    loge("getTest: $resultData")
                    toast("getTest: $resultData")
                    // On Android, Retrofit delivers enqueue callbacks on the main thread, so the
                    // view can be updated here directly.
                    binding.tvAdd.text = "$resultData"
                } catch (e: Exception) {
                    Timber.tag("getTest：").e("$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network failures are only logged, with no visible feedback on screen.
                Timber.tag("getTest：").e(t.toString())
            }
        })
    }
}
