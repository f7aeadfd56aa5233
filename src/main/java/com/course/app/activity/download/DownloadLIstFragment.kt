/*
 * Lists PPT files that the user can download, open and share, and keeps the list of past downloads
 * as JSON in shared preferences. initView reads the item passed in the host activity's intent and
 * builds a row adapter whose buttons drive each download. getOldDownloadList then puts that item
 * ahead of up to 100 stored ones and attaches the adapter. A successful download writes the file
 * under the app's external "ppt" directory, adds one to a per-day tally, marks the item as done
 * and saves the whole list again. The downloadType and openType flags let the share and open
 * buttons start a download and then finish their own action once it succeeds.
 */
package com.course.app.activity.download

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
import com.course.app.databinding.FragmentPptDownloadBinding
import com.course.app.info.PptBuyListInfo
import com.course.app.util.DownloadUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.course.common.ext.openFile
import com.course.common.util.SPUtils
import com.course.common.util.ToastHelper
import com.course.common.view.RoundCornerImageView
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.simple.ktx.isNotNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.devio.hi.ui.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Needs a host activity whose layout holds the refresh layout and recycler view that initView
 * looks up, because getOldDownloadList dereferences the recycler view with !!.
 */
class DownloadLIstFragment : BaseFragment<FragmentPptDownloadBinding>(FragmentPptDownloadBinding::inflate) {

    /**
     * Set to "share_download" by the share button when the item has no saved file. A successful
     * download then clicks share on the row and sets this back to "start_download"; a failed one
     * also sets it back. While it is set, the start button plays no click sound of its own.
     */
    var downloadType:String = "start_download"
    /**
     * Set to "open_download" by the open button when nothing is downloaded yet. Success clicks
     * open on the row and sets this back to "start_download"; failure sets it back as well.
     */
    var openType:String = "start_download"
    var imgPath:String? = null
    var url:String? = null
    var title:String? = null
    var headUrl:String? = null

    /**
     * Holds the rows that are shown and saved: the intent's item first, then the stored history.
     * Success handlers look up their item here by position and serialize the whole list under the
     * "DownloadLIstActivity" key.
     */
    var mDownloadBean: ArrayList<DownloadBean> = ArrayList()
    var mDownloadSave: ArrayList<DownloadBean> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Sent as pageNum in the request built by paymentAllList.
     */
    var page:Int = 1
    /** Items whose download is running; a row bound to one again keeps its in-progress guard. */
    private val downloading = HashSet<DownloadBean>()
    /**
     * The list decoded from preferences; it stays null when Gson finds nothing to decode.
     */
    var mDownloadBeanList:List<DownloadBean>? = null
    /**
     * Reads the extras, wires the back button and builds the adapter before getOldDownloadList
     * runs, since that method dereferences the adapter with !!.
     */
    fun initView(){
        url = requireActivity().intent.getStringExtra("url")
        title = requireActivity().intent.getStringExtra("title")
        headUrl = requireActivity().intent.getStringExtra("headUrl")

        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            requireActivity().finish()
        }
        mRefreshLayout = requireActivity().findViewById(R.id.mRefreshLayout)
        mRecyclerView = requireActivity().findViewById(R.id.mRecyclerView)
        val frameLayout:FrameLayout? = requireActivity().findViewById(com.course.app.R.id.mFrameLayout01)
        val frameLayout02:FrameLayout? = requireActivity().findViewById(com.course.app.R.id.mFrameLayout02)
        // Each bind attaches all three click listeners again, so every listener captures this
        // row's views and the position at bind time.
        mDownloadInfoAdapter = object :DownloadInfoAdapter(requireActivity()){
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val bean = datas[position]
                // Marks the item the row shows now; download callbacks write to the row only
                // while it still shows their item.
                holder.itemView.tag = bean
                val iv_video:RoundCornerImageView = holder.getView(com.course.app.R.id.iv_video)
                val download_progress:ProgressBar = holder.getView(com.course.app.R.id.download_progress)
                Glide.with(requireActivity())
                    .load(bean.headUrl)
                    .error(com.course.app.R.mipmap.bg_home_defult)
                    .placeholder(com.course.app.R.mipmap.bg_home_defult)
                    .into(iv_video)
                val tv_title:TextView = holder.getView(com.course.app.R.id.tv_title)


                val tv_open:TextView = holder.getView(com.course.app.R.id.tv_open)
                tv_title.text = bean.title
                val tv_start:TextView = holder.getView(com.course.app.R.id.tv_start)
                val tv_share:TextView = holder.getView(com.course.app.R.id.tv_share)
                // isSelced marks a finished download: the start button then asks before
                // downloading again, and open is labelled as available.
                if (bean.isSelced){
                    tv_start.text = "重新下载"
                    download_progress.progress = 100
                    tv_open.text = "打开"
                }else{
                    tv_start.text = "开始下载"
                    download_progress.progress = 0
                    tv_open.text = "打开(未下载)"
                }
                // Overrides the label so that a row bound again during a download still reaches
                // the guard below, which checks the label text rather than the set.
                if (downloading.contains(bean)) tv_start.text = "正在下载中..."
                tv_start.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        // When share or open started the chain they have already played a sound,
                        // so none is played here.
                        if (!downloadType.equals("share_download") && !openType.equals("open_download")){
                            SoundEffectManager.playClick()
                        }
                        // Labels for a finished or running download go through this branch; "开始下载"
                        // and the failure label start a download at once.
                        if (tv_start.text.toString() == "重新下载" || tv_start.text.toString() == "下载成功" || tv_start.text.toString().contains("正在下载中")){
                            if (tv_start.text.toString().contains("正在下载中")){
                                toast("正在下载中，请勿重复点击下载。")
                                return
                            }
                            val builder = AlertDialog.Builder(requireActivity())
                            builder.setTitle("温馨提示")
                            // Only members are told that downloading again uses up one of the
                            // day's downloads.
                            if (SP.mMember){
                                builder.setMessage("是否消耗一次下载次数，重新下载？")
                            }else{
                                builder.setMessage("是否重新下载？")
                            }
                            builder.setPositiveButton("确定",
                                DialogInterface.OnClickListener { dialog, which ->
                                    download()
                                })
                            builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                            builder.show()
                        }else{
                            download()
                        }
                    }

