/*
 * Shows a list of PPT download records and lets the user download each one into the app's external
 * "ppt" folder, then open or share the saved file. Records come from a JSON list stored through
 * SPUtils under the key "DownloadLIstActivity", with an item built from the intent extras placed
 * first. The list reaches the RecyclerView only when the paid-list request started by
 * paymentAllList finishes. Each row's start button runs a download whose callbacks touch that row
 * only while holder.itemView.tag is still the same bean, track running items in the downloading
 * set, count successes per day and save the updated record list. The open and share buttons set
 * openType or downloadType and then click start, so that a successful download clicks open or
 * share on the row; a failure clears both flags.
 */
package com.course.app.activity.download

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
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
import com.course.app.info.PptContentListInfo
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
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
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

class DownloadLIstActivity : BaseActivity<ActivityPptDownloadBinding>(ActivityPptDownloadBinding::inflate) {
    /**
     * Holds "share_download" while a share waits for a download to finish and "start_download"
     * otherwise. It is cleared after success or failure, and it is shared by every row rather than
     * kept per item.
     */
    var downloadType = "start_download"
    /**
     * Works like downloadType, with "open_download" marking an open that waits for a download.
     */
    var openType = "start_download"
    var imgPath: String? = null
    /**
     * url, title and headUrl are read from the intent extras in initView; a non-null url turns
     * them into the first list item.
     */
    var url: String? = null
    var title: String? = null
    var headUrl: String? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Rows shown by the adapter and the list serialized back to preferences after each successful
     * download; bound row positions index into it.
     */
    var mDownloadBean: ArrayList<DownloadBean> = ArrayList()
    var mDownloadSave: ArrayList<DownloadBean> = ArrayList()
    var mDownloadInfoAdapter: DownloadInfoAdapter? = null
    /**
     * Sent as pageNum; the code here never changes it from 1.
     */
    var page = 1
    /** Items whose download is running; a row bound to one again keeps its in-progress guard. */
    private val downloading = HashSet<DownloadBean>()

    /**
     * Raw saved list parsed from preferences; it is null when nothing could be parsed, which the
     * isNotNull check handles.
     */
    var mDownloadBeanList: List<DownloadBean?>? = null

