/*
 * Downloads a file named from a title and extension into the app's external files folder for that
 * extension, shows download progress, and hands the finished file to the system share chooser. The
 * launch helper passes four extras, and initView reads them, marks progress full if the file is
 * already on disk, loads the cover image and wires the share button. The bean field is the shared
 * state: null means no download this session, a bean with no sdURL means a download is running,
 * and a set sdURL means it finished. A share tap then goes to getOldFile, download or shareWord
 * according to that state.
 */
package com.course.app.activity.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.data.DownloadBean
import com.course.app.databinding.AcitivtyWordExclDownloadBinding
import com.course.app.util.DownloadUtil
import com.course.app.view.SoundEffectManager
import com.course.common.ext.openFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadWordActivity : BaseActivity<AcitivtyWordExclDownloadBinding>(AcitivtyWordExclDownloadBinding::inflate) {

    var bean: DownloadBean? = null
    var title: String? = null
    var url: String? = null
    var headUrl: String? = null
    var fileExtension: String? = null

    /**
     * Posts to the UI thread, so download callbacks on any thread may call it; 100 is treated as
     * full, as initView sets it for an existing file.
     */
    fun updateUI(progress: Int) {
        runOnUiThread {
            binding.downloadProgress.progress = progress
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        headUrl = intent.getStringExtra("headUrl")
        fileExtension = intent.getStringExtra("fileExtension")
        binding.tvTitle.setText(title)
        // The folder is named after the extension, so "pdf" gives files/pdf; the !! throws if the
        // platform returns null, and mkdir creates only this last folder.
        val mFilePath = getExternalFilesDir(fileExtension)!!
        if (!mFilePath.exists()) {
            mFilePath.mkdir()
        }
        // For title "Lesson1" and extension "docx" this is "Lesson1.docx"; a null title becomes
        // the text "null" through string concatenation.
        val desFileName = title+"."+fileExtension
        val dest = File(mFilePath, desFileName)
        // getName keeps only the last path segment, so a title containing "/" still resolves
        // directly inside mFilePath.
        val destFile = File(mFilePath, dest.getName())
        // Only the bar changes here; bean stays null, so a share tap still reaches getOldFile,
        // which finds the file and shares it.
        if (destFile.exists()) {
            binding.downloadProgress.progress = 100
        }
        Glide.with(this)
            .load(headUrl)
            .error(R.mipmap.bg_home_defult)
            .placeholder(R.mipmap.bg_home_defult)
            .into(binding.ivVideo)
        binding.tvShare.setOnClickListener {
            SoundEffectManager.playClick()
            // If no download started in this session, getOldFile checks the disk. Otherwise, a
            // stored file name means share, and a missing one means the download is still running.
            if (bean != null) {
                val url = bean!!.sdURL
                // A stored file name means the download finished and can be shared
                if (url != null && url.isNotEmpty()) {
                    val down = bean!!
                    shareWord(down)
                } else {
                    download()
                }
            } else {
                getOldFile()
            }
        }
    }

    /**
     * sdURL holds only a file name, resolved against the same extension folder that download wrote
     * to.
     */
    private fun shareWord(mDownList: DownloadBean) {
        val mFilePath = getExternalFilesDir(fileExtension)
        val file = File(mFilePath, mDownList.sdURL )
        if (!file.exists()) {
            Toast.makeText(this, "找不到文件,请先下载", Toast.LENGTH_SHORT).show()
            return
        } else {
            sysShareView(file)
        }
    }

    private fun openFolder(path: String) {
        val mFilePath = getExternalFilesDir(fileExtension)
        val file = File(mFilePath, path)
        if (!file.exists()) {
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show()
            return
        } else {
            openFile(this, file)
        }
    }

    private fun sysShareView(file: File) {

        val uri: Uri
        if (applicationInfo.targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                applicationContext,
                application.packageName + ".fileProvider",
                file
            )!!
        } else {
            uri = Uri.fromFile(file)
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // A wildcard type lets any app that accepts shared streams appear in the chooser.
        intent.type = "*/*"
        val chooser = Intent.createChooser(
            intent,
            "Here is the title of Select box"
        )
        startActivity(chooser)


    }
    fun getPPTFileIntent(param:String): Intent {
        val f = File(param)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    private fun download() {
        // sdURL stays null until the download succeeds (a failure clears bean), so a bean without
        // it means a download is running; a second tap then starts no second one.
        if (bean != null && bean!!.sdURL == null) {
            Toast.makeText(this, "正在下载中，请勿重复点击下载。", Toast.LENGTH_SHORT).show()
            return
        }
        // The new bean has no sdURL, so the guard above blocks further taps until success fills it
        // or failure clears bean.
        bean = null
        bean = DownloadBean(url,title,headUrl,false,null,false)
        val mFilePath = getExternalFilesDir(fileExtension)!!
        if (!mFilePath.exists()) {
            mFilePath.mkdir()
        }
        val dest = File(mFilePath, title+"."+fileExtension)
        // The name and folder passed here match dest, so dest.name is the file that exists once
        // the download succeeds.
        DownloadUtil.get().download(
            url,
            title+"."+fileExtension,
            mFilePath.getAbsolutePath(),
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    // Sets the bean state and shares on the main thread, so sharing opens by
                    // itself as soon as the download completes.
                    runOnUiThread {
                        bean!!.isSelced = true
                        bean!!.sdURL = dest.name
                        val down = bean!!
                        shareWord(down)
                    }
                }

                override fun onDownloading(progress: Int) {
                    GlobalScope.launch(Dispatchers.Main) {
                        updateUI(progress)
                    }
                }

                override fun onDownloadFailed() {
                    // With bean null again, the next tap goes through getOldFile and, if no file
                    // exists, starts a new download.
                    bean = null
                }
            })

    }


    /**
     * Shares the file if it is already on disk from an earlier session; otherwise starts the
     * download, whose success handler shares it.
     */
    fun getOldFile(){
        val mFilePath = getExternalFilesDir(fileExtension)!!
        if (!mFilePath.exists()) {
            mFilePath.mkdir()
        }
        var desFileName = title+"."+fileExtension
        val dest = File(mFilePath, desFileName)
        val destFile = File(mFilePath, dest.getName())
        if (!destFile.exists()){
            download()
            return
        }
        sysShareView(destFile)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?, headUrl: String?,fileExtension:String) {
            val intent = Intent(context, DownloadWordActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            intent.putExtra("headUrl",headUrl)
            intent.putExtra("fileExtension",fileExtension)
            context.startActivity(intent)
        }
    }

}
