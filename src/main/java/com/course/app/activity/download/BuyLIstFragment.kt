/*
 * Shows the PPTs the user has bought and lets each one be downloaded into the app's external "ppt"
 * folder, then opened or shared. initView reads the url, title and headUrl extras from the host
 * activity and builds a list adapter whose rows wire start, open and share buttons. It then
 * requests the bought list, and only that answer attaches the adapter and fills mDownloadBean. A
 * download goes through DownloadUtil, updates the row and a per-day counter, and marks the item as
 * downloaded. Open and share on an item not yet downloaded set downloadType or openType, start the
 * download, and run again once it succeeds.
 */
package com.course.app.activity.download

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.course.app.activity.base.BaseFragment
import com.course.app.adapter.DownloadInfoAdapter
import com.course.app.data.DownloadBean
import com.course.app.databinding.FragmentBuyDownloadBinding
import com.course.app.info.PptBuyListInfo
import com.course.app.util.DownloadUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.course.common.ext.openFile
import com.course.common.util.ToastHelper
import com.course.common.view.RoundCornerImageView
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import me.simple.ktx.isNotNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.devio.hi.ui.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Its views are inflated through FragmentBuyDownloadBinding, but the list, refresh layout and
 * frame layouts are looked up through the host activity.
 */
class BuyLIstFragment: BaseFragment<FragmentBuyDownloadBinding>(FragmentBuyDownloadBinding::inflate) {
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Built in initView, but it is given to the RecyclerView only when the bought list arrives, so
     * the list stays empty if the request fails.
     */
    var mDownloadInfoAdapter: DownloadInfoAdapter? = null
    var url: String? = null
    var title: String? = null
    var headUrl: String? = null
    var imgPath: String? = null
    /**
     * Holds "share_download" while a share waits for its download. It is set back to
     * "start_download" after that download succeeds or fails, and the start button plays no click
     * sound while it is set.
     */
    var downloadType = "start_download"
    /**
     * Works like downloadType, holding "open_download" while an open waits for its download.
     */
    var openType = "start_download"

    /**
     * Items from the server, in adapter order; the button handlers and the success callback look
     * items up here by row position.
     */
    var mDownloadBean = ArrayList<DownloadBean>()
    var mDownloadSave = ArrayList<DownloadBean>()
    /**
     * Sent as pageNum; nothing in this class changes it, so every request asks for the first page.
     */
    var page = 1
    /** Items whose download is running; a row bound to one again keeps its in-progress guard. */
    private val downloading = HashSet<DownloadBean>()

    var mDownloadBeanList: List<DownloadBean>? = ArrayList()
    /**
     * Taken once when the fragment is created, in milliseconds, and reused as both the signed
     * timestamp and the request parameter on every list call.
     */
    val timestamp = System.currentTimeMillis().toString()

