/*
 * Shows a list of PPT items with download, open and share actions for each row. getOldDownloadList
 * builds mDownloadBean from an optional item passed in the launch extras plus up to 100 saved
 * history items. paymentAllList then appends purchased items fetched from the server, saves the
 * merged list as JSON and only then gives the list to the adapter. Each row's download goes into
 * the app's external "ppt" folder, counts toward a per-day counter, marks the item and saves the
 * list again. The downloadType and openType flags let a share or open click start a download first
 * and repeat itself once that download succeeds.
 */
package com.course.app.activity.download

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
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
import com.course.app.activity.base.BaseActivity
import com.course.app.adapter.DownloadInfoAdapter
import com.course.app.data.DownloadBean
import com.course.app.databinding.ActivityPptDownloadBinding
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The layout is inflated through the base class; initView must run after super.onCreate so the
 * binding and views exist.
 */
class BuyLIstActivity : BaseActivity<ActivityPptDownloadBinding>(ActivityPptDownloadBinding::inflate) {
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    var mDownloadInfoAdapter: DownloadInfoAdapter? = null
    /**
     * Holds the history exactly as parsed from preferences; it is null when nothing has been saved
     * yet.
     */
    var mDownloadBeanList: List<DownloadBean?>? = null
    var headUrl: String? = null
    var url: String? = null
    var title: String? = null
    /**
     * Set to "share_download" by a share click on an item with no file. It is reset by a
     * successful or failed download.
     */
    var downloadType: String = "start_download" //点击分享后判断是否会自动调起分享
    var openType: String = "start_download" //点击打开后判断是否会自动调起打开PPT
    /**
     * Holds the rows shown and persisted. Row callbacks index it by the position the row was bound
     * at.
     */
    var mDownloadBean: ArrayList<DownloadBean> = ArrayList()
    var mDownloadSave: ArrayList<DownloadBean> = ArrayList()
    /**
     * Sent as pageNum in the purchase-list request.
     */
    var page = 1
    /** Items whose download is running; a row bound to one again keeps its in-progress guard. */
    private val downloading = HashSet<DownloadBean>()
    /**
     * Captured once per activity instance, so every request from it is signed and sent with the
     * same timestamp.
     */
    val timestamp: String = System.currentTimeMillis().toString()

