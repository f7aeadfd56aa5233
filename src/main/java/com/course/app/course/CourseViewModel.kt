/*
 * Each getCoursePptType call builds a Retrofit client against the test base URL and enqueues one
 * request. The reply is parsed with Gson and published with postValue, so it can be posted from a
 * background thread. Three failure paths lead to the same code -1 bean: a missing body, an
 * exception while reading or parsing, and a transport failure. Calls are not deduplicated, and
 * observers keep the most recently posted value.
 */
package com.course.app.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.course.config.net.Constant
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Loads the course PPT categories. Observers of [mCourseCategoryBean] get the parsed reply; when the
 * request fails they get a bean with code -1 and the reason in msg.
 */
class CourseViewModel : ViewModel() {

    /**
     * Holds the last parsed reply or failure bean; it stays null until the first request finishes,
     * which the fragment uses to decide whether to load.
     */
    val mCourseCategoryBean = MutableLiveData<CourseCategoryBean>()

    //课件分类
    fun getCoursePptType() {
        // No converter factory is added, so the call yields a raw ResponseBody that is parsed here
        // by hand.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build()
        retrofit.create(CourseAPi::class.java).getCoursePptType()
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val body = response.body()
                        if (body == null) {
                            // A non-2xx status gives a null body; a 404, for example, posts msg
                            // "请求失败：404".
                            postFailure("请求失败：" + response.code())
                            return
                        }
                        // body.string() reads the whole stream at once; malformed JSON throws and
                        // is caught below.
                        mCourseCategoryBean.postValue(Gson().fromJson(body.string(), CourseCategoryBean::class.java))
                    } catch (e: Exception) {
                        // Covers both a read IOException and a Gson parse error, so either ends in
                        // the same parse-failure message.
                        Timber.tag("XY_WL").e(e.toString())
                        postFailure("数据解析失败")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.tag("XY_WL").e(t.toString())
                    postFailure("网络异常，请稍后重试")
                }
            })
    }

    /**
     * Builds a bean with code -1, the given message and no data, which the fragment shows as a
     * toast plus the empty hint.
     */
    private fun postFailure(msg: String) {
        mCourseCategoryBean.postValue(CourseCategoryBean().apply {
            code = -1
            this.msg = msg
        })
    }
}
