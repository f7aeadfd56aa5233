/*
 * Shows one downloadable item (file URL, title and cover image passed in the launching Intent) and
 * lets the user download, open or share it. The download button's click handler is the hub: the
 * open and share handlers set openType or downloadType and trigger it with callOnClick, and the
 * success callback then runs the pending open or share and resets the flag. The download button's
 * label text doubles as state, deciding whether a click starts a download, warns about one in
 * progress, or asks before downloading again. Files live in the app-specific external "docx" or
 * "jpg" directory, chosen by whether the name contains ".docx".
 */
package com.course.app.activity.download

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.ext.openFile
import com.course.app.activity.download.ext.openFileJpg
import com.course.app.data.DownloadBean
import com.course.app.databinding.AcitivtyCurrentDownloadBinding
import com.course.app.util.DownloadUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.simple.ktx.isNotNull

class DownloadCurrentActivityScb :
    BaseActivity<AcitivtyCurrentDownloadBinding>({ AcitivtyCurrentDownloadBinding.inflate(it) }) {
    var title: String? = null
    var url: String? = null
    var imgPath: String? = null
    var headUrl: String? = null
    // "share_download" means a share click is waiting for a download to finish; it is reset to
    // "start_download" after success or failure.
    var downloadType: String = "start_download"
    // "open_download" means an open click is waiting for the download, with the same reset rule as
    // downloadType.
    var openType : String = "start_download"
    var mDownloadBeanList: List<DownloadBean>? = null
    // After each successful download it is rebuilt with the current bean first, followed by any
    // entries of mDownloadBeanList.
    var mDownloadBean: ArrayList<DownloadBean> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        // The extras keys must match those written by launch(); any of them may be null.
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        headUrl = intent.getStringExtra("headUrl")
        binding.tvTitle.text = title

        binding.tvHistory.setOnClickListener {

        }

        // The bean is built fresh with isSelced false and an empty sdURL, so the not-downloaded
        // labels are set on every start, and the empty sdURL is what makes a share click start a
        // download first.
        var bean = DownloadBean(url, title, headUrl, false, "")

        Glide.with(this).load(bean.headUrl)
            .error(R.drawable.defaultbg_h)
            .placeholder(R.drawable.defaultbg_h)
            .into(binding.ivVideo)
        if (bean.isSelced) {
            binding.tvStart.text = "重新下载"
            binding.downloadProgress.progress = 100
            binding.tvOpen.text = "打开(请使用推荐软件编辑)"
        } else {
            binding.tvStart.text = "开始下载"
            binding.tvOpen.text = "打开(未下载)"
        }
        binding.tvStart.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                //如果下载，分享，查看动作并没有点击按钮，需要播放按键音效
                if(downloadType != "share_download" && openType != "open_download"){
                    SoundEffectManager.playClick()
                }
                // Only exact labels block a direct download: "下载失败，重新下载" contains "重新下载" but is
                // not equal to it, so after a failure a click downloads at once, while "重新下载" and
                // "下载成功" show the confirm dialog.
                if (binding.tvStart.text.toString() != "重新下载" && binding.tvStart.text.toString() != "下载成功"  && !binding.tvStart.text.toString().contains("正在下载中")) {
                    download()
                } else {
                    if (binding.tvStart.text.toString().contains("正在下载中")) {
                        toast("正在下载中，请勿重复点击下载。")
                    } else {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(this@DownloadCurrentActivityScb)
                        builder.setTitle("温馨提示") //设置标题
                        if(SP.mMember){
                            builder.setMessage("是否消耗一次下载次数，重新下载？") //设置内容
                        }else{
                            builder.setMessage("是否重新下载？") //设置内容
                        }
                        builder.setPositiveButton("确定") { dialog, which ->
                            download()
                        }
                        builder.setNegativeButton("取消") { dialog, which ->
                            //关闭dialog
                            dialog.dismiss()
                        }
                        builder.show()
                    }

                }
            }

            private fun download() {
                var file = if (bean.url.contains(".docx")) {
                    getExternalFilesDir("docx")
                } else {
                    getExternalFilesDir("jpg")
                }

                // The directory is created if missing before DownloadUtil writes into it.
                if (!file!!.exists()) file.mkdir()

                val url = bean.url
                // For example, title "Lesson1" with a URL containing ".docx" saves as
                // "Lesson1.docx"; any other URL saves as "Lesson1.jpg".
                val saveName = if (bean.url.contains(".docx")) {
                    (bean.title + ".docx")
                } else {
                    //保存名为标题+后缀
                    (bean.title + ".jpg")
                }
                // f points at the same path DownloadUtil writes to, so the success callback can
                // record its name.
                val f = File(file!!, saveName)
                DownloadUtil.get().download2(url,(saveName), file.absolutePath, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess() {
                        // Download callbacks may arrive off the main thread, so views are only
                        // touched inside runOnUiThread.
                        runOnUiThread {
                            Log.i("注意","下载成功")
                            toast("下载成功")
                            var sp: SharedPreferences = getSharedPreferences("download_count", Context.MODE_PRIVATE)
                            // The count is per day, keyed by the date string; for example, a
                            // second success today turns today's 1 into 2, and keys for earlier
                            // days stay untouched.
                            var todays: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                            var count: Int = sp.getInt(todays, 0)
                            var newCount: Int = count + 1
                            sp.edit().putInt(todays, newCount).apply()

                            // This label makes later clicks on the download button show the
                            // re-download dialog instead of downloading directly.
                            binding.tvStart.text = "下载成功"
                            binding.tvOpen.text = "打开(请使用推荐软件编辑)"
                            bean.isSelced = true
                            // Only the file name is stored; openFolder and sharePPT rebuild the
                            // full path from the same directory rule.
                            bean.sdURL = f.getName()
                            //如果分享按钮被点击了，这个时候需要执行自动分享
                            if(downloadType == "share_download"){
                                binding.tvShare.callOnClick()
                                downloadType = "start_download"
                            }
                            //如果打开按钮被点击了，这个时候需要执行自动打开
                            if(openType == "open_download"){
                                binding.tvOpen.callOnClick()
                                openType = "start_download"
                            }

                            mDownloadBean.clear()
                            mDownloadBean.add(bean)
                            if (mDownloadBeanList.isNotNull()) {
                                for (downloadBean in mDownloadBeanList!!) {
                                    mDownloadBean.add(downloadBean)
                                }
                            }
                        }
                    }

                    override fun onDownloading(progress: Int) {
                        Log.i("注意","$progress%")
                        runOnUiThread {
                            // A label containing "正在下载中" makes the click handler refuse a second
                            // concurrent download.
                            binding.tvStart.text = "正在下载中..."
                            binding.downloadProgress.progress = progress
                        }
                    }

                    override fun onDownloadFailed() {
                        downloadType = "start_download"
                        openType = "start_download"
                        Log.i("注意","下载失败")
                        // This label is not one of the blocking labels, so the next click starts a
                        // new download directly.
                        binding.tvStart.text = "下载失败，重新下载"
                    }
                })
            }
        })
        binding.tvOpen.setOnClickListener {
            SoundEffectManager.playClick()
            // Before any download, the open intent is remembered and a download is started; the
            // success callback then opens the file.
            if(binding.tvOpen.text.toString() == "打开(未下载)"){
                openType = "open_download"
                binding.tvStart.callOnClick()
                return@setOnClickListener
            }
            if (bean.sdURL != null && bean.isNotNull()) {
                openFolder(bean.sdURL)
            } else {
                toast("没有文件")
            }
        }
        binding.tvShare.setOnClickListener {
            SoundEffectManager.playClick()
            if (bean.sdURL != null && bean.isNotNull()) {
                // An empty sdURL means nothing has been downloaded in this screen yet, so sharing
                // waits until the download succeeds.
                if(bean.sdURL.isNullOrEmpty()){
                    downloadType = "share_download"
                    binding.tvStart.callOnClick()
                    return@setOnClickListener
                }
                sharePPT(bean)
            } else {
                toast("请点击下载")
            }
        }


        launch(context = Dispatchers.IO) {

        }

    }

    // Builds a GET_CONTENT intent that asks the system to pick openable content of any MIME type.
    fun getPPTFileIntent(param: String): Intent {
        val f = File(param)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setType("*/*")
        intent.addCategory("android.intent.category.OPENABLE")
        return intent
    }


    // The directory is chosen from the URL with the same ".docx" rule as download, so both resolve
    // to the same file.
    private fun sharePPT(mDownList: DownloadBean) {
        var file = if (mDownList.url.contains(".docx")) {
            getExternalFilesDir("docx")
        } else {
            getExternalFilesDir("jpg")
        }
        var f: File = File(file, mDownList.sdURL)
        if (!f.exists()) {
            Toast.makeText(this, "找不到文件,请先下载", Toast.LENGTH_SHORT).show()
            return
        }
        if (mDownList.url.contains(".docx")) {
            sysShareView(f, "docx")
        } else {
            sysShareView(f, "jpg")
        }
    }

    private fun openFolder(path: String) {
        // Here the directory is chosen from the saved name; names from download end in ".docx"
        // exactly when the URL contained ".docx", so both rules agree.
        var file = if (path.contains(".docx")) {
            getExternalFilesDir("docx")
        } else {
            getExternalFilesDir("jpg")
        }
        var f: File = File(file, path)
        if (!f.exists()) {
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show()
            return
        }
        if (path.contains(".docx")) openFile(this, f) else openFileJpg(this, f)
    }

    private fun sysShareView(f: File, type: String) {
        var uri: Uri
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(applicationContext, application.packageName + ".fileProvider", f)
        } else {
            uri = Uri.fromFile(f)
        }

        var intent: Intent = Intent()
        intent.apply {
            setAction(Intent.ACTION_SEND)
            putExtra(Intent.EXTRA_STREAM, uri)
            // NEW_TASK lets the target open in its own task; CLEAR_TOP and RESET_TASK_IF_NEEDED
            // affect how an existing task of that activity is reused.
            flags = (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            if (type == "docx") {
                setType("*/*")
                // The type is set before wrapping, and reassigning intent replaces the outer
                // variable with the chooser; a type other than "docx" or "jpg" starts the bare
                // send intent with no MIME type.
                intent = Intent.createChooser(intent, "Here is the title of Select box")
            } else if (type == "jpg") {
                setType("image/jpeg")
                intent = Intent.createChooser(intent, "分享图片")
            }
        }
        startActivity(intent)
    }


    companion object {
        /**
         * JvmStatic lets Java callers use DownloadCurrentActivityScb.launch directly; the extras
         * keys must match those read in initView.
         */
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?, headUrl: String?) {
            var intent: Intent = Intent(context, DownloadCurrentActivityScb::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("headUrl", headUrl)
            context.startActivity(intent)

        }
    }
}
