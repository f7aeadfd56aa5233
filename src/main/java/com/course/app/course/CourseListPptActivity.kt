/*
 * Shows a paged two-column grid of PPT courses for one type, fetched from a course API, with
 * pull-to-refresh and load-more. launch puts the type id and title into the intent, and initView
 * reads them, requests the first page and attaches the refresh listeners. Every request reads the
 * shared page counter. When the response arrives, it rebuilds the adapter on page 1 or appends
 * rows on later pages, and a failed call steps the counter back. Tapping a grid cell opens
 * CourseDetailActivity with that row's mainId.
 */
package com.course.app.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.course.bean.CoursePptAdapter
import com.course.app.course.bean.CoursePptBean
import com.course.app.databinding.ActivityCourseListPptBinding
import com.course.app.info.PayPptInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.course.config.Configs
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import me.simple.ktx.isNotNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class CourseListPptActivity : BaseActivity<ActivityCourseListPptBinding>(ActivityCourseListPptBinding::inflate) {
    private var mCoursePptAdapter: CoursePptAdapter? = null
    /**
     * The 1-based page number sent as pageNum; the listeners change it before each request, and
     * the response handler reads it again to choose between rebuilding and appending.
     */
    var page = 1
    var typeId = ""
    var mType: String? = ""
    /**
     * Captured once when the activity object is created, so every request from this screen hands
     * the same value to SignUtils.addSign.
     */
    val timestamp = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // Calling toString on a missing extra gives the text "null", and that text is then sent as
        // typeId.
        typeId = intent.getStringExtra("typeId").toString()
        binding.apply {
            ivBack.setOnClickListener { SoundEffectManager.playDialogCancelClick();finish() }
            tvTitle.text = intent.getStringExtra("title")
        }
        //请求数据
        getContentList()

        setListener()
    }
    //下拉刷新，上拉加载
    fun setListener() {
        binding.mRefreshLayout.setOnRefreshListener {
            // Refresh restarts at page 1, so the response handler replaces the adapter instead of
            // appending.
            page = 1
            getContentList()
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request so that pageNum names the next page, for example 2
            // after the first load.
            page++
            getContentList()
        }
    }

    private fun setAdapter(list: List<CoursePptBean.RowsBean>) {
        // A new anonymous adapter is built on every page-1 load, replacing the previous one
        // together with its rows.
        mCoursePptAdapter=object : CoursePptAdapter(this){
            @SuppressLint("CheckResult")
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Reads the row from the adapter's datas rather than from the list argument
                // captured by setAdapter.
                val bean = mCoursePptAdapter!!.datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@CourseListPptActivity).load(bean.mainImg).into(picUrl)

                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    CourseDetailActivity.launch(this@CourseListPptActivity,bean.mainId.toString())
                }
                tvTitle.text = bean.mainName

            }
        }
        mCoursePptAdapter!!.updateData(list)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mCoursePptAdapter
        mCoursePptAdapter!!.notifyDataSetChanged()
    }

    private fun getContentList() {
        // Built per request with no converter factory; the body comes back as a raw ResponseBody
        // and is parsed by hand with Gson below.
        val retrofit = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build()
        val courseApi = retrofit.create(CourseAPi::class.java)
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["dataStatus"] = "PPT_COURSE"
        paramsMap["mainName"] = ""
        // For example, after two load-more pulls page is 3, so pageNum "3" with pageSize "10" asks
        // for the third block of ten rows.
        paramsMap["pageNum"] = "${page}"
        paramsMap["pageSize"] = "10"
        paramsMap["source"] = Configs.channelSC
        paramsMap["typeId"] = typeId
        SignUtils.addSign(timestamp, Gson().toJson(paramsMap))
        val call = courseApi.getCoursePptList(
            SP.mToken,
            Gson().toJson(paramsMap).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>) {
                // Both indicators are stopped on every response, whichever gesture started the
                // request.
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                // A missing body, a failed read or malformed JSON is logged and shown as a toast.
                try {
                    val responseBody = response.body()
                    val json = Gson().fromJson(responseBody!!.string(), CoursePptBean::class.java)
                    // A 401 opens the login screen but does not finish this activity; with that
                    // code the 200 branch below is skipped.
                    if (json.code == 401){
                        val login = Intent(
                            this@CourseListPptActivity,
                            LoginActivity::class.java
                        )
                        startActivity(login)
                    }
                    val productType = object :TypeToken<ArrayList<PayPptInfo.Rows>>(){}.type
                    if (json.code == 200) {
                        val mList = json.rows

                        // Page 1 rebuilds the grid from the rows as they are, even an empty list,
                        // which clears the old grid; later pages append only a non-null, non-empty
                        // list.
                        if (page == 1) {
                            setAdapter(mList)
                        } else if (mList.isNotNull()) {
                            if (mList.size > 0) {
                                mCoursePptAdapter?.setData2(mList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag("XY_WL").e(e.toString())
                    ToastUtils.showLongToast(this@CourseListPptActivity,e.toString())
                    e.printStackTrace()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                // Undoes the load-more increment so the next pull retries the same page, while
                // page 1 stays 1. For example, a failed request for page 3 leaves page at 2.
                if (page > 1) page--
            }
        })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, objectId: String?, title: String?) {
            Log.e("typeid",objectId+title)
            val intent = Intent(context, CourseListPptActivity::class.java)
            // Null values are stored as given; initView turns typeId into text with toString.
            intent.putExtra("typeId", objectId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
