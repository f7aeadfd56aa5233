package com.course.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.adapter.PptRightAdapter
import com.course.app.course.CourseAPi
import com.course.app.course.CourseDetailActivity
import com.course.app.course.bean.CoursePptAdapter
import com.course.app.course.bean.CoursePptBean
import com.course.app.databinding.ActivitySearchBinding
import com.course.app.info.PayPptInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.course.config.Configs
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import me.simple.ktx.isNotNull
import me.simple.ktx.isNotNullAndEmpty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Screen that searches PPT courses by name. The term comes from the launch extra, the search
 * button or the keyboard's search key. Each page of results is fetched and shown in a two-column
 * grid with pull-to-refresh and load-more.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    /**
     * Replaced by a new adapter whenever a first page arrives; later pages go to this same
     * instance.
     */
    var mCoursePptAdapter: CoursePptAdapter?=null
    private var mPptRightAdapter: PptRightAdapter?=null
    /**
     * Taken once when the activity is created, so every request from this screen is signed with
     * the same value.
     */
    val timestamp = System.currentTimeMillis().toString()
    /**
     * Last searched term, which refresh and load-more reuse; while it is still empty,
     * getContentList only stops the refresh indicators.
     */
    var mType="";
    /**
     * Field copy of the page number. getContentList takes a parameter with the same name, so
     * inside that method a plain page means the argument.
     */
    private var page = 1//页面
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        //传递过来参数
        val intent = intent
        val content = intent.getStringExtra("search_content")
        // A term passed in through launch is put in the box, and its first page is fetched at
        // once.
        if (content.isNotNullAndEmpty()) {
            mType = content.toString()
            binding.etSousuo.setText(mType)
            page = 1
            getContentList(mType, page)
        }
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            hideInputKeyboard(binding.etSousuo)
            // Trimming drops spaces and any control characters at both ends, so a term of only
            // spaces counts as empty and is refused with a toast.
            val str = binding.etSousuo.text.toString().trim { it <= ' ' }
            if (str.isEmpty()) {
                toast("搜索数据不能为空")
                return@setOnClickListener
            }
            mType= str
            page = 1
            getContentList(mType, page)
        }
        binding.etSousuo.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) { //判断如果是软键盘上的“搜索”按钮
                SoundEffectManager.playDialogSaveClick()
                //进行执行搜索操作
                mType = binding.etSousuo.text.toString()
                page = 1
                getContentList(mType, page)
                return@OnEditorActionListener false
            }
            false
        })
        setListener()
    }

    fun setListener() {
        binding.mRefreshLayout.setOnRefreshListener {
            // Refresh restarts at page 1, which rebuilds the adapter when the result comes back.
            page=1
            getContentList(mType, page)
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            // The page is bumped before the call; if the call fails, onFailure steps it back.
            page++
            getContentList(mType, page)
        }
    }

    /**
     * Builds a fresh adapter for a first page of results and sets it on the RecyclerView with a
     * two-column grid.
     */
    private fun setAdapter(mDatas: List<CoursePptBean.RowsBean>) {
        mCoursePptAdapter = object : CoursePptAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Reads from the adapter's own data rather than from mDatas, so rows added later
                // through setData2 are bound too.
                val item = mCoursePptAdapter!!.datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@SearchActivity).load(item.mainImg).into(picUrl)
                holder.getView<View>(R.id.clItem).setOnClickListener {
                    SoundEffectManager.playPage()
                    // mainId is passed as a string to open the course detail screen.
                    CourseDetailActivity.launch(this@SearchActivity, item.mainId.toString())
                }
                tvTitle.text = item.mainName
            }
        }
        mCoursePptAdapter!!.updateData(mDatas)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mCoursePptAdapter
        //ppt
        mCoursePptAdapter!!.notifyDataSetChanged()
    }

    fun hideInputKeyboard(v: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Throws if v is null, since its window token is needed.
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
    }

    fun showInputKeyboard(v: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, 0)
    }

    /**
     * Posts one page query. On reply it either replaces the list (page 1) or hands the rows to the
     * current adapter (later pages).
     */
    private fun getContentList(type: String?, page: Int) {
        if (type.isNullOrEmpty()){
            binding.mRefreshLayout.finishRefresh()
            binding.mRefreshLayout.finishLoadMore()
            return
        }
        // A new Retrofit instance and API proxy are built on every call.
        val mRetrofit = Retrofit.Builder().baseUrl(Constant.XyUrl_test).build()
        val pi = mRetrofit.create(CourseAPi::class.java)
        val map = HashMap<String, String?>()
        map["dataStatus"] = "PPT_COURSE"
        map["mainName"] = type
        map["pageNum"] =page.toString()
        // Ten rows per page, so page 3 asks for rows 21 to 30.
        map["pageSize"] = "10"
        map["source"] = Configs.channelSC
        map["typeId"] = ""
        val paramJson = Gson().toJson(map)
        SignUtils.addSign(timestamp, paramJson)
        val mToken = SP.mToken
        val json = Gson().toJson(map)
        val call = pi.getCoursePptList(
            mToken, json.toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>,
            ) {
                // Both indicators are stopped first, so they end whatever the body holds.
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                var body: String
                try {
                    // A null body or a body that is not JSON throws here, and is caught below.
                    body= response.body()!!.string()
                    val homebean = Gson().fromJson(
                        body,
                        CoursePptBean::class.java
                    )
                    // A 401 opens the login screen, but the rest of the reply is still handled.
                    if (homebean.code==401){
                        val intent = Intent(this@SearchActivity, LoginActivity::class.java)
                        startActivity(intent )
                    }
                    val item = object : TypeToken<ArrayList<PayPptInfo.Rows?>?>() {}.type
                    val rows = homebean.rows
                    if (homebean.code==200) {
                        // This page is the argument sent with this request, not the field, so each
                        // reply is placed by the page it asked for even if the field has moved on.
                        if (page == 1) {
                            setAdapter(rows)
                        } else {
                            if (rows.isNotNull() && rows.size > 0) {
                                mCoursePptAdapter?.setData2(rows)
                            }
                        }
                    }

                    // Only an empty first page shows the empty-result view. An empty later page
                    // adds nothing, falls through and keeps the current list visible.
                    if (homebean.rows==null||homebean.rows.isEmpty()){
                        if (page==1){
                            toast("抱歉没有搜索到，换个搜索词试一试~")
                            binding.llZwsj.visibility = View.VISIBLE
                            binding.mRecyclerView.visibility = View.GONE
                            return
                        }
                    }
                    binding.llZwsj.visibility = View.GONE
                    binding.mRecyclerView.visibility = View.VISIBLE

                } catch (e: Exception) {
                    // Any failure while reading or showing the reply is logged and shown to the
                    // user as a long toast with the exception text.
                    Timber.tag("XY_WL").e(e.toString())
                    ToastUtils.showLongToast(this@SearchActivity, e.toString())
                    e.printStackTrace()
                }
            }

            // For example, load-more moves the field to 3; if that request fails, it goes back to
            // 2, so the next load-more asks for 3 again.
            override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                // A failed later page is asked for again on the next load-more.
                if (page > 1) this@SearchActivity.page = page - 1
            }
        })
    }


    private fun initAd() {


    }

    companion object {
        /**
         * The term goes in under "search_content", the key initView reads.
         */
        fun launch(context: Context, searchString: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_content", searchString)
            context.startActivity(intent)
        }
    }
}