     /**
      * Taken once when the activity is constructed; the same value is signed together with the
      * body and passed to buyPptList, so both must stay identical.
      */
     val timestamp = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * The adapter must be created before getOldDownloadList runs, because the request callbacks
     * dereference mDownloadInfoAdapter with !!.
     */
    fun initView() {
        // 获取传递过来的参数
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
        // Binds each row from datas, the adapter's own list set through updateData. Clicks compare
        // the label text of tvStart, so the labels set here drive the later button behavior.
        mDownloadInfoAdapter = object : DownloadInfoAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val bean: DownloadBean = datas[position]
                // Marks the item the row shows now; download callbacks write to the row only
                // while it still shows their item.
                holder.itemView.tag = bean
                val iv = holder.getView<RoundCornerImageView>(com.course.app.R.id.iv_video)
                val downloadProgress: ProgressBar = holder.getView<ProgressBar>(com.course.app.R.id.download_progress)

                // The default image is used both while loading and when headUrl fails.
                Glide.with(this@DownloadLIstActivity).load(bean.headUrl).error(com.course.app.R.mipmap.bg_home_defult).placeholder(com.course.app.R.mipmap.bg_home_defult).into(iv)
                val mTitle = holder.getView<TextView>(com.course.app.R.id.tv_title)
                val tvOpen = holder.getView<TextView>(com.course.app.R.id.tv_open)
                mTitle.text = bean.title
                val tvStart = holder.getView<TextView>(com.course.app.R.id.tv_start)
                val tvShare = holder.getView<TextView>(com.course.app.R.id.tv_share)

                // isSelced marks a finished download: the bar is full, start offers a re-download
                // and open drops the "未下载" suffix.
                if (bean.isSelced) {
                    tvStart.text = "重新下载"
                    downloadProgress.setProgress(100)
                    tvOpen.text = "打开"
                } else {
                    tvStart.text = "开始下载"
                    downloadProgress.setProgress(0)
                    tvOpen.text = "打开(未下载)"
                }
                // A rebound row keeps the in-progress label while its item is still in the
                // downloading set, even though isSelced is still false.
                if (downloading.contains(bean)) tvStart.text = "正在下载中..."

                tvStart.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The sound is skipped when open or share set a pending flag and clicked
                        // this button, because those handlers already played their own click.
                        if (!downloadType.equals("share_download") && !openType.equals("open_download")) {
                            SoundEffectManager.playClick()
                        }
                        // Labels "开始下载" and "下载失败，重新下载" download at once; "重新下载" and "下载成功" ask
                        // for confirmation first; the in-progress label only shows a toast.
                        if (tvStart.text.toString() != "重新下载" && tvStart.text.toString() != "下载成功" && !tvStart.text.toString().contains("正在下载中")) {
                            download()
                        } else {
                            //创建弹出对话框
                            if (tvStart.text.toString().contains("正在下载中")) {
                                toast("正在下载中，请勿重复点击下载。")
                            } else {
                                val builder = AlertDialog.Builder(this@DownloadLIstActivity)
                                //设置对话框标题
                                builder.setTitle("温馨提示");
                                // Only the dialog wording depends on SP.mMember; the positive
                                // button calls download() either way.
                                if (SP.mMember) {
                                    //设置对话框内容
                                    builder.setMessage("是否消耗一次下载次数，重新下载？");
                                } else {
                                    builder.setMessage("是否重新下载？");
                                }
                                builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialogInterface, i ->
                                    download()
                                })
                                builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                                    //点击了取消按钮之后，要执行的内容
                                    dialog.dismiss()
                                })
                                builder.show()
                            }
                        }
                    }

                    // Checks the daily cap, prepares the folder, checks the target path, registers
                    // the item as running and starts DownloadUtil.
                    private fun download() {
                        // The cap applies only when VIPUtils.VIP or SP.mMember is true. Counts are
                        // stored per "yyyy-MM-dd" key in "download_count", so a new date reads 0;
                        // with SP.memberNumber at 3 and a stored count of 3 for today, the method
                        // returns before downloading.
                        if (VIPUtils.VIP || SP.mMember) {
                            val sp: SharedPreferences = getSharedPreferences("download_count", Context.MODE_PRIVATE)
                            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                            val count = sp.getInt(today, 0)
                            if (count >= SP.memberNumber) {
                                toast("今日下载次数已达上限,请明天在来")
                                return;
                            }
                        }
                        val externalDir = getExternalFilesDir("ppt")
                        if (!externalDir!!.exists()) {
                            // mkdir creates only the last folder level; its parent is the app's
                            // external files folder.
                            externalDir.mkdir()
                        }
                        bean.let {

                            val downloadUrl = it.url
                            // This bare name is later saved as the record's sdURL, and open and
                            // share resolve it again under the same "ppt" folder.
                            val fileName = it.title + ".pptx"



                            //开始下载
                            val openFile = File(externalDir, fileName)
                            // A title that leads outside the folder, such as one containing "../",
                            // is rejected. Both flags are cleared so that a pending open or share
                            // is not run by a later download.
                            if (!isInsideDir(externalDir, openFile)) {
                                downloadType = "start_download"
                                openType = "start_download"
                                tvStart.setText("下载失败，重新下载")
                                return
                            }

                            // Added before the download starts so that rebinding shows the
                            // in-progress label. Both success and failure remove it.
                            downloading.add(bean)
                            // Each callback moves to the UI thread before it touches views, the
                            // flags or the shared lists.
                            DownloadUtil.get().download(downloadUrl, fileName, externalDir.absolutePath, object : DownloadUtil.OnDownloadListener {
                                override fun onDownloadSuccess() {
                                    runOnUiThread {
                                        downloading.remove(bean)
                                        // Checked once, by identity, before any change, and reused
                                        // for every view update below.
                                        val shown = holder.itemView.tag === bean
                                        Log.i("注意", "下载成功")
                                        ToastHelper.showToast(this@DownloadLIstActivity, "下载成功")
                                        // Every successful download adds one to today's count,
                                        // whatever the membership; for example, a stored 2 becomes
                                        // 3. Only members and VIP users are checked against the
                                        // cap.
                                        val sp: SharedPreferences = getSharedPreferences("download_count", Context.MODE_PRIVATE)
                                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                                        val count = sp.getInt(today, 0)
                                        sp.edit().putInt(today, count + 1).apply()
                                        if (shown) {
                                            tvStart.setText("下载成功")
                                            tvOpen.setText("打开")
                                        }
                                        // 标记为已下载并保存下载记录,注意是否分享或打开
                                        mDownloadBean.get(position).isSelced = true
                                        mDownloadBean.get(position).setSdURL(openFile.name)
                                        val downloadListStr = Gson().toJson(mDownloadBean)
                                        SPUtils.put(this@DownloadLIstActivity, "DownloadLIstActivity", downloadListStr)
                                        // A row that was bound to another item meanwhile is left
                                        // alone; the item's own row is bound again.
                                        if (!shown) mDownloadInfoAdapter!!.notifyItemChanged(position)
                                        // The labels and sdURL are set first, so a triggered open
                                        // sees "打开" and opens the file instead of starting another
                                        // download, and a triggered share finds the saved name. A
                                        // flag is cleared even when its row no longer shows this
                                        // item.
                                        if (downloadType.equals("share_download")) {
                                            if (shown) tvShare.callOnClick()
                                            downloadType = "start_download"
                                        }
                                        if (openType.equals("open_download")) {
                                            if (shown) tvOpen.callOnClick()
                                            openType = "start_download"
                                        }

                                    }
                                }

                                // 下载进度
                                override fun onDownloading(progress: Int) {
                                    runOnUiThread {
                                        Log.i("注意", progress.toString().plus("%"))
                                        // Updates for a row that now shows another item are
                                        // dropped; rebinding sets that row's bar from isSelced
                                        // instead.
                                        if (holder.itemView.tag !== bean) return@runOnUiThread
                                        downloadProgress.setProgress(progress)
                                        tvStart.setText("正在下载中...")
                                    }
                                }

                                // 下载失败
                                override fun onDownloadFailed() {
                                    runOnUiThread {
                                        // A pending share or open is dropped on failure.
                                        downloadType = "start_download"
                                        openType = "start_download"
                                        downloading.remove(bean)
                                        Log.i("注意", "下载失败")
                                        if (holder.itemView.tag === bean) tvStart.setText("下载失败，重新下载")
                                        else mDownloadInfoAdapter!!.notifyItemChanged(position)
                                    }
                                }
                            })
                        }
                    }
                })
                // 打开,进入PPT
                tvOpen.setOnClickListener {
                    SoundEffectManager.playClick()
                    // An item that was never downloaded sets openType and clicks start, so the
                    // file opens after the download succeeds.
                    if (tvOpen.text.toString() == "打开(未下载)") {
                        openType = "open_download"
                        tvStart.callOnClick()
                    } else {
                        // The saved value is a bare file name; openFolder resolves it under the
                        // "ppt" folder.
                        val filePath = mDownloadBean.get(position).getSdURL()
                        if (filePath != null && isNotNull(mDownloadBean.get(position))) {
                            //传入文件路径
                            openFolder(filePath)
                        } else {
                            ToastHelper.showToast(this@DownloadLIstActivity, "没有文件")
                        }
                    }
                }
                //分享,分享文件
                tvShare.setOnClickListener {
                    SoundEffectManager.playClick()
                    // A null saved name shows a toast; an empty one sets a pending share and
                    // starts a download; any other value shares the file.
                    val filePath = mDownloadBean.get(position).getSdURL()
                    if (filePath != null && isNotNull(mDownloadBean.get(position))) {
                        val filePath = mDownloadBean.get(position).getSdURL()
                        if (filePath == null || filePath.length == 0) {
                            downloadType = "share_download"
                            tvStart.callOnClick()
                        } else {
                            //分享文件
                            sharePPT(mDownloadBean.get(position))
                        }
                    } else {
                        ToastHelper.showToast(this@DownloadLIstActivity, "请点击下载")
                    }
                }

            }
        }
        // getOldDownloadList also starts the network request that finally attaches the adapter.
        getOldDownloadList()
        setListener()
    }

    /**
     * 获取之前的下载记录
     */
    private fun getOldDownloadList() {
        // Gson returns null when this stored value is null, and the isNotNull check below handles
        // that.
        val downloadLIstActivity = SPUtils.getString(this, "DownloadLIstActivity")
        val type: Type = object : TypeToken<List<DownloadBean?>>() {}.type
        val gson = Gson()
        mDownloadBeanList = gson.fromJson<List<DownloadBean?>>(downloadLIstActivity, type)
        mDownloadBean.clear()
        // 如果传入了url，则加入列表
        if (url != null) {
            mDownloadBean.add(DownloadBean(this.url, title, headUrl,
                    false, "", false))
            mDownloadSave.add(DownloadBean(this.url, title, headUrl,
                    false, "", false))
        }
        if (isNotNull(mDownloadBeanList)) {
            //做100条数据的限制
            var num = 1
            for (bean in mDownloadBeanList!!) {
                if (num > 100) {
                    continue
                }
                ++num
                mDownloadBean.add(bean!!)
            }
        }
        // Until this request ends, the RecyclerView has no adapter and shows no rows.
        paymentAllList()
    }


    /**
     * 分享PPT
     * @param mDownList
     */
     fun sharePPT(mDownList: DownloadBean) {
        // The saved name is resolved under the "ppt" folder and must stay inside it and exist
        // before the share sheet opens.
        val filePath = mDownList.getSdURL()
        val externalDir = getExternalFilesDir("ppt")
        var file_share = File(externalDir, filePath)
        if (externalDir == null || !isInsideDir(externalDir, file_share) || !file_share.exists()) {
            Toast.makeText(this, "找不到文件,请先下载", Toast.LENGTH_SHORT).show()
            return
        }
        sysShareView(file_share)
    }

    /**
     * 打开文件
     */
     fun openFolder(path: String) {
        // The same checks as sharePPT apply, and only then does openFile from the common
        // extensions receive the file.
        val externalDir = getExternalFilesDir("ppt")
        var file_open = File(externalDir, path)
        if (externalDir == null || !isInsideDir(externalDir, file_open) || !file_open.exists()) {
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show()
            return
        }
        openFile(this, file_open)
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added separator
     * keeps a sibling folder such as ".../ppt2" from matching ".../ppt" and rejects the folder
     * itself. For example, ".../ppt/../a.pptx" becomes ".../a.pptx" and fails. An IOException also
     * gives false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 打开文件夹
     */
    private fun openAssignFolder(path: String) {
        val file = File(path)
        if (!file.exists()) return
        val intent = Intent("android.intent.action.GET_CONTENT")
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
     * 全部列表
     */
    private fun paymentAllList() {
        // A new Retrofit instance is built on every call; the page size is fixed at 50.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val aPi = retrofit.create(APi::class.java)
        val map = java.util.HashMap<String, String>()
        map["isAsc"] = ""
        map["orderByColumn"] = ""
        map["pageNum"] = page.toString()
        map["pageSize"] = "50"
        map["pptId"] = ""
        // The signature is computed over the JSON of the same unchanged map that is sent as the
        // body, so both strings match.
        val sign = Gson().toJson(map)
        val s = SignUtils.addSign(timestamp, sign)
        val mToken = SP.mToken
        val split_map = Gson().toJson(map)
        val requestBody = split_map.toRequestBody("application/json;charset=utf-8".toMediaType())
        val listCall = aPi.buyPptList(s, timestamp, mToken, requestBody)
        // Retrofit on Android runs these callbacks on the main thread, which is why they touch the
        // views directly.
        listCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The list is attached to the RecyclerView once the request ends, whatever
                    // the answer; onFailure attaches it too, so the saved rows always show.
                    mDownloadInfoAdapter!!.updateData(mDownloadBean)
                    mRecyclerView!!.layoutManager = LinearLayoutManager(this@DownloadLIstActivity)
                    mRecyclerView!!.adapter = mDownloadInfoAdapter
                    mDownloadInfoAdapter!!.notifyDataSetChanged()
                    // A null body (error status) or bad JSON ends in the catch below.
                    val string = response.body()!!.string()
                    val gson = Gson()
                    val orderInfo = gson.fromJson(string, PptContentListInfo::class.java)
                    Log.e("TAG", "onResponse: $string")
                    Log.e("paymentAllList:", "上报成功" + string)
                } catch (e: Exception) {
                    Log.e("paymentAllList:", e.toString())
                    ToastUtils.showLongToast(this@DownloadLIstActivity, e.toString())
                    e.printStackTrace()
                }
            }


            // On a network failure the saved rows are attached the same way, without a toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("JWWSDK", t.toString())
                mDownloadInfoAdapter!!.updateData(mDownloadBean)
                mRecyclerView!!.layoutManager = LinearLayoutManager(this@DownloadLIstActivity)
                mRecyclerView!!.adapter = mDownloadInfoAdapter
                mDownloadInfoAdapter!!.notifyDataSetChanged()
            }
        })
    }


    /**
     * Uses a FileProvider content URI when both the target SDK and the device are at least Android
     * N, and a file URI otherwise. The authority, the package name plus ".fileProvider", has to
     * match a provider declared in the manifest.
     */
    private fun sysShareView(videoFile: File) {
        val videoURI: Uri
        // 包名.fileProvider
        videoURI = if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //AndroidN的权限问题,处理
            FileProvider.getUriForFile(applicationContext, application.packageName + ".fileProvider", videoFile)
        } else {
            Uri.fromFile(videoFile)
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND //  设置分享行为
        intent.putExtra(Intent.EXTRA_STREAM, videoURI) //   添加分享内容
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        intent.type = "*/*" //  分享发送的数据类型
        val chooser = Intent.createChooser(intent, "Here is the title of Select box")
        startActivity(chooser)
    }

    /**
     * 获取选择文件的Intent
     * @param filePathName
     * @return
     */
    fun getPPTFileIntent(filePathName: String): Intent? {
        val file = File(filePathName)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "*/*" //设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE) //需要是以OpenableColumns.DISPLAY_NAME和 OpenableColumns.SIZE等两列展示
        return intent
    }

    /**
     * Refresh and load-more both finish at once; neither reloads the list or changes page.
     */
    fun setListener() {
        val mLists: List<*> = ArrayList<Any?>()
        binding.mRefreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
        }
        binding.mRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
        }
    }

    private fun getDownloadList() {
        paymentAllList()
    }

    companion object {
        /**
         * Starts the screen without extras, so url is null and only saved records are listed.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, DownloadLIstActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context, url: String?, title: String?, headUrl: String?) {
            val intent = Intent(context, DownloadLIstActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("headUrl", headUrl)
            context.startActivity(intent)
        }
    }
}
