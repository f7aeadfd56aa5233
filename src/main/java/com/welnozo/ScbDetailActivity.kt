/*
 * Shows one item's detail screen, loaded by the id passed through launch, using a tokenless or
 * token-based request depending on whether a token is stored. NotesViewModel answers through four
 * LiveData streams. The three detail streams store the bean and render it via setDetailInfo, and
 * the download stream opens a selection dialog. The buy button sends the user to login, starts a
 * download request through downloadHand, or asks for the token detail, whose observer then routes
 * members to the download request and everyone else to VipDetailActivity. Dialog choices open
 * DownloadCurrentActivityScb with one of three URLs plus the cached detail's name and image.
 */
package com.welnozo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View

import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.download.DownloadCurrentActivityScb
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.databinding.ActivityScbNewDetailBinding
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.config.util.VIPUtils
import com.hjq.permissions.XXPermissions
import com.welnozo.bean.DownloadResult
import com.welnozo.bean.NotesDetailInfo
import com.zzhoujay.richtext.RichText

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import me.simple.ktx.isNotNullAndEmpty

class ScbDetailActivity : BaseActivity<ActivityScbNewDetailBinding>(ActivityScbNewDetailBinding::inflate) {

    /**
     * Read from the "mainId" extra in onCreate, and it is this value, not the bean's mainId, that
     * intoCurrentDownloadActivity sends to downloadHand.
     */
    var mainId: String? = null
    var resumeId: String? = null

    var currentPosition=0

    //手帐的下载UrL
    var mDownloadResult: DownloadResult? = null

    private var mFile: File? = null
    private var myCaptureFile: File? = null

    /**
     * Built once, when the activity is constructed, from the external storage root plus the
     * DCIM/Camera path.
     */
    var subFolder = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera"

    companion object {

        @JvmStatic
        fun launch( context: Context, mainId: String?) {
            // The id is stored under the same "mainId" key that onCreate reads back.
            val intent = Intent(context, ScbDetailActivity::class.java)
            intent.putExtra("mainId", mainId)
            context.startActivity(intent)
        }
    }

    var mNotesViewModel: NotesViewModel = NotesViewModel()


    //手帐详情
    var mNotesDetailResult: NotesDetailInfo?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        mainId = intent.getStringExtra("mainId")
        // The requests start before the observers below are attached; LiveData still hands the
        // latest value to an observer once the activity is started, so the result is not lost.
        if(SP.mToken.isNullOrEmpty()){
            mNotesViewModel.getNotesUnTokenDetail(this,mainId!!)
        }else{
            mNotesViewModel.getNotesTokenFirstDetail(this, mainId!!)
        }

        //详情
        mNotesViewModel.mNotesDetailInfo.observe(this) { bean->
            mNotesDetailResult = bean
            setDetailInfo(bean)

        }
        mNotesViewModel.mNotesDetailFirstTokenInfo.observe(this) { bean->
            mNotesDetailResult = bean
            setDetailInfo(bean)
        }
        // This stream is only requested from the buy button, for a paid item the user has not
        // bought and without a VIP or member flag. Members go straight on to the download request
        // and everyone else is sent to the VIP page.
        mNotesViewModel.mNotesDetailTokenInfo.observe(this) { bean->
            mNotesDetailResult = bean
            setDetailInfo(bean)
            if (SP.mMember){
                binding.tvBuy.text="立即下载"
                intoCurrentDownloadActivity(bean)
            }else{
                VipDetailActivity.launch(this)
            }
        }

        //下载
        mNotesViewModel.mDownloadResult.observe(this) { bean->
            mDownloadResult = bean
            loge("返回结果：")
            loge(bean.toString())
            showDownloadSelectDialog(bean)
        }
    }

    /**********************************显示手帐基础数据****************************************/
    private fun setDetailInfo(bean: NotesDetailInfo){
        // An item already bought gets the download label as soon as its detail is rendered, before
        // any click.
        if(bean.isBuy.equals("1")){
            binding.tvBuy.text="立即下载"
        }
        binding.tvTitle.text=bean.mainName
        RichText.initCacheDir(this)
        val detail=bean.handContent+""

        val mainName=bean.mainName
        resumeId=bean.resumeId
        val mainPrice=bean.mainPrice //价钱
        val mainId=bean.mainId

        //文章内容
        if (detail.isNotNullAndEmpty()){
            // Rendering errors are caught, so a body the parser rejects leaves the text view
            // unchanged.
            try {
                RichText.from(detail).autoPlay(true).into(binding.mTextView01)
            }catch (e : Exception){
            }

        }

        //购买事件
        binding.tvBuy.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mToken.isNullOrEmpty()){
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnClickListener
            }

            if (mainPrice.equals("0")) {//免费的
                    intoCurrentDownloadActivity(bean)
            }else{
                if(VIPUtils.VIP||SP.mMember||bean.isBuy.equals("1")){
                    intoCurrentDownloadActivity(bean)
                }else{
                    mNotesViewModel.getNotesTokenDetail(this,mainId)
                }

            }
        }
    }

    /**
     * 下载提示是否下载
     */
    private fun showDownloadSelectDialog(bean: DownloadResult){
        // Each option launches with the URL of matching index and the name and image of the last
        // loaded detail, which must already be set when an option is tapped.
        val dialog = DownloadSelectionDialog()
        dialog.data = bean
        dialog.tvDownload1 = {
            DownloadCurrentActivityScb.launch(this,bean.data.downloadUrl1,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }
        dialog.tvDownload2 = {
            DownloadCurrentActivityScb.launch(this,bean.data.downloadUrl2,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }
        dialog.tvDownload3 = {
            DownloadCurrentActivityScb.launch(this,bean.data.downloadUrl3,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }

        dialog.show(supportFragmentManager, null)
    }

    /**
     * 手帐下载至手机
     */
    private fun intoCurrentDownloadActivity(bean: NotesDetailInfo) {
        // The passed bean is not used; only the activity's mainId reaches the request.
        mNotesViewModel.downloadHand(this, mainId.toString())

    }

    private fun initFile() {
         mFile = File(Environment.getExternalStorageDirectory().toString() + "/wallpapaer.jpg")
        // If creation fails, the exception is printed and mFile still points at the path.
        if (!mFile!!.exists()) {
            try {
                mFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 将mp4 文件流写入本地.
     */
    private fun writeMp4ToNative(file: File, inputStream: InputStream) {
            // Copies in 1024-byte chunks until read returns -1, then flushes and closes both
            // streams.
            try {
                var fos = FileOutputStream(file)
                var buf = ByteArray(1024)
                var len = inputStream.read(buf)
                while (len != -1) {
                    fos.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                fos.flush()
                fos.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1025 is handled; if either the read or the write external storage
        // permission is still missing, a toast tells the user.
        if (requestCode == 1025) {
            if (!XXPermissions.isGranted(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || !XXPermissions.isGranted(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                toast("用户没有在权限设置页授予权限")
            }
        }
    }
}
