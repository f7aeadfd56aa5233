/*
 * Shows a search screen for Word or Excel templates. The launch extra picks the format, and the
 * search button or the keyboard's search action requests page one. The refresh layout then
 * re-requests page one, or the next page, for the same query. Each request posts a JSON body to
 * whiteDataList, and the reply either replaces the whole grid (page one) or appends to it. The
 * query, page and format are fields shared by the listeners and the network callback, so until a
 * search runs, refresh and load-more send an empty name.
 */
package com.course.app.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.adapter.PptRightAdapter
import com.course.app.databinding.ActivitySearchWordExclBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.course.config.Configs
import com.course.config.net.APi
import com.course.config.net.Constant
import com.google.gson.Gson

import me.simple.ktx.isNotNull

import java.util.Objects

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SearchWordExclActivity : BaseActivity<ActivitySearchWordExclBinding>(ActivitySearchWordExclBinding::inflate) {
    companion object {
        private const val SEARCH_TYPE = "searchWordOrExcl"
        /**
         * Starts the screen with the value stored under the searchWordOrExcl key; initView reads
         * it back, and only "word" selects Word templates.
         */
        fun launch(context: Context, searchWordOrExcl: String?) {
            val intent = Intent(context, SearchWordExclActivity::class.java)
            intent.putExtra(SEARCH_TYPE, searchWordOrExcl)
            context.startActivity(intent)
        }
    }

    private var mPptRightAdapter: PptRightAdapter? = null
    private var mWordAdapter: WordAdapter? = null
    /**
     * Page of the next request, counted from 1. Every new search or refresh resets it to 1, and
     * onFailure steps it back.
     */
    private var page = 1
    /**
     * Last submitted query. Refresh and load-more resend it, so it stays empty until a search
     * runs.
     */
    var mType = ""
    /**
     * Sent as dataFormat; initView sets it from the launch extra.
     */
    private var wordOrExcl = "word"//word 或者 excel
    val timestamp: String = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initAd()
    }

    fun initView() {
        // The string template turns a missing extra into the text "null", which takes the Excel
        // branch.
        wordOrExcl = "${intent.getStringExtra(SEARCH_TYPE)}"
        if (wordOrExcl == "word") {
            binding.etSousuo.hint = "请输入您要搜索的Word模板..."
        } else {
            binding.etSousuo.hint = "请输入您要搜索的Excel模板..."
        }
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            hideInputKeyboard(binding.etSousuo)
            // Trims every character up to the space code, so an entry of only spaces or control
            // characters is rejected with the toast.
            val searchText = "${binding.etSousuo.text}".trim { it <= ' ' }
            if (searchText.isEmpty()) {
                toast("搜索数据不能为空")
                return@setOnClickListener
            }
            mType = searchText
            page = 1
            getContentList(mType, page)
        }
        binding.etSousuo.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    SoundEffectManager.playDialogSaveClick()
                    // This path does not trim, so only fully empty text is ignored. True is still
                    // returned, so the keyboard treats the action as handled.
                    mType = "${binding.etSousuo.text}"
                    if (mType.isEmpty()) {
                        return@setOnEditorActionListener true
                    }
                    page = 1
                    getContentList(mType, page)
                    return@setOnEditorActionListener true
                }
            }
            // Other actions return false and keep the default editor handling.
            false
        }
        setListener()
    }

    fun setListener() {
        binding.mRefreshLayout.setOnRefreshListener {
            page = 1
            getContentList(mType, page)
        }

        binding.mRefreshLayout.setOnLoadMoreListener {
            // Raised before the call; if the request fails, onFailure lowers it back, e.g. 2
            // returns to 1.
            page += 1
            getContentList(mType, page)
        }
    }

    private fun setAdapter(list: List<WordInfo.RowsBean>) {
        // A fresh adapter is built for each first page, so earlier rows are dropped along with the
        // old one.
        mWordAdapter = object : WordAdapter(this@SearchWordExclActivity) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Reads through mWordAdapter, which is assigned before the RecyclerView can bind
                // any row.
                val wordInfo = mWordAdapter!!.getDatas().get(position)
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val mPicUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@SearchWordExclActivity).load(wordInfo.dataCover).into(mPicUrl)
                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    // Id and price are passed in their string form.
                    WordDetailActivity.launch(
                        this@SearchWordExclActivity,
                        wordInfo.dataDesc,
                        "${wordInfo.dataId}",
                        "${wordInfo.dataPrice}",
                        wordInfo.dataName,
                        wordInfo.dataCover
                    )
                }
                tvTitle.text = wordInfo.dataName
            }

        }
        mWordAdapter?.updateData(list)
        // Two columns of varying height, scrolling vertically.
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mWordAdapter
        mWordAdapter?.notifyDataSetChanged()
    }

    private fun hideInputKeyboard(v: View?) {
        val imm =
            Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE), "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager") as InputMethodManager
        // The view must be non-null, since its window token is read.
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
    }

    fun showInputKeyboard(v: View?) {
        (Objects.requireNonNull(
            getSystemService(INPUT_METHOD_SERVICE),
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager).showSoftInput(v, 0)
    }

    private fun getContentList(dataName: String, page: Int) {
        // Stops both refresh-layout indicators at once, before the reply arrives.
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.finishLoadMore()
        // A new Retrofit client is built on every call, from Constant.XyUrl.
        val mRetrofit = Retrofit.Builder().baseUrl(Constant.XyUrl).build()
        val api = mRetrofit.create(APi::class.java)
        // Every field is sent as a JSON string. For example, the second page of a Word search
        // gives dataFormat "word", pageNum "2" and pageSize "10", with typeId left empty.
        val map = HashMap<String, Any>()
        map["dataFormat"] = "$wordOrExcl"
        map["typeId"] = ""
        map["pageNum"] = "$page"
        map["pageSize"] = "10"
        map["source"] = Configs.channelSC
        map["dataName"] = dataName
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        // enqueue runs the call off the main thread; on Android, Retrofit delivers the callback on
        // the main thread, which lets it update the views.
        val contentList = api.whiteDataList(requestBody)
        contentList.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    // A null body or malformed JSON throws here and is caught below, leaving the
                    // grid unchanged.
                    val body = response.body()!!
                    val sd = body.string()
                    val xyBase = Gson().fromJson(sd, WordInfo::class.java)
                    // Tests the page this request was made for, not the field, which later calls
                    // may already have changed.
                    if (page == 1) {
                        setAdapter(xyBase.rows)
                    } else {
                        // An empty or missing later page appends nothing, and the page field stays
                        // advanced.
                        if (isNotNull(xyBase.rows)) {
                            if (xyBase.rows!!.size > 0) {
                                mWordAdapter?.setData2(xyBase.rows)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A network failure leaves the current list as it is; a failed later page is asked
            // for again by the next load-more.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Only the field is lowered; the parameter still holds the failed page number. The
                // guard keeps page from going below 1.
                if (page > 1) this@SearchWordExclActivity.page = page - 1
            }
        })
    }

    private fun initAd() {

    }
}