    companion object {
        // Starts the host activity without extras, so initView reads null url, title and headUrl.
        fun launch(context: Context) {
            context.startActivity(Intent(context, BuyAndDownloadActivity::class.java))
        }
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?, headUrl: String?) {
            // The extra keys match the ones initView reads back from the activity intent.
            val intent = Intent(context, BuyAndDownloadActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("headUrl", headUrl)
            context.startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    @SuppressLint("ResourceType")
    fun initView() {
        // Read from the host activity's intent, not from fragment arguments.
        url = requireActivity().intent.getStringExtra("url")
        title = requireActivity().intent.getStringExtra("title")
        headUrl = requireActivity().intent.getStringExtra("headUrl")
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            requireActivity().finish()
        }
        // Found through the activity, so these ids must exist in the activity's view hierarchy.
        mRefreshLayout = requireActivity().findViewById(R.id.mRefreshLayout)
        mRecyclerView = requireActivity().findViewById(com.course.app.R.id.mRecyclerView_buy)
        val mFrameLayout01 = requireActivity().findViewById<FrameLayout>(com.course.app.R.id.mFrameLayout01)
        val mFrameLayout02 = requireActivity().findViewById<FrameLayout>(com.course.app.R.id.mFrameLayout02)

        // Each bind rewires the row's three buttons with closures over that bean, row position and
        // holder.
        mDownloadInfoAdapter = object : DownloadInfoAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val bean = this.getDatas()[position]
                // Marks the item the row shows now; download callbacks write to the row only
                // while it still shows their item.
                holder.itemView.tag = bean
                with(holder) {
                    val iv_video = getView<RoundCornerImageView>(com.course.app.R.id.iv_video)
                    val download_progress = getView<ProgressBar>(com.course.app.R.id.download_progress)
                    Glide.with(requireActivity()).load(bean.headUrl)
                        .error(com.course.app.R.mipmap.bg_home_defult)
                        .placeholder(com.course.app.R.mipmap.bg_home_defult)
                        .into(iv_video)

                    val tv_title = getView<TextView>(com.course.app.R.id.tv_title)
                    val tv_open = getView<TextView>(com.course.app.R.id.tv_open)
                    tv_title.text = bean.title
                    val tv_start = getView<TextView>(com.course.app.R.id.tv_start)
                    val tv_share = getView<TextView>(com.course.app.R.id.tv_share)
                    // isSelced marks a finished download. Such a row shows the re-download label,
                    // full progress and an enabled open label; otherwise it shows start, zero
                    // progress and "open (not downloaded)".
                    if (bean.isSelced) {
                        tv_start.text = "重新下载"
                        download_progress.progress = 100
                        tv_open.text = "打开"
                    } else {
                        tv_start.text = "开始下载"
                        download_progress.progress = 0
                        tv_open.text = "打开(未下载)"
                    }
                    // A running download overrides the label, so a recycled row bound to that item
                    // still blocks a second start.
                    if (downloading.contains(bean)) tv_start.text = "正在下载中..."

                    // The button's own text acts as its state. Start and the failure label
                    // ("下载失败，重新下载" is not equal to "重新下载") download at once, the success and
                    // re-download labels ask first, and any text containing the downloading label
                    // only shows a toast.
                    tv_start.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // clicks triggered by share/open run without the click sound
                            if (!downloadType.equals("share_download") && !openType.equals("open_download")) {
                                SoundEffectManager.playClick()
                            }
                            if (tv_start.text.toString() != "重新下载" && tv_start.text.toString() != "下载成功" && !tv_start.text.toString().contains("正在下载中")) {
                                download()
                            } else {
                                if (tv_start.text.toString().contains("正在下载中")) {
                                    toast("正在下载中，请勿重复点击下载。")
                                } else {
                                    val builder = AlertDialog.Builder(requireActivity())
                                    builder.setTitle("温馨提示")
                                    // Members are told that re-downloading uses one of the day's
                                    // downloads, since only successes are counted.
                                    if (SP.mMember) {
                                        builder.setMessage("是否消耗一次下载次数，重新下载？")
                                    } else {
                                        builder.setMessage("是否重新下载？")
                                    }
                                    builder.setPositiveButton("确定") { dialogInterface: DialogInterface, i: Int ->
                                        download()
                                    }
                                    builder.setNegativeButton("取消") { dialogInterface, i ->
                                        dialogInterface.dismiss()
                                        return@setNegativeButton
                                    }
                                    builder.show()
                                }
                            }
                        }

                        // && binds tighter than ||, so the test is (not VIP and not member) or
                        // today's count < SP.memberNumber. For example, with memberNumber 3 and a
                        // stored count of 3 for today, 3 < 3 is false, so a member gets the limit
                        // toast.
                        private fun download() {
                            // non-members download freely; members are limited per day
                            if (!VIPUtils.VIP && !SP.mMember || requireActivity()
                                    .getSharedPreferences("download_count", Context.MODE_PRIVATE)
                                    .getInt(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), 0)
                                < SP.memberNumber
                            ) {
                                val externalFilesDir = requireActivity().getExternalFilesDir("ppt")!!
                                // The folder is created if absent before DownloadUtil writes into
                                // it.
                                if (!externalFilesDir.exists()) {
                                    externalFilesDir.mkdir()
                                }
                                val url = bean.url
                                // Slashes and backslashes become underscores so a title cannot
                                // name a subfolder. For example, title "A/B" gives "A_B.pptx".
                                val fileName = (bean.title + ".pptx").replace('/', '_').replace('\\', '_')
                                val dest = File(externalFilesDir, fileName)
                                // Added before the request starts so that a rebind during the
                                // download keeps the in-progress label.
                                downloading.add(bean)
                                DownloadUtil.get().download(url, fileName, externalFilesDir.absolutePath,
                                    object : DownloadUtil.OnDownloadListener {
                                        override fun onDownloadSuccess() {
                                            // Nothing to show once the screen has been left.
                                            activity?.runOnUiThread {
                                                // Removed before any row writes, so a rebind from
                                                // here on shows the finished state.
                                                downloading.remove(bean)
                                                // Captured once so every row write below uses the
                                                // same answer.
                                                val shown = holder.itemView.tag === bean
                                                Log.i("注意", "下载成功")
                                                ToastHelper.showToast(requireActivity(), "下载成功")
                                                // count today's downloads
                                                val sharedPreferences = requireActivity()
                                                    .getSharedPreferences("download_count", Context.MODE_PRIVATE)
                                                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                                                // Keyed by today's date in the default locale, so
                                                // each day starts from 0. A second success today
                                                // turns a stored 1 into 2.
                                                val count = sharedPreferences.getInt(date, 0) + 1
                                                sharedPreferences.edit().putInt(date, count).apply()
                                                if (shown) {
                                                    tv_start.text = "下载成功"
                                                    tv_open.text = "打开"
                                                }
                                                // position is the row this bean was bound to when
                                                // the click happened.
                                                val downloaded = mDownloadBean[position]
                                                downloaded.isSelced = true
                                                // Only the file name is kept; openFolder and
                                                // sharePPT resolve it against the same "ppt" folder.
                                                downloaded.sdURL = dest.name
                                                // A row that was bound to another item meanwhile is
                                                // left alone; the item's own row is bound again.
                                                if (!shown) mDownloadInfoAdapter!!.notifyItemChanged(position)
                                                // Finishes a share that was waiting for this
                                                // download. The click runs only if the row still
                                                // shows the item, but the flag is cleared in both
                                                // cases.
                                                if (downloadType.equals("share_download")) {
                                                    if (shown) tv_share.callOnClick()
                                                    downloadType = "start_download"
                                                }
                                                if (openType.equals("open_download")) {
                                                    if (shown) tv_open.callOnClick()
                                                    openType = "start_download"
                                                }
                                            }
                                        }

                                        override fun onDownloading(progress: Int) {
                                            Log.i("注意", "$progress%")
                                            // Progress for an item whose row now shows another
                                            // item is dropped.
                                            if (holder.itemView.tag !== bean) return
                                            download_progress.progress = progress
                                            tv_start.text = "正在下载中..."
                                        }

                                        override fun onDownloadFailed() {
                                            // Clears a pending share or open so a later successful
                                            // download does not run it.
                                            downloadType = "start_download"
                                            openType = "start_download"
                                            downloading.remove(bean)
                                            Log.i("注意", "下载失败")
                                            // A rebound row is refreshed instead, so the item's
                                            // own row is bound again and loses the in-progress
                                            // label.
                                            if (holder.itemView.tag === bean) tv_start.text = "下载失败，重新下载"
                                            else mDownloadInfoAdapter!!.notifyItemChanged(position)
                                        }
                                    })
                                return
                            }
                            toast("今日下载次数已达上限,请明天在来")
                        }
                    })

                    // The "open (not downloaded)" label means no file yet, so it marks a pending
                    // open and starts the download; on success the open click runs again.
                    tv_open.setOnClickListener {
                        SoundEffectManager.playClick()
                        if (tv_open.text.toString() == "打开(未下载)") {
                            openType = "open_download"
                            tv_start.callOnClick()
                        } else {
                            // sdURL is a name relative to the "ppt" folder; openFolder shows a
                            // toast when the file is gone.
                            if (mDownloadBean[position].sdURL != null && mDownloadBean[position].isNotNull()) {
                                val sdURL = mDownloadBean[position].sdURL
                                openFolder(sdURL)
                            } else {
                                ToastHelper.showToast(requireActivity(), "没有文件")
                            }
                        }
                    }
                    // A non-empty sdURL shares at once, an empty one (the value set when the list
                    // loads) starts a download and shares on success, and null only shows a toast.
                    tv_share.setOnClickListener {
                        SoundEffectManager.playClick()
                        if (mDownloadBean[position].sdURL != null && mDownloadBean[position].isNotNull()) {
                            val sdURL = mDownloadBean[position].sdURL
                            if (sdURL != null && sdURL.isNotEmpty()) {
                                sharePPT(mDownloadBean[position])
                            } else {
                                downloadType = "share_download"
                                tv_start.callOnClick()
                            }
                        } else {
                            ToastHelper.showToast(requireActivity(), "请点击下载")
                        }
                    }
                }
            }
        }
        // Runs after the adapter exists, because the list answer uses mDownloadInfoAdapter!! to
        // show the rows.
        getOldDownloadList()
        setListener()
    }

    private fun getOldDownloadList() {
        paymentAllList()
    }

    /**
     * Resolves the stored name against the "ppt" folder and shows a toast instead of sharing when
     * the file is gone.
     */
    fun sharePPT(mDownList: DownloadBean) {
        val file = File(
            requireActivity().getExternalFilesDir("ppt"),
            mDownList.sdURL
        )
        if (!file.exists()) {
            Toast.makeText(requireActivity(), "找不到文件,请先下载", Toast.LENGTH_SHORT).show()
            return
        }
        sysShareView(file)
    }

    /**
     * Opens the file through the common openFile helper, after checking that it exists.
     */
    fun openFolder(path: String) {
        val file = File(requireActivity().getExternalFilesDir("ppt"), path)
        if (!file.exists()) {
            Toast.makeText(requireActivity(), "找不到文件", Toast.LENGTH_SHORT).show()
            return
        }
        openFile(requireActivity(), file)
    }

    private fun openAssignFolder(path: String) {
        val file = File(path)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(Uri.fromFile(file), "file/*")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a signed JSON query for bought PPTs and, on the main thread, appends the rows to
     * mDownloadBean and attaches the adapter. The Retrofit instance has no converter, so the body
     * is read as raw text and parsed with Gson.
     */
    private fun paymentAllList() {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val mApi = retrofit.create(APi::class.java);
        val map1: MutableMap<String, String> =
            HashMap()
        map1["isAsc"] = ""
        map1["orderByColumn"] = ""
        // Page size 50 with page 1, so at most the first 50 bought items are requested.
        map1["pageNum"] = page.toString()
        map1["pageSize"] = "50"
        map1["pptId"] = ""
        // The same unchanged map is serialized for the signature and for the body, so the signed
        // JSON matches the JSON that is sent.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(map1))
        val call: Call<ResponseBody> = mApi.buyPptList(
            sign, timestamp, SP.mToken, Gson().toJson(map1)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("JWWSDK", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The screen may have been left before the answer came.
                if (!isAdded) return
                try {
                    // A response without a body throws here and lands in the catch below.
                    val responseBody: ResponseBody = response.body()!!
                    val str: String = responseBody.string()
                    val mPptBuyListInfo: PptBuyListInfo? =
                        Gson().fromJson(str, PptBuyListInfo::class.java)
                    Log.e("paymentAllList", "onResponse: $mPptBuyListInfo")
                    // An empty or missing rows list still reaches updateData, so the adapter is
                    // attached with no items.
                    if (mPptBuyListInfo != null && mPptBuyListInfo.rows.isNotNull() && mPptBuyListInfo.rows.size > 0) {
                        for (i in 0..mPptBuyListInfo.rows.size - 1) {
                            if (i > 50) return
                            // Each row's pptContentVo supplies the download link, name and image;
                            // the "" argument is the empty file name that the share button treats
                            // as "not downloaded".
                            mDownloadBean.add(
                                DownloadBean(
                                    mPptBuyListInfo.rows[i].pptContentVo.pptDownload,
                                    mPptBuyListInfo.rows[i].pptContentVo.pptName,
                                    mPptBuyListInfo.rows[i].pptContentVo.pptImg,
                                    false, "", true
                                )
                            )
                        }
                    }
                    // The adapter is given the list, then attached with a vertical layout manager,
                    // and only then told that the data changed.
                    mDownloadInfoAdapter!!.updateData(mDownloadBean)
                    mRecyclerView!!.layoutManager = LinearLayoutManager(requireActivity())
                    mRecyclerView!!.adapter = mDownloadInfoAdapter
                    mDownloadInfoAdapter!!.notifyDataSetChanged()
                    Log.e("paymentAllList:", "上报成功$str")
                } catch (e: Exception) {
                    // An error status (null body) or a malformed body ends here too.
                    Log.e("paymentAllList:", "$e")
                    ToastUtils.showLongToast(requireActivity(), e.toString())
                    e.printStackTrace()
                }
            }
        })
    }

    private fun sysShareView(file: File) {
        var contentUri: Uri? = null // 在本示例中为content类型的Uri,低版本中则为file类型的Uri
        // On Android N and later, with a target of N or later, a file Uri cannot be passed to
        // another app, so a FileProvider content Uri is used. Its authority, package name plus
        // ".fileProvider", must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N) {
            contentUri =
                FileProvider.getUriForFile(
                    requireActivity().applicationContext,
                    requireActivity().application.packageName + ".fileProvider",
                    file
                )
        } else {
            contentUri = Uri.fromFile(file)
        }
        val video = Intent()
        video.action = Intent.ACTION_SEND
        video.putExtra(
            Intent.EXTRA_STREAM,
            contentUri
        ) // EXTRA_STREAM为文件类型定义的Extra常量
        video.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        video.type = "*/*" //分享文件类型
        // Opens the system chooser so the user picks the app that receives the file.
        val sChooser = Intent.createChooser(video, "Here is the title of Select box")
        startActivity(sChooser)
    }

    /**
     * Returns an ACTION_GET_CONTENT intent that accepts any openable content type.
     */
    fun getPPTFileIntent(mPPT: String?): Intent? {
        val mFile = File(mPPT)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*") //设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    /**
     * Pull-to-refresh and load-more both close at once without requesting the list again.
     */
    fun setListener() {
        val mlist: MutableList<Any> = ArrayList()
        binding.mRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
        }
    }

    /**
     * Sends the same first-page request as getOldDownloadList.
     */
    private fun getDownloadList() {
        paymentAllList()
    }
}