                    // Members and VIP users are capped per day. The tally is stored under today's
                    // yyyy-MM-dd key, so a new date starts again from 0. With memberNumber 5 and a
                    // stored count of 5, the download is refused; with a count of 4 it goes ahead.
                    private fun download() {
                        if (VIPUtils.VIP || SP.mMember){
                            val sharedPreferences =
                                requireActivity().getSharedPreferences("download_count", Context.MODE_PRIVATE)
                            val todayDate =
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                            val count = sharedPreferences.getInt(todayDate, 0)
                            if (count >= SP.memberNumber) {
                                toast("今日下载次数已达上限,请明天在来")
                                return
                            }
                        }
                        //获取app的私有目录下的ppt文件，传入的filename是自定义的
                        val dirPath = requireActivity().getExternalFilesDir("ppt")!!
                        if (!dirPath.exists()) {
                            dirPath.mkdir()
                        }
                        val Url: String = bean.url
                        // The title becomes the file name, so two items with the same title write
                        // the same file.
                        val filename = "${bean.title}.pptx"
                        var file: File = File(dirPath, filename)
                        // A title such as "../a" resolves to a file outside the directory; the
                        // check rejects it and the row shows the failure label.
                        if (!isWithinDir(dirPath, file)) {
                            Log.i("注意", "下载失败")
                            tv_start.text = "下载失败，重新下载"
                            return
                        }
                        // Added before the request starts, so a row bound during the download
                        // shows the running label straight away.
                        downloading.add(bean)
                        DownloadUtil.get()
                            .download(Url, filename, dirPath.absolutePath, object : DownloadUtil.OnDownloadListener {
                                override fun onDownloadSuccess() {
                                    // The UI updates below are posted to the main thread; none
                                    // once the screen has been left.
                                    activity?.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            //下载完成进行相关逻辑操作
                                            downloading.remove(bean)
                                            // Compared by identity with the tag set at bind time,
                                            // to tell whether this row still shows the item.
                                            val shown = holder.itemView.tag === bean
                                            Log.i("注意", "下载成功")
                                            ToastHelper.showToast(requireActivity(), "下载成功")
                                            val sharedPreferences =
                                                requireActivity().getSharedPreferences(
                                                    "download_count",
                                                    Context.MODE_PRIVATE
                                                )
                                            val todayDate =
                                                SimpleDateFormat(
                                                    "yyyy-MM-dd",
                                                    Locale.getDefault()
                                                ).format(Date())
                                            // The tally grows on every successful download,
                                            // whether or not the user is capped, and download()
                                            // reads it back as its limit check.
                                            val count =
                                                sharedPreferences.getInt(
                                                    todayDate,
                                                    0
                                                ) + 1
                                            sharedPreferences.edit().putInt(todayDate, count).apply()
                                            if (shown) {
                                                tv_start.text = "下载成功"
                                                tv_open.text = "打开"
                                            }
                                            // Looked up in mDownloadBean by the bind-time
                                            // position. sdURL keeps only the file name, which
                                            // openFolder and sharePPT resolve against the ppt
                                            // directory again.
                                            var down = mDownloadBean[position]
                                            down.isSelced = true
                                            down.sdURL = file.name // 下载存储在sd卡的文件名
                                            // Rewrites the whole list, so isSelced and sdURL are
                                            // still there when the list is loaded again.
                                            SPUtils.put(
                                                requireActivity(),
                                                "DownloadLIstActivity",
                                                Gson().toJson(mDownloadBean)
                                            )
                                            // A row that was bound to another item meanwhile is
                                            // left alone; the item's own row is bound again.
                                            if (!shown) mDownloadInfoAdapter!!.notifyItemChanged(position)
                                            // callOnClick runs the share listener, which now finds
                                            // a file name and shares the file.
                                            if (downloadType.equals("share_download")){
                                                if (shown) tv_share.callOnClick()
                                                downloadType = "start_download"
                                            }
                                            if (openType.equals("open_download")){
                                                if (shown) tv_open.callOnClick()
                                                openType = "start_download"
                                            }
                                        }
                                    })
                                }

