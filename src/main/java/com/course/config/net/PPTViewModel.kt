/*
 * Fetches category lists, version info and remote config from the backend and publishes each
 * result through its own LiveData for observers. Every request signs the shared timestamp together
 * with its payload and sends both, and responses arrive asynchronously. The three type-list
 * methods call the same endpoint and differ only in how they parse the reply. getConfig uses its
 * own Retrofit client and also stores the result in SP.
 */
package com.course.config.net

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.course.app.activity.home.CategoryItem
import com.course.app.data.ConfigResult
import com.course.app.data.PptCategoryBean
import com.course.app.data.VersionInfo
import com.course.app.view.SP
import com.course.config.Configs
import com.course.config.net.base.BaseBack
import com.course.config.net.base.Rest
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class PPTViewModel : ViewModel() {
    val mPptTypeInfo = MutableLiveData<List<PptCategoryBean>>()
    val mPptTypeInfoV2 = MutableLiveData<List<CategoryItem>>()
    val mPptString = MutableLiveData<String>()
    val mVersionInfo = MutableLiveData<VersionInfo>()
    val mConfigResult = MutableLiveData<ConfigResult>()
    /**
     * Captured once, when the ViewModel is created. Every request from this instance reuses the
     * same timestamp, both in its signature and as a header or parameter.
     */
    val timestamp = System.currentTimeMillis().toString()

    fun getTypeList(context: Activity){
        // An empty payload, so the signature covers only the timestamp.
        val data = "";
        val sign: String = SignUtils.addSign(timestamp, data)
        Rest.getInstance().apiService.typeList(sign, timestamp).enqueue(object : BaseBack(context) {
            override fun onSuccess(t: String?) {
                // Parses the reply as a JSON array of PptCategoryBean. A null reply makes Gson
                // return null, which is then posted.
                val list: List<PptCategoryBean> =
                    Gson().fromJson(t, object : TypeToken<List<PptCategoryBean?>?>() {}.type)
                mPptTypeInfo.postValue(list)
            }

            // Failures post nothing, so observers keep their last value and get no error signal.
            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Same endpoint and signature as getTypeList, but the reply is parsed as CategoryItem objects
     * and posted to mPptTypeInfoV2.
     */
    fun getTypeListV2(context: Activity){
        val data = "";
        val sign: String = SignUtils.addSign(timestamp, data)
        Rest.getInstance().apiService.typeList(sign, timestamp).enqueue(object : BaseBack(context) {
            override fun onSuccess(t: String?) {
                val list: List<CategoryItem> =
                    Gson().fromJson(t, object : TypeToken<List<CategoryItem?>?>() {}.type)
                mPptTypeInfoV2.postValue(list)
            }

            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }
    /**
     * Posts the raw reply text unparsed, for callers that decode it themselves.
     */
    fun getTypeString(context: Activity){
        val data = "";
        val sign: String = SignUtils.addSign(timestamp, data)
        Rest.getInstance().apiService.typeList(sign, timestamp).enqueue(object : BaseBack(context) {
            override fun onSuccess(t: String?) {
                mPptString.postValue(t)
            }

            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }

    fun getVersionList(context: Activity){
        val data = "";
        val sign: String = SignUtils.addSign(timestamp, data)
        Rest.getInstance().apiService.getVersionList(sign, timestamp).enqueue(object : BaseBack(context) {
            override fun onSuccess(t: String?) {
                // Parses a single VersionInfo object rather than a list.
                val versionInfo = Gson().fromJson(t, VersionInfo::class.java)
                mVersionInfo.postValue(versionInfo)
            }

            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }

    fun getConfig(){
        // Builds a separate Retrofit instance on Constant.XyUrl instead of the shared Rest client,
        // so no converter is added and the reply comes back as a raw ResponseBody.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val api = retrofit.create(APi::class.java)
        val requestData: MutableMap<String, String> = HashMap()
        requestData["channelSc"] = Configs.channelSC2
        // Sent as the string "-1", not as a number.
        requestData["versionCode"] = "-1"
        val gson = Gson()
        val json: String = gson.toJson(requestData)
        // The signature is computed over this JSON text. The body is serialized again from the
        // same unchanged map, giving the same text, so the server can check the signature against
        // the exact body it receives.
        val sign: String = SignUtils.addSign(timestamp, json)
        var content = Gson().toJson(requestData);
        val body = content.toRequestBody("application/json;charset=utf-8".toMediaType())

        val call: Call<ResponseBody?> =
            api.getConfig(sign, timestamp, body)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only code 200 replaces SP.mConfigResult; any other code, an error status (no
                // body) or a body that is not the expected JSON leaves the stored config unchanged.
                try {
                    val res = response.body()!!.string()
                    val rst = JSONObject(res)
                    val code = rst.getInt("code")
                    // getString returns the nested data value as JSON text, which Gson then maps
                    // onto ConfigResult.
                    val rstData = rst.getString("data")
                    if (code == 200) {
                        val configResult = Gson().fromJson(rstData, ConfigResult::class.java)
                        // SP is updated before the LiveData post, so an observer that reads
                        // SP.mConfigResult sees the new value.
                        SP.mConfigResult = configResult
                        mConfigResult.postValue(configResult)
                    }
                } catch (e: Exception) {
                }
            }

            // Network failures are ignored, like non-200 codes: SP and mConfigResult keep their
            // previous values.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }
}
