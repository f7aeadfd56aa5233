/*
 * Fetches 手抄报 categories, list pages, three kinds of detail and download addresses from NAPi, and
 * posts each parsed result into its own LiveData for the screens to observe. Every request is
 * answered through reply, which reads the raw body as a JSONObject and runs the call's own block
 * only for code 200. Those blocks pick data or rows out of the object and convert them with Gson.
 * The detail reads share the helper detail, and postValue is used so posting works from whatever
 * thread the callback runs on.
 */
package com.welnozo

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.course.app.activity.login.LoginActivity
import com.course.app.view.SP
import com.course.app.view.extend.toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnozo.bean.DownloadResult
import com.welnozo.bean.NotesDataListInfo
import com.welnozo.bean.NotesDetailInfo
import com.welnozo.bean.NotesTypeListInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * 手抄报 data from NAPi on NConstant.XyUrl. Each call posts its parsed reply into its LiveData.
 * A 401 clears the token and opens the login screen; any other failure shows the server's msg
 * and posts nothing.
 */
class NotesViewModel : ViewModel() {

    //分类
    val mNotesTypeListInfo = MutableLiveData<List<NotesTypeListInfo>>()

    //列表
    val mNotesDataListInfo = MutableLiveData<List<NotesDataListInfo>>()

    //未登录详情
    val mNotesDetailInfo = MutableLiveData<NotesDetailInfo>()

    //登录后的详情
    val mNotesDetailFirstTokenInfo = MutableLiveData<NotesDetailInfo>()

    //购买时取的详情
    val mNotesDetailTokenInfo = MutableLiveData<NotesDetailInfo>()

    //下载地址
    val mDownloadResult = MutableLiveData<DownloadResult>()

    /**
     * A new Retrofit and NAPi is built for every call. No converter factory is added, so NAPi
     * methods can only return ResponseBody, as they do.
     */
    private fun api(): NAPi = Retrofit.Builder().baseUrl(NConstant.XyUrl).build().create(NAPi::class.java)

    fun getNotesTypeList(activity: Activity) {
        api().getNotesTypeList().enqueue(reply(activity) { json ->
            val type = object : TypeToken<List<NotesTypeListInfo>>() {}.type
            // A reply without a data array is parsed as "[]", so observers receive an empty list
            // rather than nothing.
            mNotesTypeListInfo.postValue(Gson().fromJson(json.optJSONArray("data")?.toString() ?: "[]", type))
        })
    }

    fun getNotesDataList(activity: Activity, map: HashMap<String, String>) {
        // The map goes out as one JSON object whose values are all strings, e.g. typeId "",
        // pageNum "2", pageSize "10"; key order follows the HashMap.
        val body = Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        api().getNotesDataList(body).enqueue(reply(activity) { json ->
            val type = object : TypeToken<List<NotesDataListInfo>>() {}.type
            // List pages carry their items under rows, not data; a missing rows array posts an
            // empty list.
            mNotesDataListInfo.postValue(Gson().fromJson(json.optJSONArray("rows")?.toString() ?: "[]", type))
        })
    }

    fun getNotesUnTokenDetail(activity: Activity, mainId: String?) {
        // Retrofit leaves a null @Query value out of the URL, so a null mainId sends no mainId
        // parameter.
        api().getNotesUnTokenDetail(mainId).enqueue(reply(activity) { json ->
            detail(json)?.let { mNotesDetailInfo.postValue(it) }
        })
    }

    fun getNotesTokenFirstDetail(activity: Activity, mainId: String?) {
        api().getNotesTokenFirstDetail(SP.mToken, mainId).enqueue(reply(activity) { json ->
            detail(json)?.let { mNotesDetailFirstTokenInfo.postValue(it) }
        })
    }

    /**
     * This hits the same endpoint as getNotesTokenFirstDetail but posts to its own LiveData, so an
     * observer can tell the purchase-time read from the first read.
     */
    fun getNotesTokenDetail(activity: Activity, mainId: String?) {
        api().getNotesTokenDetail(SP.mToken, mainId).enqueue(reply(activity) { json ->
            detail(json)?.let { mNotesDetailTokenInfo.postValue(it) }
        })
    }

    fun downloadHand(activity: Activity, mainId: String?) {
        api().downloadHand(SP.mToken, mainId).enqueue(reply(activity) { json ->
            val result = Gson().fromJson(json.toString(), DownloadResult::class.java)
            val data = result.data
            // Only when all three addresses are null or empty is nothing posted; a single usable
            // address is enough to post the result.
            if (data.downloadUrl1.isNullOrEmpty() && data.downloadUrl2.isNullOrEmpty() && data.downloadUrl3.isNullOrEmpty()) {
                activity.toast(result.msg ?: "暂无下载地址")
            } else {
                mDownloadResult.postValue(result)
            }
        })
    }

    /**
     * Returns null when data is missing or not an object, and the callers then post nothing.
     */
    private fun detail(json: JSONObject): NotesDetailInfo? {
        val data = json.optJSONObject("data") ?: return null
        return Gson().fromJson(data.toString(), NotesDetailInfo::class.java)
    }

    /**
     * Reads the reply as JSON {code, msg, …}: 200 goes to [onOk], 401 to the login screen, any other
     * code shows msg.
     */
    private fun reply(activity: Activity, onOk: (JSONObject) -> Unit) = object : Callback<ResponseBody> {
        // Every failure path here ends in a toast, a log line or the login screen; none of them
        // posts to any LiveData.
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                // Retrofit gives a null body for non-2xx replies. string() reads and closes the
                // body, so it can be read only once.
                val str = response.body()?.string()
                if (str == null) {
                    activity.toast("请求失败：" + response.code())
                    return
                }
                val json = JSONObject(str)
                // optInt yields 0 when code is absent or not a number, so such a reply takes the
                // else branch and shows msg.
                when (json.optInt("code")) {
                    200 -> onOk(json)
                    401 -> {
                        // The token is cleared before LoginActivity opens, so the login screen
                        // starts out signed out.
                        SP.mToken = null
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }
                    else -> activity.toast(json.optString("msg"))
                }
            } catch (e: Exception) {
                // This also catches invalid JSON and Gson errors thrown inside onOk. Those are
                // only logged: there is no toast, and the LiveData stays as it was.
                Timber.tag("XY_WL").e(e.toString())
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // Transport failures such as no connection or a timeout end here, with a log line and
            // a generic toast.
            Timber.tag("XY_WL").e(t.toString())
            activity.toast("网络异常，请稍后重试")
        }
    }
}
