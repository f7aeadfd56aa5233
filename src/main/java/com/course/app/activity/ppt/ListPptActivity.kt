/*
 * Shows a paged two-column grid of PPT items for one type, fetched with a signed JSON POST. launch
 * passes typeId and title as extras. initView reads them and requests page 1, and the refresh and
 * load-more listeners reset or advance page before calling getContentList again. On a 200
 * response, page 1 rebuilds the adapter and later pages append to it. A failed request rolls page
 * back, so the next load-more asks for the same page.
 */
package com.course.app.activity.ppt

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
import com.course.app.adapter.PptRightAdapter2
import com.course.app.databinding.ActivityListPptBinding
import com.course.app.info.PptContentListInfo
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.course.config.net.APi
import com.course.config.net.AndroidDes3Util
import com.course.config.net.Constant
import com.course.config.net.base.BaseModel
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import me.simple.ktx.isNotNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class ListPptActivity : BaseActivity<ActivityListPptBinding>(ActivityListPptBinding::inflate) {

    private var mPptRightAdapter: PptRightAdapter2? = null
    /**
     * This is shared with the response callback, which reads it when the response arrives, not
     * when the request was sent.
     */
    var page = 1
    var typeId: String = ""
    var mType: String? = ""
    /**
     * It is captured once, so every request from this instance sends the same timestamp to
     * getContentList and to addSign.
     */
    val timestamp = System.currentTimeMillis().toString() + ""

    companion object {
        @JvmStatic
        fun launch(context: Context, objectId: String?, title: String?) {
            Log.e("typeid", "$objectId$title")
            val intent = Intent(context, ListPptActivity::class.java)
            intent.putExtra("typeId", objectId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    fun initView() {
        // A missing extra becomes the string "null", because toString is called on the nullable
        // result.
        typeId = intent.getStringExtra("typeId").toString()
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        getContentList(
            intent.getStringExtra("title")
        )
        setListener()
    }

    fun setListener() {
      // A refresh restarts at page 1, which makes the response replace the grid instead of
      // appending to it.
      binding.mRefreshLayout.setOnRefreshListener{
          page = 1
          getContentList(
              intent.getStringExtra("title")
          )
      }
        binding.mRefreshLayout.setOnLoadMoreListener{
            // The page is advanced before the request is sent; onFailure undoes this, so a failed
            // load does not skip a page.
            page += 1
            getContentList(
                intent.getStringExtra("title")
            )
        }


    }

    private fun setAdapter(list: List<PptContentListInfo?>) {
        // Each page-1 load creates a new adapter, so a refresh drops earlier items; binding reads
        // from the adapter's own datas, not from the list passed in.
        mPptRightAdapter =  object : PptRightAdapter2(this@ListPptActivity) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val info: PptContentListInfo = mPptRightAdapter!!.datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@ListPptActivity).load(info.pptImg).into(picUrl)
                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    PptDetailActivity.launch(this@ListPptActivity,info.pptId,"1")
                }
                tvTitle.text = info.pptName
            }
        }
        mPptRightAdapter!!.updateData(list)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mPptRightAdapter
        mPptRightAdapter!!.notifyDataSetChanged()

    }

    private fun getContentList(title: String?) {
        // A new Retrofit instance is built on every call and has no converter factory, so the raw
        // ResponseBody is parsed by hand with Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val api = retrofit.create(APi::class.java)
        val params: HashMap<String?, String?> = HashMap<String?, String?>()
        // The unused filter and sort fields go out as empty strings, and the page size is fixed at
        // 10.
        params["isAsc"] = ""
        params["orderByColumn"] = ""
        params["pageNum"] = page.toString()
        params["pageSize"] = "10"
        params["pptDesc"] = ""
        params["pptName"] = ""
        params["typeId"] = typeId
        // The signature covers the same unchanged map that becomes the body, so both serialize to
        // the same JSON.
        val sign = SignUtils.addSign(timestamp, Gson().toJson(params))
        val json = Gson().toJson(params)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        api.getContentList(sign, timestamp, body).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Both indicators are stopped, whichever one triggered the request.
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                try {
                    val responseData = response.body()!!
                        .string()
                    val responseInfo =
                        Gson().fromJson(responseData, BaseModel::class.java)
                    // After opening the login screen, processing continues; the list is applied
                    // only when the code is 200.
                    if (responseInfo.code == 401) {
                        val intent = Intent(this@ListPptActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                    val listtype =
                        object :
                            TypeToken<ArrayList<PptContentListInfo?>?>() {}.type
                    // the payload in data is encrypted and must be decoded before parsing
                    val dataString = AndroidDes3Util.decode(responseInfo.data)
                    if (responseInfo.code == 200) {
                        val list = Gson().fromJson(
                            dataString,
                            listtype
                        ) as List<PptContentListInfo?>?
                        if (page == 1) {
                            setAdapter(list!!)
                        } else {
                            if (isNotNull(list)) {
                                if (list!!.isNotEmpty()) {
                                    mPptRightAdapter?.setData2(list)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A null body, a decode error or a parse error ends up here and is shown to
                    // the user as a long toast with the exception text.
                    Timber.tag("XY_WL").e(e.toString())
                    ToastUtils.showLongToast(this@ListPptActivity, e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                // This rolls back the load-more increment so that a retry asks for the same page;
                // page 1 is never lowered.
                if (page > 1) page -= 1
                ToastUtils.showLongToast(this@ListPptActivity, t.toString())
            }
        })

    }


}
