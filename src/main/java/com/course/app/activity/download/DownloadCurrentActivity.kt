/*
 * Drives one download screen. initView builds a DownloadBean from the url, title and headUrl
 * extras. It marks the bean as done when the history has a finished row for the url whose file is
 * still in getExternalFilesDir("ppt"), and it wires the start, open and share buttons, whose texts
 * act as the screen state. Open or share before a download sets openType or downloadType and
 * clicks tvStart; the success callback then updates the counter and history and replays the
 * pending action. VIP and member users are refused once the day's count reaches SP.memberNumber.
 */
package com.course.app.activity.download

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.data.DownloadBean
import com.course.app.databinding.AcitivtyCurrentDownloadBinding
import com.course.app.util.DownloadUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.ext.openFile
import com.course.common.util.SPUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Downloads one .pptx into getExternalFilesDir("ppt"), then opens or shares it. A finished
 * download counts towards the day's cap ("download_count", keyed by date) and is put first in the
 * history the download lists read (SPUtils "DownloadLIstActivity").
 */
class DownloadCurrentActivity :
    BaseActivity<AcitivtyCurrentDownloadBinding>(AcitivtyCurrentDownloadBinding::inflate) {
    /**
     * Holds the current url, the file name (sdURL) and the done flag; open, share and saveHistory
     * all read it.
     */
    lateinit var bean: DownloadBean

    /** "share_download" / "open_download" while a share or open waits for the download. */
    var downloadType: String = "start_download"
    /**
     * "open_download" while an open waits for the download; it goes back to "start_download" when
     * the open runs or when the download is refused or fails.
     */
    var openType: String = "start_download"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvHistory.setOnClickListener {
            SoundEffectManager.playClick()
            startActivity(Intent(this, BuyAndDownloadActivity::class.java))
        }
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        bean = DownloadBean(url, title, intent.getStringExtra("headUrl"), false, "", false)
        binding.tvTitle.text = title
        Glide.with(this).load(bean.headUrl)
            .error(R.drawable.defaultbg_h)
            .placeholder(R.drawable.defaultbg_h)
            .into(binding.ivVideo)

        // An earlier download of the same url that is still on disk is shown as done.
        val old = getHistory().firstOrNull { it.url == url && it.isSelced == true }
        // The stored row must still have its file; if that file was deleted, the screen shows 开始下载
        // again.
        if (old != null && File(getExternalFilesDir("ppt"), old.getSdURL()).isFile) {
            bean.isSelced = true
            bean.sdURL = old.sdURL
            binding.tvStart.text = "重新下载"
            binding.downloadProgress.progress = 100
            binding.tvOpen.text = "打开"
        } else {
            binding.tvStart.text = "开始下载"
            binding.tvOpen.text = "打开(未下载)"
        }

        binding.tvStart.setOnClickListener {
            // A click replayed from open or share skips the sound, because that button already
            // played it.
            if (downloadType != "share_download" && openType != "open_download") {
                SoundEffectManager.playClick()
            }
            val text = binding.tvStart.text.toString()
            // The button text is the state. While a download runs, a tap only warns. After a
            // finished download, a tap asks before fetching again. Otherwise it downloads.
            if (text.contains("正在下载中")) {
                toast("正在下载中，请勿重复点击下载。")
            } else if (text == "重新下载" || text == "下载成功") {
                AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(if (SP.mMember) "是否消耗一次下载次数，重新下载？" else "是否重新下载？")
                    .setPositiveButton("确定") { _, _ -> download() }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                download()
            }
        }
        binding.tvOpen.setOnClickListener {
            SoundEffectManager.playClick()
            if (binding.tvOpen.text.toString() == "打开(未下载)") {
                openType = "open_download"
                // Opening a file that is not downloaded starts the download first, and the success
                // callback then opens it.
                binding.tvStart.callOnClick()
                return@setOnClickListener
            }
            val f = File(getExternalFilesDir("ppt"), bean.getSdURL())
            if (f.isFile) openFile(this, f) else toast("找不到文件")
        }
        binding.tvShare.setOnClickListener {
            SoundEffectManager.playClick()
            // No file name yet means no finished download, so share waits for one in the same way.
            if (bean.getSdURL().isEmpty()) {
                downloadType = "share_download"
                binding.tvStart.callOnClick()
                return@setOnClickListener
            }
            sharePPT()
        }
    }

    private fun download() {
        // Every early return resets both pending flags, so an open or share request is not
        // replayed by a later download.
        if (bean.url.isNullOrEmpty()) {
            downloadType = "start_download"
            openType = "start_download"
            toast("下载地址为空")
            return
        }
        // VIP and member users get a daily cap, counted as the download lists count it.
        if (VIPUtils.VIP || SP.mMember) {
            // For example, with SP.memberNumber 3 and three downloads today, the fourth is
            // refused; counts from other days sit under other keys and are not read.
            val count = getSharedPreferences("download_count", Context.MODE_PRIVATE).getInt(today(), 0)
            if (count >= SP.memberNumber) {
                downloadType = "start_download"
                openType = "start_download"
                toast("今日下载次数已达上限,请明天在来")
                return
            }
        }
        val dir = getExternalFilesDir("ppt")!!
        if (!dir.exists()) dir.mkdirs()
        // Separators in the title would leave the ppt folder, so they are replaced.
        val fileName = (bean.getTitle() + ".pptx").replace('/', '_').replace('\\', '_')
        binding.tvStart.text = "正在下载中..."
        DownloadUtil.get().download(bean.url, fileName, dir.absolutePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess() {
                // The listener's callbacks are posted to the UI thread before they touch views or
                // state.
                runOnUiThread {
                    Log.i("注意", "下载成功")
                    toast("下载成功")
                    val sp = getSharedPreferences("download_count", Context.MODE_PRIVATE)
                    // The day's count rises on every successful download, whatever the user's
                    // status.
                    sp.edit().putInt(today(), sp.getInt(today(), 0) + 1).apply()
                    binding.tvStart.text = "下载成功"
                    binding.downloadProgress.progress = 100
                    binding.tvOpen.text = "打开"
                    bean.isSelced = true
                    bean.sdURL = fileName
                    // Saved after sdURL is set, so the history row names the file just written.
                    saveHistory()
                    // Each pending flag is cleared before its button is clicked again, so the
                    // replayed action runs once.
                    if (downloadType == "share_download") {
                        downloadType = "start_download"
                        binding.tvShare.callOnClick()
                    }
                    if (openType == "open_download") {
                        openType = "start_download"
                        binding.tvOpen.callOnClick()
                    }
                }
            }

            override fun onDownloading(progress: Int) {
                runOnUiThread {
                    binding.tvStart.text = "正在下载中..."
                    binding.downloadProgress.progress = progress
                }
            }

            override fun onDownloadFailed() {
                runOnUiThread {
                    Log.i("注意", "下载失败")
                    downloadType = "start_download"
                    openType = "start_download"
                    // This text is neither 重新下载 nor 下载成功, so the next tap downloads without the
                    // confirmation dialog.
                    binding.tvStart.text = "下载失败，重新下载"
                }
            }
        })
    }

    /**
     * The day key uses the default time zone, so the cap resets at local midnight.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private fun getHistory(): List<DownloadBean> {
        val json = SPUtils.getString(this, "DownloadLIstActivity")
        // An absent or empty value makes Gson return null, which gives an empty list; null rows
        // are dropped.
        val list: List<DownloadBean?>? = Gson().fromJson(json, object : TypeToken<List<DownloadBean?>>() {}.type)
        return list?.filterNotNull() ?: emptyList()
    }

    /** Puts this file first in the history, drops older rows of the same url, keeps 100 rows. */
    private fun saveHistory() {
        // For example, history [A url1, B url2] with bean url1 becomes [bean, B]; the list is cut
        // to its first 100 rows.
        val list = arrayListOf(bean)
        getHistory().filterTo(list) { it.url != bean.url }
        SPUtils.put(this, "DownloadLIstActivity", Gson().toJson(list.take(100)))
    }

    private fun sharePPT() {
        val f = File(getExternalFilesDir("ppt"), bean.getSdURL())
        if (!f.isFile) {
            toast("找不到文件,请先下载")
            return
        }
        // The authority must match the FileProvider declared for the app, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file.
        val uri = FileProvider.getUriForFile(applicationContext, application.packageName + ".fileProvider", f)
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType("*/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, "分享PPT"))
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?, imageUrl: String?) {
            val intent = Intent(context, DownloadCurrentActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("headUrl", imageUrl)
            // Callers include a WebView's JavaScript bridge, whose context may not be an Activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
