/*
 * Shows a paged, two-column grid of items of one type, fetched from a remote list service, and
 * opens a detail screen when an item is tapped. launch passes the type id, title and wordOrExcl as
 * intent extras, and initView reads them and makes the first request. The refresh and load-more
 * listeners change the shared page field and call getContentList again. On each response, page 1
 * rebuilds the adapter and later pages append rows, while a failed request steps page back.
 */
package com.course.app.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityListWordBinding
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.course.config.Configs
import com.course.config.net.APi
import com.course.config.net.Constant
import com.google.gson.Gson
import me.simple.ktx.isNotNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.util.HashMap

class ListWordActivity : BaseActivity<ActivityListWordBinding>(ActivityListWordBinding::inflate) {
    var mWordAdapter: WordAdapter? = null
    var page = 1
    var typeId: String = ""
    private var wordOrExcl = ""
    var mType: String? = ""
    val timestamp: String = """${System.currentTimeMillis()}"""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // A missing extra passed through the string template becomes the text "null", not an empty
        // string.
        typeId = """${intent.getStringExtra("typeId")}"""
        wordOrExcl = """${intent.getStringExtra("wordOrExcl")}"""
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        getContentList(typeId, wordOrExcl)
        setListener()
    }

    fun setListener() {
        getBinding().mRefreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the response path rebuild the adapter instead of appending.
            page = 1
            getContentList(typeId, wordOrExcl)
        }
        getBinding().mRefreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, and onFailure lowers it again if the call
            // fails.
            page++
            getContentList(typeId, wordOrExcl)
        }
    }

    private fun setAdapter(list: List<WordInfo.RowsBean>) {
        // Each call builds a new adapter, so a refresh replaces the grid contents rather than
        // merging into them.
        mWordAdapter = object : WordAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Rows are read back from the adapter's own datas, the list passed to updateData.
                val bean: WordInfo.RowsBean = mWordAdapter!!.datas[position]
                val tv = holder.getView<TextView>(R.id.tvTitle)
                val iv = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@ListWordActivity).load(bean.dataCover).into(iv)
                val cl = holder.getView<View>(R.id.clItem)
                cl.setOnClickListener {
                    SoundEffectManager.playPage()
                    // dataId and dataPrice go through string templates, so null values arrive at
                    // the detail screen as "null".
                    WordDetailActivity.launch(this@ListWordActivity, bean.dataDesc, """${bean.dataId}""", """${bean.dataPrice}""",bean.dataName,bean.dataCover)
                }
                tv.text = bean.dataName
            }
        }
        mWordAdapter!!.updateData(list)
        // Two columns, laid out vertically, with staggered item heights.
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mWordAdapter
        mWordAdapter!!.notifyDataSetChanged()
    }
    private fun getContentList(typeId: String, wordOrExcl: String) {
        // Both indicators are stopped as the request starts, not when its data arrives.
        getBinding().mRefreshLayout.finishRefresh()
        getBinding().mRefreshLayout.finishLoadMore()
        val service =
            Retrofit.Builder().baseUrl(Constant.XyUrl).build().create(APi::class.java)
        val params: MutableMap<String, String> =
            HashMap()
        params["dataFormat"] = wordOrExcl
        params["typeId"] = typeId
        val pageNum = page
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "10"
        params["source"] = Configs.channelSC
        params["dataName"] = ""
        val paramsGson = Gson().toJson(params)
        // The map is sent as a flat JSON object whose values are all strings, for example
        // "pageNum":"2","pageSize":"10".
        val requestBody = paramsGson.toRequestBody("application/json;charset=utf-8".toMediaType())
        service.whiteDataList(requestBody).also { call ->
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A missing body throws here, as does a failed parse. The catch only
                        // prints the error, so the shown list stays unchanged.
                        val data = response.body()!!.string()
                        val bean = Gson().fromJson(data, WordInfo::class.java)
                        // first page replaces the list, later pages append to it; judged by the
                        // page this request asked for
                        if (pageNum == 1) {
                            setAdapter(bean.rows)
                        } else {
                            // An empty or null row list on a later page leaves the list unchanged.
                            if (isNotNull(bean.rows) && bean.rows.size > 0) {
                                mWordAdapter?.setData2(bean.rows)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // If page 3 fails, page drops back to 2, so the next load-more asks for page 3
                    // again. The check keeps page from going below 1.
                    if (page > 1) page--
                }
            })
        }
    }
    companion object {
        @JvmStatic
        fun launch(context: Context, objectId: String?, title: String?, wordOrExcl: String) {
            val intent = Intent(context, ListWordActivity::class.java)
            // The caller's objectId is stored under the "typeId" key that initView reads.
            intent.putExtra("typeId", objectId)
            intent.putExtra("title", title)
            intent.putExtra("wordOrExcl", wordOrExcl)
            context.startActivity(intent)
        }
    }
}