                                override fun onDownloading(progress: Int) {
                                    Log.i("注意", "" + progress + "%")
                                    // Progress for an item this row no longer shows is dropped.
                                    if (holder.itemView.tag !== bean) return
                                    download_progress.progress = progress
                                    tv_start.text = "正在下载中..."
                                }

                                override fun onDownloadFailed() {
                                    // Cleared so that a later, unrelated success does not share or
                                    // open anything.
                                    downloadType = "start_download"
                                    openType = "start_download"
                                    downloading.remove(bean)
                                    //下载异常进行相关提示操作
                                    Log.i("注意", "下载失败")
                                    if (holder.itemView.tag === bean) tv_start.text = "下载失败，重新下载"
                                    else mDownloadInfoAdapter!!.notifyItemChanged(position)
                                }
                            })
                    }
                })

                tv_open.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        SoundEffectManager.playClick()
                        // With no file yet, this sets openType and starts the download; the
                        // success handler then clicks open.
                        if (tv_open.text.toString() == "打开(未下载)"){
                            openType = "open_download"
                            tv_start.callOnClick()
                            return
                        }
                        if (mDownloadBean[position].sdURL!=null && mDownloadBean[position]!=null){
                            val sdURL = mDownloadBean[position].sdURL
                            openFolder(sdURL)
                        }else{
                            ToastHelper.showToast(requireActivity(),"没有文件")
                        }
                    }
                })


                tv_share.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        SoundEffectManager.playClick()
                        if (mDownloadBean[position].sdURL!=null && mDownloadBean[position]!=null){
                            // An empty file name makes the share wait for a download first; a null
                            // one only shows the "请点击下载" hint.
                            if (mDownloadBean[position].sdURL.isNullOrEmpty()){
                                downloadType = "share_download"
                                tv_start.callOnClick()
                            }else{
                                sharePPT(mDownloadBean[position])
                            }
                        }else{
                            ToastHelper.showToast(requireActivity(),"请点击下载")
                        }
                    }
                })
            }
        }

        // Runs after the adapter exists, because getOldDownloadList hands the list to it.
        getOldDownloadList()
        setListener()
    }

    /**
     * Adding the separator keeps a sibling path such as "ppt2/x" from passing as being inside
     * "ppt". An IOException while resolving canonical paths counts as being outside.
     */
    private fun isWithinDir(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    var mDownloadInfoAdapter:DownloadInfoAdapter? = null
    private fun getOldDownloadList() {
        // Reads the JSON that the success handler writes under the same key.
        var fromJson = SPUtils.getString(requireActivity(), "DownloadLIstActivity")
        mDownloadBeanList = Gson().fromJson(fromJson,
            object : TypeToken<List<DownloadBean>>() {}.type)
        mDownloadBean.clear()
        // The intent's item goes first and starts as not downloaded, even when the stored history
        // already has the same url.
        if (url!=null){
            mDownloadBean.add(DownloadBean(url, title, headUrl,false,"",false))
            mDownloadSave.add(DownloadBean(url, title, headUrl,false,"",false))
        }
        // count starts at 1 and return@forEach only skips the current element. So elements 1 to
        // 100 are added, count reaches 101, and every later one is skipped. That gives at most 100
        // stored items plus the intent's one.
        var count = 1
        if (mDownloadBeanList.isNotNull()){
            mDownloadBeanList!!.forEach {
                // 最多载入100条历史记录
                if (count > 100){
                    return@forEach
                }
                count++
                mDownloadBean.add(it)
            }
        }
        mDownloadInfoAdapter!!.updateData(mDownloadBean)
        mRecyclerView!!.layoutManager = LinearLayoutManager(requireActivity())
        mRecyclerView!!.adapter = mDownloadInfoAdapter
        mDownloadInfoAdapter!!.notifyDataSetChanged()
    }
    /**
     * Shares a file by the name stored in sdURL, looked up in the ppt directory; if the file is
     * gone, it only shows a toast.
     */
    fun sharePPT(mDownList: DownloadBean){
        val dirPath = requireActivity().getExternalFilesDir("ppt")
        var file = File(dirPath, mDownList.sdURL)
        if (!file.exists()){
            Toast.makeText(requireActivity(), "找不到文件,请先下载",Toast.LENGTH_SHORT).show()
            return
        }
        sysShareView(file)
    }
    /**
     * Resolves the stored file name against the ppt directory and hands the file to the openFile
     * extension; a missing file only shows a toast.
     */
    fun openFolder(path: String){
        val dirPath = requireActivity().getExternalFilesDir("ppt")
        var file = File(dirPath, path)
        if (!file.exists()){
            Toast.makeText(requireActivity(), "找不到文件",Toast.LENGTH_SHORT).show()
            return
        }
        requireActivity().openFile(file)
    }
    /**
     * Sends a GET_CONTENT request with a plain file URI; when no app takes it, the exception is
     * only printed.
     */
    private fun openAssignFolder(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = Uri.fromFile(file)
        intent.setDataAndType(uri, "file/*")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Taken once when the fragment is created, so every paymentAllList call signs and sends the
     * same value.
     */
    val timestamp = System.currentTimeMillis().toString()

    /**
     * Posts the paging parameters as JSON, signed from the timestamp and that JSON, with the
     * token. It receives a raw ResponseBody because this Retrofit instance has no converter. The
     * result is only decoded into PptBuyListInfo and logged.
     */
    private fun paymentAllList() {
        val service: APi =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build()
                .create(APi::class.java)
        val map: MutableMap<String, String> = HashMap()
        map["isAsc"] = ""
        map["orderByColumn"] = ""
        map["pageNum"] = page.toString()
        // Asks for 50 records per page.
        map["pageSize"] = "50"
        map["pptId"] = ""
        service.buyPptList(
            SignUtils.addSign(
                timestamp,
                Gson().toJson(map)
            ),
            timestamp,
            SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    try {
                        // A missing body makes !! throw here; the catch below logs the exception
                        // and shows its text in a toast.
                        val string = response.body()!!.string()
                        var mPptBuyListInfo = Gson().fromJson(string, PptBuyListInfo::class.java)
                        Log.e("paymentAllList", "onResponse: $mPptBuyListInfo")
                        Log.e("paymentAllList:", "上报成功" + string)
                    } catch (e: Exception) {
                        Log.e("paymentAllList:", e.toString())
                        ToastUtils.showLongToast(requireActivity(), e.toString())
                        e.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e("JWWSDK", t.toString())
                }
            })
    }
    private fun sysShareView(file: File) {
        // A content URI is used only when both the target SDK and the running system are Android
        // 7.0 or newer. The authority is the package name plus ".fileProvider", and a provider
        // must be declared with that authority.
        val uri:Uri = if (requireActivity().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            FileProvider.getUriForFile(
                requireActivity().applicationContext,
                requireActivity().application.packageName.toString() + ".fileProvider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The share chooser is started in a new task, which a context outside an activity would
        // also need.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .or(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.type = "*/*"
        val chooser = Intent.createChooser(intent, "Here is the title of Select box")
        startActivity(chooser)
    }
    /**
     * Builds an intent to pick any openable document; the path argument becomes a File, but the
     * returned intent does not carry it.
     */
    fun getPPTFileIntent(param: String): Intent {
        val file = File(param)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }
    /**
     * Both pull gestures end at once, so neither refreshing nor loading more changes the list.
     */
    fun setListener() {
        var mRecyclerArray: MutableList<Any> = ArrayList()
        binding.mRefreshLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh()
            }
        })
        binding.mRefreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore()
            }
        })
    }
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Only passes the call on to paymentAllList.
     */
    private fun getDownloadList() {
        paymentAllList()
    }

    companion object {
        /**
         * Starts BuyAndDownloadActivity with no extras, so initView finds url null and the list
         * shows only stored history.
         */
        fun launch(context: Context) {
            val intent = Intent(context, BuyAndDownloadActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic
        fun launch(context: Context, url:String?, title:String?, headUrl:String?) {
            val intent = Intent(context, BuyAndDownloadActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            intent.putExtra("headUrl",headUrl)
            context.startActivity(intent)
        }
    }
}
