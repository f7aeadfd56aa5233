/*
 * Shows a two-column grid of courseware entries, ten at a time, read from a JSON list chosen by
 * grade and subject. A sticky KJEvent picks the file. initViews and the pull-to-refresh handler
 * rebuild the adapter with the first page, and the load-more handler appends the next page to the
 * current adapter. The fields page, fileName, listSize and pageNumber carry paging state between
 * these paths. initViews runs before setListener, so fileName is set before either listener can
 * fire. Tapping an entry opens its detail screen.
 */
package com.course.app.fragment.ppt.coureseware

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentPptCoursewareBinding
import com.course.app.fragment.ppt.KeJianBean
import com.course.app.util.JsonGetUtil
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoursewarePptFragment: BaseFragment<FragmentPptCoursewareBinding>(FragmentPptCoursewareBinding::inflate) {

    /**
     * Replaced by a new instance on every setAdapter call; load-more appends to whichever instance
     * is current.
     */
    var mCoursewareAdapter: CoursewareAdapter?=null
    /**
     * Next page to show, counted from 1. initViews and refresh reset it to 1, and it advances
     * after each page is shown.
     */
    var page = 1
    var listSize = 0
    /**
     * Asset path of the current list; refresh and load-more re-read this same file.
     */
    var fileName:String?=null
    /**
     * Number of full pages of ten, e.g. 25 entries give 2. Zero means the whole list is shown at
     * once.
     */
    var pageNumber = 0
    var remainderNumber = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The default file loads first, so a sticky KJEvent delivered by register replaces it.
        initViews("ppt/00.json")
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        setListener()
    }

    /**
     * Runs on the main thread, so it may rebuild the adapter and touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveStudentEventBus(mKJEvent: KJEvent) {
        setRefresh(mKJEvent.gradeType, mKJEvent.subjectType)
    }

    // loads ppt/<gradeType><subjectType>.json
    private fun setRefresh(gradeType: Int?, subjectType: Int?) {
        // Only gradeType 0 to 5 with subjectType 0 to 2 match. Any other value, null included,
        // keeps the list already shown.
        when (gradeType) {
            0 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/00.json")
                    }
                    1 -> {
                        initViews("ppt/01.json")
                    }
                    2 -> {
                        initViews("ppt/02.json")
                    }
                }
            }
            1 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/10.json")
                    }
                    1 -> {
                        initViews("ppt/11.json")
                    }
                    2 -> {
                        initViews("ppt/12.json")
                    }
                }
            }
            2 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/20.json")
                    }
                    1 -> {
                        initViews("ppt/21.json")
                    }
                    2 -> {
                        initViews("ppt/22.json")
                    }
                }
            }
            3 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/30.json")
                    }
                    1 -> {
                        initViews("ppt/31.json")
                    }
                    2 -> {
                        initViews("ppt/32.json")
                    }
                }
            }
            4 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/40.json")
                    }
                    1 -> {
                        initViews("ppt/41.json")
                    }
                    2 -> {
                        initViews("ppt/42.json")
                    }
                }
            }
            5 -> {
                when (subjectType) {
                    0 -> {
                        initViews("ppt/50.json")
                    }
                    1 -> {
                        initViews("ppt/51.json")
                    }
                    2 -> {
                        initViews("ppt/52.json")
                    }
                }
            }
        }
    }

    private fun initViews(name:String) {
        fileName = name
        // Each newly chosen file starts again at the first page.
        page = 1
        val mKeJianBeans:ArrayList<KeJianBean> = ArrayList()
        val mStringJson = JsonGetUtil.getJson(requireActivity(), fileName)
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson builds KeJianBean objects.
        val mKeJianBeanAll: ArrayList<KeJianBean> = Gson().fromJson(
            mStringJson,
            object : TypeToken<ArrayList<KeJianBean?>?>() {}.type
        )
        listSize = mKeJianBeanAll.size
        pageNumber = listSize / 10
        // Worked example: 25 entries give pageNumber 2, so entries 0 to 9 are shown and page
        // becomes 2. With 7 entries pageNumber is 0, all seven are shown in one go, and page stays
        // at 1.
        if (pageNumber>0){
            val f = page*10
            var i = f-10
            while (i<f){
                // Ends without showing anything when the page would reach past the list. With
                // listSize of at least ten and page 1, f-1 is 9, so this exit is not taken here.
                if (f-1>listSize){
                    return
                }
                mKeJianBeans.add(mKeJianBeanAll[i])
                i++
            }
            setAdapter(mKeJianBeans)
            page+=1
        }else{
            setAdapter(mKeJianBeanAll)
        }
    }

    fun setListener(){
        // Pull-to-refresh repeats the first-page logic of initViews on the current fileName. The
        // refresh indicator is closed before the list is rebuilt.
        binding.mRefreshLayout.setOnRefreshListener(OnRefreshListener {
            refreshLayout->
            refreshLayout.finishRefresh()
            page = 1
            val mKeJianBeans:ArrayList<KeJianBean> = ArrayList()
            val mStringJson = JsonGetUtil.getJson(requireActivity(), fileName)
            val mKeJianBeanAll: ArrayList<KeJianBean> = Gson().fromJson(
                mStringJson,
                object : TypeToken<ArrayList<KeJianBean?>?>() {}.type
            )
            listSize = mKeJianBeanAll.size
            var i = page*10
            pageNumber = listSize / 10
            if (pageNumber>0){
                var x = i-10
                while(x<i){
                    if (i-1>listSize){
                        return@OnRefreshListener
                    }
                    mKeJianBeans.add(mKeJianBeanAll[x])
                    x++
                }
                setAdapter(mKeJianBeans)
                page = page + 1
            }else{
                setAdapter(mKeJianBeanAll)
            }
        })
        // Load-more appends the page numbered by page to the current adapter instead of rebuilding
        // it, and closes its indicator first.
        binding.mRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            refreshLayout->
            refreshLayout.finishLoadMore()
            val mKeJianBeans:ArrayList<KeJianBean> = ArrayList()
            val mStringJson = JsonGetUtil.getJson(requireActivity(), fileName)
            val mKeJianBeanAll: ArrayList<KeJianBean> = Gson().fromJson(
                mStringJson,
                object : TypeToken<ArrayList<KeJianBean?>?>() {}.type
            )
            listSize = mKeJianBeanAll.size
            val i = page*10
            var x = i-10
            // Stops once the start index passes the list. With 25 entries, successive calls show
            // entries 10 to 19, then 20 to 24, and the next call has x of 30 and returns.
            if (x>listSize){
                return@OnLoadMoreListener
            }
            // pageNumber is not recomputed here; it keeps the value from the last initViews or
            // refresh. When it is zero, the full list is set again in a new adapter.
            if (pageNumber>0){
                while(x<i) {
                    // Cuts the last, partial page short at the end of the list.
                    if (x>listSize-1){
                        break
                    }
                    mKeJianBeans.add(mKeJianBeanAll[x])
                    x++
                }
                mCoursewareAdapter?.addAll(mKeJianBeans)
                // page advances even when the loop added nothing. With exactly 20 entries, the
                // third call starts at x of 20, breaks at once and appends an empty list.
                page+=1
            }else{
                setAdapter(mKeJianBeanAll)
            }
        })
    }

    private fun setAdapter(mCoursewareAdapterList: ArrayList<KeJianBean>) {
        // A fresh adapter is made on each call, so the grid always starts from the list passed in.
        mCoursewareAdapter = object : CoursewareAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Reads the bound entry from the adapter's own data, which addAll may have grown
                // beyond the list first passed in.
                val kj = mCoursewareAdapter?.datas?.get(position)
                val mTvTitle = holder.getView<TextView>(R.id.tvTitle)
                var mMoreEndIv = holder.getView<ImageView>(R.id.picUrl)
                // The first thumbnail string is stripped of the cs_path: prefix and of every
                // double quote before it is loaded as the image URL.
                val picUrl = kj!!.custom_properties.thumbnails[0].replace("cs_path:","").replace("\"","")
                // Glide shows defaultbg while the image loads and also when the load fails.
                Glide.with(requireActivity()).load(picUrl)
                    .placeholder(R.drawable.defaultbg)
                    .error(R.drawable.defaultbg)
                    .into(mMoreEndIv)
                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    SoundEffectManager.playClick()
                    // Passes the whole bean to the detail screen.
                    CoursewareDetailsActivity.launch(requireActivity(),kj)
                }
                mTvTitle.text = kj.global_title.title
            }
        }
        mCoursewareAdapter!!.updateData(mCoursewareAdapterList)
        // Two entries per row.
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireActivity(),2)
        binding.mRecyclerView.adapter = mCoursewareAdapter
        mCoursewareAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onViewCreated, so events stop reaching the fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }
}
