package com.course.config.net.base

import android.app.Activity
import com.course.app.view.SP
import com.course.config.net.AndroidDes3Util
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the reply as a BaseModel. Code 200 delivers the decrypted `data` JSON text to onSuccess;
 * any other code, an unreadable body or a network failure goes to onFailed. A 401 also clears the
 * stored token. Nothing is delivered once the activity is finishing.
 */
abstract class BaseBack(private val activity: Activity) : Callback<ResponseBody> {

    abstract fun onSuccess(t: String?)

    abstract fun onFailed(code: Int, msg: String?)

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        val text = response.body()?.string()
        if (text == null) {
            onFailed(response.code(), response.message())
            return
        }
        try {
            val model = Gson().fromJson(text, BaseModel::class.java)
            when (model.code) {
                200 -> onSuccess(AndroidDes3Util.decode(model.data))
                401 -> {
                    SP.mToken = null
                    onFailed(model.code, model.msg)
                }
                else -> onFailed(model.code, model.msg)
            }
        } catch (e: RuntimeException) {
            onFailed(-1, e.toString())
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        if (activity.isFinishing) return
        onFailed(-1, t.toString())
    }
}
