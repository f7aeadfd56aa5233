/*
 * Sends the topic from the "infoContent" extra to the server as a request for a PPT outline and
 * shows the reply; tvEdit then either retries or opens the outline in AiPptEditActivity.
 * getOutline sets isGenerating and the waiting texts, then signs and posts the request. The
 * callback clears isGenerating and ends in showOutline or showFailure. An outline that is shown is
 * kept in outline, adds one to SP.mAiPptFreeNumber and is appended to the history JSON in SPUtils.
 */
package com.course.app.activity.ai

import android.content.Intent
import android.os.Bundle
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.databinding.ActivityAiPptBinding
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.util.SPUtils
import com.course.config.net.APi_Localhost
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Asks the server for the PPT outline of the topic passed as "infoContent", shows it, counts one
 * free use, saves it to the history and opens it in AiPptEditActivity on tvEdit.
 */
class AiPPTActivity : BaseActivity<ActivityAiPptBinding>(ActivityAiPptBinding::inflate) {
    private var infoContent: String? = null
    /**
     * Set only by showOutline with non-blank text; while it is null or empty, tvEdit asks for a
     * new outline instead of opening the editor.
     */
    private var outline: String? = null
    /**
     * True from the start of a request until its callback runs; meanwhile tvEdit only toasts, so
     * the button cannot start a second request.
     */
    private var isGenerating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoContent = intent.getStringExtra("infoContent")
        binding.tvTitle.text = infoContent
        binding.back.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvEdit.setOnClickListener {
            SoundEffectManager.playClick()
            when {
                isGenerating -> toast("正在生成，请稍候")
                outline.isNullOrEmpty() -> getOutline()
                else -> startActivity(
                    Intent(this, AiPptEditActivity::class.java).putExtra("infoContent", outline)
                )
            }
        }
        getOutline()
    }

    private fun getOutline() {
        if (infoContent.isNullOrEmpty()) {
            toast("主题不能为空")
            finish()
            return
        }
        isGenerating = true
        binding.tvContent.text = "正在生成PPT大纲，请稍候…"
        binding.tvEdit.text = "生成中…"
        // The outline can take long to write, so the timeouts are the ones SplashActivity2 uses.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS).build()
        val api = Retrofit.Builder().baseUrl(Constant.XyUrl).client(okHttpClient).build()
            .create(APi_Localhost::class.java)
        val map = HashMap<String, String>()
        // The body is a JSON object with one key, so the topic 语文 gives {"content":"写一个语文的PPT大纲"}.
        // The same string is both signed with the timestamp and sent as the body.
        map["content"] = "写一个${infoContent}的PPT大纲"
        val json = Gson().toJson(map)
        val timestamp = System.currentTimeMillis().toString()
        val sign = SignUtils.addSign(timestamp, json)
        api.postbusiness(
            sign, timestamp, SP.mToken,
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        ).enqueue(object : Callback<ResponseBody> {
            // On Android, Retrofit runs callbacks on the main thread, so views are updated here
            // directly.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                isGenerating = false
                try {
                    val result = response.body()?.string()
                    loge("getOutline: $result")
                    // An empty body parses to a JSON null, and asJsonObject then throws; that
                    // lands in the catch below like any other non-object reply.
                    val model = JsonParser.parseString(result.orEmpty()).asJsonObject
                    // The code field of the JSON takes precedence, and the HTTP status is used
                    // only when that field is absent. For example, a body without code and a 401
                    // status takes the login branch.
                    val code = model.get("code")?.asInt ?: response.code()
                    when (code) {
                        200 -> showOutline(textOf(model, "data"))
                        401 -> {
                            SP.mToken = null
                            startActivity(Intent(this@AiPPTActivity, LoginActivity::class.java))
                            showFailure("请先登录")
                        }
                        else -> showFailure(textOf(model, "msg"))
                    }
                } catch (e: Exception) {
                    loge("getOutline: $e")
                    showFailure("返回数据有误")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isGenerating = false
                loge("getOutline: $t")
                showFailure("网络异常")
            }
        })
    }

    /** data may come as text or as a JSON value; a JSON value is shown as its JSON text. */
    private fun textOf(model: JsonObject, key: String): String {
        val value = model.get(key)
        // For example, data "abc" gives abc, data {"a":1} gives the text {"a":1}, and a missing
        // key gives an empty string.
        return when {
            value == null || value.isJsonNull -> ""
            value.isJsonPrimitive -> value.asString
            else -> value.toString()
        }
    }

    private fun showOutline(text: String) {
        // Blank text counts as a failure, so outline, the free-use counter and the history stay
        // unchanged.
        if (text.isBlank()) {
            showFailure("未生成内容")
            return
        }
        outline = text
        binding.tvContent.text = text
        binding.tvEdit.text = "编辑大纲"
        // One free use is counted per outline shown, not per request sent.
        SP.mAiPptFreeNumber = SP.mAiPptFreeNumber + 1
        saveHistory(text)
    }

    private fun showFailure(msg: String) {
        toast(msg)
        // The label becomes 重新生成 even when outline still holds an earlier result; tvEdit decides
        // by outline, so it retries only when no outline was ever shown.
        binding.tvContent.text = "生成失败：$msg"
        binding.tvEdit.text = "重新生成"
    }

    /** Appends to the Gson list that AiPptHistoryActivity reads (it shows the newest first). */
    private fun saveHistory(text: String) {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<AiPptHistoryInfo>>() {}.type
        val stored = SPUtils.getString(this, AiPptHistoryActivity.AI_PPT_HISTORY_KEY)
        // A missing or empty stored value starts a new list, and entries are added at the end, so
        // the list runs oldest first.
        val list: ArrayList<AiPptHistoryInfo> =
            (if (stored.isNullOrEmpty()) null else gson.fromJson<ArrayList<AiPptHistoryInfo>>(stored, type))
                ?: ArrayList()
        list.add(AiPptHistoryInfo().apply {
            value_content = text
            key_time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        })
        SPUtils.put(this, AiPptHistoryActivity.AI_PPT_HISTORY_KEY, gson.toJson(list))
    }
}
