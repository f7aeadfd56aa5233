/*
 * Searches notes by keyword and shows the results in a two-column grid, with pull-to-refresh and
 * load-more paging. The keyword is kept in mType and the page number in page. Every search,
 * refresh and load-more goes through getContentList with both, so later pages stay tied to the
 * last query. getContentList posts a JSON body through Retrofit. On a code 200 reply it rebuilds
 * the grid through setAdapter for page 1 or appends to the existing adapter for later pages, while
 * a 401 reply opens the login screen.
 */
package com.welnozo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.databinding.ActivitySearchNotesBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.base.BaseAdapter
import com.welnozo.bean.NotesDataListInfo

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class SearchSCBActivity :
    BaseActivity<ActivitySearchNotesBinding>(ActivitySearchNotesBinding::inflate),
    BaseAdapter.OnItemClickListener {

    /**
     * Not assigned anywhere in this class; while it stays null, onItemClick only plays the sound
     * and scrolls.
     */
    var mHomeTopAdapter: HomeTopAdapter? = null
    /**
     * Replaced on every page-1 result and null until the first successful page-1 reply.
     */
    private var mScbAdapter: NotesHomeAdapter? = null
    var mNotesViewModel = NotesViewModel()
    var mType = ""
    var isOpen = false
    /**
     * Page sent with the next request, starting at 1; each new search or refresh resets it to 1.
     */
    private var page = 1
    val timestamp = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }

        //搜索
        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            hideInputKeyboard(binding.etSousuo)
            // The trim lambda strips every char at or below a space, so "  cat\n" becomes "cat";
            // the keyboard's search action below sends the text untrimmed.
            mType = (binding.etSousuo.text.toString().trim { it <= ' ' })
            page = 1
            getContentList(mType,page,"")
        }

        binding.etSousuo.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoundEffectManager.playDialogSaveClick()
                mType = binding.etSousuo.text.toString()
                page = 1
                getContentList(mType,page,"")
            }
            // Returning false leaves the editor's default handling of the action in place as well.
            return@setOnEditorActionListener false
        }
        setListener()
    }

    fun setListener() {
        binding.mRefreshLayout.setOnRefreshListener { //刷新数据
            page = 1
            getContentList(mType,page,"")
        }
        binding.mRefreshLayout.setOnLoadMoreListener { //加载下一页数据
            // The page is raised before the request and onFailure lowers it again. If page 2
            // fails, page returns to 1 and the next load-more asks for 2 again.
            page++
            getContentList(mType,page,"")
        }
    }

    /**
     * 隐藏输入键盘
     */
    fun hideInputKeyboard(v: View?) {

        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // v must not be null because of the !!; its window token tells the input manager which
        // window's keyboard to hide.
        inputManager.hideSoftInputFromWindow(v!!.windowToken, 0)

    }

    //显示键盘
    fun showInputKeyboard(v: View?) {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(v, 0)
    }

    /**
     * 各分类数据列表
     */
    private fun getContentList(mainName:String?,pageNum:Int,typeId:String) {

        // A new Retrofit client and NAPi proxy are built on every call. No converter is added, so
        // the call sends a raw RequestBody and reads a raw ResponseBody.
        val retrofit = Retrofit.Builder()
            .baseUrl(NConstant.XyUrl)
            .build()

        val notesApi = retrofit.create(NAPi::class.java)

        val map: MutableMap<String?, String?> = HashMap()
        // mainName must not be null. Every value is a string, so the body carries fields like
        // "mainName":"cat","pageNum":"2","pageSize":"10","typeId":"".
        map["mainName"] = mainName!!
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        map["typeId"] = typeId
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())

        notesApi.getNotesDataList(requestBody)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>,
                ) {

                    //收起刷新动画
                    binding.mRefreshLayout.finishRefresh()
                    // Both indicators are stopped whichever action started the request, so neither
                    // is left running.
                    binding.mRefreshLayout.finishLoadMore()

                    try {
                        // A null body, malformed JSON, or a missing msg or code throws here and
                        // lands in the catch, leaving the list unchanged.
                        val responseData = response.body()!!.string()
                        val json = JSONObject(responseData)
                        Log.e("getContentList:", responseData.toString() )
                        val msg = json.getString("msg")
                        val code = json.getInt("code")
                        // optJSONArray gives null when rows is absent, so a 200 reply without rows
                        // changes nothing on screen.
                        val rows = json.optJSONArray("rows")
                        if (code == 401) { //未登录 跳转登录界面
                            val intent = Intent(
                                this@SearchSCBActivity,
                                LoginActivity::class.java
                            )
                            startActivity(intent)
                        } else if (code == 200) {
                            if (rows != null) {
                                val listType = object : TypeToken<ArrayList<NotesDataListInfo?>?>() {}.type
                                // The TypeToken keeps the list's element type at runtime, so Gson
                                // builds NotesDataListInfo objects from the rows.
                                val typeData = Gson().fromJson<Any>(rows.toString(), listType) as List<NotesDataListInfo>
                                // Page 1 builds a new adapter and replaces the list. Later pages
                                // append through setData2 to the adapter made by an earlier
                                // successful page 1; without one they are not shown.
                                if (pageNum == 1) {
                                    setAdapter(typeData)
                                } else {
                                    mScbAdapter?.setData2(typeData)
                                }
                                // The placeholder appears only for an empty first page; an empty
                                // later page keeps the grid visible.
                                if (typeData.isEmpty()&&pageNum == 1){
                                    toast("没有数据,换个关键次试一试")
                                    binding.llZwsj.visibility = View.VISIBLE
                                    binding.mRecyclerView.visibility = View.GONE
                                }else{
                                    binding.llZwsj.visibility = View.GONE
                                    binding.mRecyclerView.visibility = View.VISIBLE
                                }
                            }

                        }
                    } catch (e: Exception) {
                        Timber.tag("XY_WL").e(e.toString())
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable,
                ) {

                    Log.e("getContentList:", t.toString() )
                    // 请求失败时执行的操作
                    binding.mRefreshLayout.finishRefresh()
                    binding.mRefreshLayout.finishLoadMore()
                    // The page is lowered only above 1, so a failed first page keeps page at 1.
                    if (page > 1) page--
                }
            })
    }

    private fun setAdapter(notesData: List<NotesDataListInfo>) {
        // 使用NotesHomeAdapter填充内容部分数据
        mScbAdapter = object : NotesHomeAdapter(this) {
            override fun onBindView(
                holder: BaseRecyclerHolder,
                position: Int,
            ) {
                val notesHomeInfo = datas[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val picUrl = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@SearchSCBActivity).load(notesHomeInfo.mainImg)
                    .into(picUrl)
                val clItem = holder.getView<View>(R.id.clItem)
                // The listener uses the notesHomeInfo captured at bind time and passes its mainId
                // to the detail screen as a string.
                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    ScbDetailActivity.launch(
                        this@SearchSCBActivity,
                        notesHomeInfo.mainId.toString()
                    )
                }
                tvTitle.setText(notesHomeInfo.mainName)
            }
        }
        mScbAdapter!!.updateData(notesData)
        // The grid layout and adapter are set again on each page-1 result, which replaces any
        // horizontal layout that onItemClick installed.
        binding.mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mScbAdapter
        mScbAdapter!!.notifyDataSetChanged()
    }

    /**
     * Plays a click and scrolls to the tapped position. It then walks mHomeTopAdapter's data,
     * marking only the tapped index as selected. For every item it also resets page to 1, requests
     * the list with an empty keyword and that item's typeId, and puts mHomeTopAdapter in a
     * horizontal list.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        SoundEffectManager.playClick()
        binding.mRecyclerView?.smoothScrollToPosition(position)
        //只将被点击的分类标记为选中
        mHomeTopAdapter?.let{
            it.data?.let { data ->
                for ((index, item) in data.withIndex()) {
                    if (item != null) {
                        item.selected = position == index
                    }
                    page = 1
                    getContentList("", page,item?.typeId.toString())
                    binding.mRecyclerView?.adapter = mHomeTopAdapter
                    binding.mRecyclerView?.layoutManager =
                        LinearLayoutManager(this).apply { orientation = RecyclerView.HORIZONTAL }
                    isOpen = false
                }
            }
        }
        //刷新adapter
        mHomeTopAdapter?.notifyDataSetChanged()
    }

    companion object{
        /**
         * Starts this screen with a bare intent; the screen reads no extras from it.
         */
        fun launch(context: Context){
            context.startActivity(Intent(context, SearchSCBActivity::class.java))
        }
    }
}