    var imgPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        headUrl = intent.getStringExtra("headUrl")

        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        mRefreshLayout = findViewById(R.id.mRefreshLayout)
        mRecyclerView = findViewById(R.id.mRecyclerView)
        val mFrameLayout01 = findViewById<FrameLayout>(com.course.app.R.id.mFrameLayout01)
        val mFrameLayout02 = findViewById<FrameLayout>(com.course.app.R.id.mFrameLayout02)
        mDownloadInfoAdapter = object : DownloadInfoAdapter(this@BuyLIstActivity) {
            override fun onBindView(
                holder: BaseRecyclerHolder,
                position: Int
            ) {
                // Bound to the item at this position; all listeners below capture this bean, the
                // holder and the position.
                val bean = getDatas()[position]
                // Marks the item the row shows now; download callbacks write to the row only
                // while it still shows their item.
                holder.itemView.tag = bean
                val ivVideo: RoundCornerImageView =
                    holder.getView(com.course.app.R.id.iv_video)
                val download_progress: ProgressBar =
                    holder.getView(com.course.app.R.id.download_progress)
                Glide.with(this@BuyLIstActivity).load(bean.headUrl)
                    .error(com.course.app.R.mipmap.bg_home_defult)
                    .placeholder(com.course.app.R.mipmap.bg_home_defult).into(ivVideo)
                val tv_title: TextView = holder.getView(com.course.app.R.id.tv_title)
                val tvOpen = holder.getView<TextView>(com.course.app.R.id.tv_open)
                tv_title.setText(bean.title)
                val tv_start: TextView = holder.getView(com.course.app.R.id.tv_start)
                val tv_share: TextView = holder.getView(com.course.app.R.id.tv_share)
                // Becomes true only in the success handler, so it marks items that have a
                // downloaded file.
                val isSelced = bean.isSelced
                if (isSelced) {
                    tv_start.text = "重新下载"
                    download_progress.progress = 100
                    tvOpen.setText("打开")
                } else {
                    tv_start.text = "开始下载"
                    download_progress.progress = 0
                    tvOpen.setText("打开(未下载)")
                }
                // Applied after the other labels so a recycled row bound to a running download
                // shows the in-progress label, which the click handler checks.
                if (downloading.contains(bean)) tv_start.text = "正在下载中..."
                tv_start.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        // Clicks fired programmatically by a pending open or share stay silent.
                        if (downloadType!="share_download"&&openType!="open_download"){
                            SoundEffectManager.playClick()
                        }

                        // The current label picks the branch: the redownload or success label asks
                        // for confirmation and the in-progress label only warns. Any other label
                        // goes straight to download, including the start label and the failure
                        // label, since the failure text neither equals the redownload label nor
                        // contains the in-progress text.
                        if (tv_start.text.toString().equals("重新下载")||tv_start.text.toString().equals("下载成功")||tv_start.text.toString().contains("正在下载中")) {
                            if (tv_start.text.toString().contains("正在下载中")) {
                                toast("正在下载中，请勿重复点击下载。")
                            }else{

                                val builder = AlertDialog.Builder(this@BuyLIstActivity)
                                builder.setTitle("温馨提示")
                                // Members are told that confirming uses up one of their daily
                                // downloads.
                                if (SP.mMember){
                                    builder.setMessage("是否消耗一次下载次数，重新下载？")
                                }else{
                                    builder.setMessage("是否重新下载？")
                                }
                                builder.setPositiveButton("确定")
                                { dialog, which ->
                                    download()
                                }

                                builder.setNegativeButton("取消")
                                { dialog, which ->
                                    dialog.dismiss() //取消弹出框
                                }
                                val dialog = builder.show()

                            }
                        }else{
                            download()
                        }

                    }

                    private fun download() {
                        // Only VIP users or members are limited. The counter is keyed by today's
                        // date, so with memberNumber 5 and five successes today a sixth attempt
                        // stops here. Others skip the check but still increment the counter on
                        // success.
                        if(VIPUtils.VIP||SP.mMember){
                            val sharedPreferences = this@BuyLIstActivity.getSharedPreferences("download_count", MODE_PRIVATE)
                            val countToday = sharedPreferences.getInt(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), 0)
                            if (countToday>= SP.memberNumber){
                                toast("今日下载次数已达上限,请明天在来,或升级会员")
                                return
                            }
                        }


                        //内部存储路径
                        var folder = this@BuyLIstActivity.getExternalFilesDir("ppt")
                        // Throws IllegalStateException when external storage is unavailable, so no
                        // download starts.
                        checkNotNull(folder)
                        if (!folder.exists()) {
                            folder.mkdir()
                        }
                        val url: String = bean.url
                        // Slashes are replaced so the title cannot point into a subfolder. For
                        // example, "A/B" is saved as "A_B.pptx".
                        val title: String = (bean.title + ".pptx").replace('/', '_').replace('\\', '_')
                        val mAssignFilePath =  File(folder, title)
                        // Added before the request starts, so a rebind during the download already
                        // sees it as running.
                        downloading.add(bean)
                        DownloadUtil.get()
                            .download(url, title, folder.absolutePath,object :DownloadUtil.OnDownloadListener{
                                override fun onDownloadSuccess() {
                                    // Preference writes, list changes and view updates happen on
                                    // the UI thread.
                                    this@BuyLIstActivity.runOnUiThread{
                                            downloading.remove(bean)
                                            // Read once, so every view write below follows the
                                            // same decision about whether the row still shows this
                                            // bean.
                                            val shown = holder.itemView.tag === bean
                                            Log.i("注意", "下载成功")
                                            ToastHelper.showToast(this@BuyLIstActivity, "下载成功")
                                            val sharedPreferences =
                                                getSharedPreferences("download_count", MODE_PRIVATE)
                                            val CurrentTime =
                                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                                    Date()
                                                )
                                            val countToday = sharedPreferences.getInt(CurrentTime, 0)
                                            // Each success adds one to today's counter, which is
                                            // what the member limit above reads.
                                            sharedPreferences.edit().putInt(CurrentTime, countToday + 1).apply()
                                            if (shown) {
                                                tv_start.text = "下载成功"
                                                tvOpen.setText("打开")
                                            }
                                            mDownloadBean[position].isSelced = true
                                            // Only the file name is stored; openFolder and
                                            // sharePPT resolve it against the same "ppt" folder.
                                            mDownloadBean[position].sdURL = mAssignFilePath.name
                                            SPUtils.put(
                                                this@BuyLIstActivity,
                                                "DownloadLIstActivity",
                                                    Gson().toJson(mDownloadBean)
                                            )
                                            // A row that was bound to another item meanwhile is
                                            // left alone; the item's own row is bound again.
                                            if (!shown) mDownloadInfoAdapter!!.notifyItemChanged(position)

                                            // The pending share runs only if the row still shows
                                            // the bean, but the flag is reset either way so it
                                            // cannot fire for a later download.
                                            if (downloadType=="share_download"){
                                                if (shown) tv_share.callOnClick()
                                                downloadType="start_download"
                                            }
                                            if (openType=="open_download"){
                                                if (shown) tvOpen.callOnClick()
                                                openType="start_download"
                                            }

                                    }
                                }

                                override fun onDownloading(progress: Int) {
                                    Log.i("注意", "$progress%")
                                    // Progress for a bean whose row has been rebound to another
                                    // item is only logged.
                                    if (holder.itemView.tag !== bean) return
                                    download_progress.progress = progress
                                    tv_start.text = "正在下载中..."
                                }

                                override fun onDownloadFailed() {
                                    // Both pending actions are cleared so a later manual download
                                    // does not open or share by itself.
                                    downloadType="start_download"
                                    openType="start_download"
                                    downloading.remove(bean)
                                    Log.i("注意", "下载失败")
                                    if (holder.itemView.tag === bean) tv_start.text = "下载失败，重新下载"
                                    else mDownloadInfoAdapter!!.notifyItemChanged(position)
                                }

                            })
                    }

                })
                tvOpen.setOnClickListener {
                    SoundEffectManager.playClick()
                    // The not-downloaded label means there is no file yet. The flag makes the
                    // success handler click this button again after the download started here
                    // finishes.
                    if (tvOpen.text.toString()=="打开(未下载)"){
                        openType="open_download"
                        tv_start.callOnClick()
                    }else if (mDownloadBean[position].sdURL != null && mDownloadBean[position].isNotNull()) {
                        val s = mDownloadBean[position].sdURL
                        openFolder(s)
                    } else {
                        ToastHelper.showToast(this@BuyLIstActivity, "没有文件")
                    }
                }
                tv_share.setOnClickListener {
                    SoundEffectManager.playClick()
                    if (mDownloadBean[position].sdURL != null && mDownloadBean[position].isNotNull()) {
                        val s = mDownloadBean[position].sdURL
                        // New items carry an empty sdURL, so sharing them first downloads and then
                        // shares through the success handler.
                        if (s == null||s.length==0) {
                            downloadType="share_download"
                            tv_start.callOnClick()
                        }else {
                            sharePPT(mDownloadBean[position])
                        }
                    } else {
                        ToastHelper.showToast(this@BuyLIstActivity, "请点击下载")
                    }
                }
            }
        }
        getOldDownloadList()
        setListener()
    }

    /**
     * 获取历史下载数据
     */

    private fun getOldDownloadList() {
        // Gson returns null for a missing string, so mDownloadBeanList stays null when there is no
        // history.
        val string = SPUtils.getString(this@BuyLIstActivity, "DownloadLIstActivity")
        mDownloadBeanList =
            Gson().fromJson<List<DownloadBean?>>(string, object : TypeToken<List<DownloadBean?>?>() {}.type)
        mDownloadBean.clear()
        var index = 1
        // An item passed in the launch extras is always placed first. It is saved only when
        // paymentAllList persists the merged list.
        if (url!=null){
            mDownloadBean.add(DownloadBean(url,title,headUrl,false,"",false))
            mDownloadSave.add(DownloadBean(url,title,headUrl,false,"",false))
        }
        if (mDownloadBeanList.isNotNull()) {
            for (bean in mDownloadBeanList!!) {
                // index starts at 1 and is raised only for items that are added. After the 100th
                // item it is 101, so at most 100 history items are kept.
                if (index > 100) continue
                ++index
                mDownloadBean.add(bean!!)
            }
        }
        // The server items are appended after the local ones.
        paymentAllList()
    }

    /**
     * 分享PPT
     */
    internal fun sharePPT(mDownList: DownloadBean) {
        val folder = getExternalFilesDir("ppt")
        // Resolves the stored file name inside the same "ppt" folder that download writes to.
        val mShareFilePath =  File(folder, mDownList.sdURL)
        if (mShareFilePath.exists()) {
            sysShareView(mShareFilePath)
        } else {
            Toast.makeText(this@BuyLIstActivity, "找不到文件,请先下载", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 打开下载文件夹
     */
    internal fun openFolder(path: String) {
        val folder = getExternalFilesDir("ppt")
        val mAssignFilePath =  File(folder, path)
        if (!mAssignFilePath.exists()) {
            Toast.makeText(this@BuyLIstActivity, "找不到文件", Toast.LENGTH_SHORT).show()
            return
        }
        // openFile comes from the common extensions and is handed the resolved file.
        openFile(mAssignFilePath)
    }

    /**
     * Takes an absolute path. If no activity handles the intent, the exception is only printed.
     */
    private fun openAssignFolder(path: String) {
        val mAssignFilePath = File(path)
        if (!mAssignFilePath.exists()) {
            return
        }
        val intent = Intent("android.intent.action.GET_CONTENT") //系统共享的文件管理器
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(Uri.fromFile(mAssignFilePath), "file/*") //设置选择文件的类型
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds a new Retrofit client on each call and asks for page `page` with 50 rows. The list
     * reaches the RecyclerView only from one of the callbacks below.
     */
    private fun paymentAllList() {
        //创建retrofit对象
        val mRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build() //设置网络请求的Url地址
        //创建访问API的请求
        val request: APi = mRetrofit.create<APi>(APi::class.java)
        val map = HashMap<String, String>()
        map["isAsc"] = ""
        map["orderByColumn"] = ""
        map["pageNum"] = page.toString()
        map["pageSize"] = "50"
        map["pptId"] = ""
        // The signature covers the timestamp and the JSON of the map; the body is serialized again
        // from the same map.
        val sign: String =
            SignUtils.addSign(
                timestamp,
                Gson().toJson(map)
            )
        val call: Call<ResponseBody> = request.buyPptList(
            sign,
            timestamp, SP.mToken,
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        //发送网络请求（异步）
        call.enqueue(object : Callback<ResponseBody?> {
            //请求成功时回调
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                try {
                    // An error status gives a null body, and the resulting exception is caught
                    // below.
                    val r = response.body()!!.string()
                    val info = Gson().fromJson<PptBuyListInfo>(r, PptBuyListInfo::class.java)
                    Log.e("paymentAllList", "onResponse: $info")
                    if (info!=null){
                        if (info.rows.size>0){
                            for (i in 0..info.rows.size-1){
                                if (i>50){
                                    return
                                }
                                // Rows saved by an earlier load are already in the list.
                                if (mDownloadBean.any { it.url == info.rows.get(i).pptContentVo.pptDownload }) continue
                                mDownloadBean.add(DownloadBean(info.rows.get(i).pptContentVo.pptDownload,info.rows.get(i).pptContentVo.pptName,info.rows.get(i).pptContentVo.pptImg,false,"",true))
                            }
                        }
                        // The merged list is persisted, including the launch item and any new
                        // server rows.
                        SPUtils.put(
                            this@BuyLIstActivity,
                            "DownloadLIstActivity",
                                Gson().toJson(mDownloadBean)
                        )
                    }

                    mDownloadInfoAdapter!!.updateData(mDownloadBean)
                    // The layout manager and adapter are attached once the request ends; a failed
                    // request attaches them too, so the saved history still shows.
                    mRecyclerView!!.setLayoutManager(LinearLayoutManager(this@BuyLIstActivity))
                    mRecyclerView!!.setAdapter(mDownloadInfoAdapter)
                    mDownloadInfoAdapter!!.notifyDataSetChanged()
                    Log.e("paymentAllList:", "上报成功$r")
                } catch (e: Exception) {
                    // An error status (null body) or a malformed body ends here too.
                    Log.e("paymentAllList:", e.toString())
                    ToastUtils.showLongToast(this@BuyLIstActivity, e.toString())
                    e.printStackTrace()
                    mDownloadInfoAdapter!!.updateData(mDownloadBean)
                    mRecyclerView!!.setLayoutManager(LinearLayoutManager(this@BuyLIstActivity))
                    mRecyclerView!!.setAdapter(mDownloadInfoAdapter)
                    mDownloadInfoAdapter!!.notifyDataSetChanged()
                }
            }

            //请求失败时回调
            override fun onFailure(
                call: Call<ResponseBody?>,
                throwable: Throwable
            ) {
                // The list still appears, holding only the launch item and the saved history.
                Log.e("JWWSDK", throwable.toString())
                toast("网络异常,请稍后重试")
                mDownloadInfoAdapter!!.updateData(mDownloadBean)
                mRecyclerView!!.setLayoutManager(LinearLayoutManager(this@BuyLIstActivity))
                mRecyclerView!!.setAdapter(mDownloadInfoAdapter)
                mDownloadInfoAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * 调用系统自带的分享,分享文件
     */
    private fun sysShareView(fileAll: File) {
        val uri: Uri
        // content URIs are used when both the target SDK and the device are N or newer. The
        // authority must match a FileProvider declared as package name plus ".fileProvider".
        if (this.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                applicationContext,
                this.application.packageName + ".fileProvider",
                fileAll
            )
        } else {
            uri = Uri.fromFile(fileAll)
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM,uri)
        // The chooser starts in a new task and clears activities above any existing instance.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.type = "*/*"
        val chooser = Intent.createChooser(intent, "Here is the title of Select box")
        this@BuyLIstActivity.startActivity(chooser)
    }

    /**
     * Returns an intent for picking any openable content.
     */
    fun getPPTFileIntent(param: String?): Intent {
        val f = File(param)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    /**
     * Both the pull-to-refresh and the load-more gestures finish at once without loading data.
     */
    fun setListener() {
        val mDataList: MutableList<Any> = ArrayList()
        binding.mRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
        }
        binding.mRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * Runs the server load again against the current mDownloadBean, so items already present are
     * skipped by the url check.
     */
    private fun getDownloadList() {

        paymentAllList()

    }

    companion object {
        /**
         * Starts the screen without extras, so no launch item is added and the list holds only
         * history and server items.
         */
        fun launch(context: Context) {
            val intent = Intent(context, BuyLIstActivity::class.java)
            context.startActivity(intent)
        }

        /**
         *
         * @param context
         * @param url           要下载的PPT链接
         * @param title         要下载的PPT标题名字
         * @param headUrl       要下载的PPT的图例
         */
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?,headUrl: String?) {
            // These extras are read back in initView and become the first row.
            val intent = Intent(context, BuyLIstActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("headUrl", headUrl)
            context.startActivity(intent)
        }
    }
}
