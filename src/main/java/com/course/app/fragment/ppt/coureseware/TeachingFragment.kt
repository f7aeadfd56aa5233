/*
 * Shows courseware items from a JSON file, chosen by grade and subject, in a two-column grid ten
 * at a time. A sticky KJEvent picks the file through setRefresh, and initViews parses it and shows
 * the first page. The refresh and load-more listeners re-read the file named by fileName and use
 * page to choose the next slice. Each full reload builds a new adapter in setAdapter, while
 * load-more appends to the current one.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeachingFragment : BaseFragment<FragmentPptCoursewareBinding>(
    FragmentPptCoursewareBinding::inflate
) {
    var mCoursewareAdapter: CoursewareAdapter? = null
    /**
     * Number of complete groups of 10 in the file; 0 means the file has fewer than 10 items and is
     * shown whole.
     */
    var pageNumber = 0
    var remainderNumber = 0
    var listSize = 0
    /**
     * One-based number of the next group of 10 to show; initViews and refresh reset it to 1 and
     * then bump it to 2 after the first page.
     */
    var page = 1
    /**
     * File last passed to initViews; refresh and load-more parse it again instead of keeping the
     * parsed list.
     */
    var fileName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The default file loads first, so a sticky KJEvent delivered by register replaces it.
        initViews("doc/01.json")
        EventBus.getDefault().register(this)
        setListener()
    }

    /**
     * Because delivery is sticky, a KJEvent posted before this fragment registered still arrives,
     * on the main thread, during register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveStudentEventBus(mKJEvent: KJEvent) {
        setRefresh(mKJEvent.gradeType, mKJEvent.subjectType)
    }

    fun setListener() {
        // Repeats initViews on the current fileName: it rebuilds the adapter with the first 10
        // items, or with all items when there are fewer than 10.
        binding.mRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshLayout.finishRefresh()
            page = 1
            val list: ArrayList<KeJianBean> = ArrayList()
            val s = JsonGetUtil.getJson(requireActivity(), fileName)
            val listAll: ArrayList<KeJianBean> =
                Gson().fromJson(s, object : TypeToken<ArrayList<KeJianBean?>?>() {}.type)
            listSize = listAll.size
            val size = page * 10
            pageNumber = listSize / 10
            if (pageNumber > 0) {
                for (i in size - 10 until size) {
                    if (size - 1 > listSize) {
                        return@setOnRefreshListener
                    }
                    list.add(listAll[i])
                }
                setAdapter(list)
                page++
            } else {
                setAdapter(listAll)
            }

        }
        binding.mRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->

            refreshLayout.finishLoadMore()
            val list: ArrayList<KeJianBean> = ArrayList()
            val s = JsonGetUtil.getJson(requireActivity(), fileName)
            val listAll: ArrayList<KeJianBean> =
                Gson().fromJson(s, object : TypeToken<ArrayList<KeJianBean?>?>() {}.type)
            listSize = listAll.size
            pageNumber = listSize / 10
            // For example, 25 items at page 2 give size 20, so items 10 to 19 are appended and
            // page becomes 3; at page 3, items 20 to 24 are appended; at page 4, i is 30, above
            // 25, so nothing happens.
            val size = page * 10
            // Only the first index, size - 10, is used, because the break at the end of the body
            // leaves the loop after one pass.
            for (i in size - 10 until size) {
                // When i equals listSize, as with 20 items at page 3, this does not return; the
                // inner loop adds nothing and page still advances.
                if (i > listSize) {
                    return@setOnLoadMoreListener
                } else {
                    if (pageNumber > 0) {
                        for (j in i until size) {
                            if (j > listSize - 1) {
                                break
                            }
                            list.add(listAll[j])
                        }
                        mCoursewareAdapter?.addAll(list)
                        page++
                    } else {
                        // A file with fewer than 10 items is already shown whole, so this only
                        // resets the grid to the full list.
                        setAdapter(listAll)
                    }
                }
                break
            }
        }
    }

    /**
     * Maps grades 0 to 5 and a subject to a file named by the two digits; grade 0 has only
     * subjects 0 and 1, and any other or null pair leaves the current list unchanged.
     */
    private fun setRefresh(gradeType: Int?, subjectType: Int?) {
        when (gradeType) {
            0 -> {
                when (subjectType) {
                    0 -> initViews("doc/00.json")
                    1 -> initViews("doc/01.json")
                }
            }
            1 -> {
                when (subjectType) {
                    0 -> initViews("doc/10.json")
                    1 -> initViews("doc/11.json")
                    2 -> initViews("doc/12.json")
                }
            }
            2 -> {
                when (subjectType) {
                    0 -> initViews("doc/20.json")
                    1 -> initViews("doc/21.json")
                    2 -> initViews("doc/22.json")
                }
            }
            3 -> {
                when (subjectType) {
                    0 -> initViews("doc/30.json")
                    1 -> initViews("doc/31.json")
                    2 -> initViews("doc/32.json")
                }
            }
            4 -> {
                when (subjectType) {
                    0 -> initViews("doc/40.json")
                    1 -> initViews("doc/41.json")
                    2 -> initViews("doc/42.json")
                }
            }
            5 -> {
                when (subjectType) {
                    0 -> initViews("doc/50.json")
                    1 -> initViews("doc/51.json")
                    2 -> initViews("doc/52.json")
                }
            }
        }
    }

    // Loads the given asset file and shows its first page of 10 items
    private fun initViews(fileName: String) {
        this.fileName = fileName
        page = 1
        val list: ArrayList<KeJianBean> = ArrayList()
        val s = JsonGetUtil.getJson(requireActivity(), this.fileName)
        val listAll: ArrayList<KeJianBean> =
            Gson().fromJson(s, object : TypeToken<ArrayList<KeJianBean?>?>() {}.type)
        listSize = listAll.size
        pageNumber = listSize / 10
        val size = page * 10
        if (pageNumber > 0) {
            for (i in size - 10 until size) {
                // Since pageNumber > 0 means listSize is at least 10, 9 > listSize never holds
                // here, and the first 10 items are always added.
                if (size - 1 > listSize) {
                    return
                }
                list.add(listAll[i])
            }
            setAdapter(list)
            page++
        } else {
            setAdapter(listAll)
        }
    }

    private fun setAdapter(list: ArrayList<KeJianBean>) {
        // A new adapter is made on each full reload, so load-more appends through
        // mCoursewareAdapter to whichever list was shown last.
        mCoursewareAdapter = object : CoursewareAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val itemData = datas[position]
                val text = holder.getView<TextView>(R.id.tvTitle)
                val imageView = holder.getView<ImageView>(R.id.picUrl)
                val url = itemData.custom_properties.thumbnails[0]
                // Strips a cs_path: prefix and any double quotes from the first thumbnail entry to
                // form the URL handed to Glide.
                val split = url.replace("cs_path:", "").replace("\"", "")
                Glide.with(requireActivity())
                    .load(split)
                    .placeholder(R.drawable.defaultbg)
                    .error(R.drawable.defaultbg)
                    .into(imageView)

                val clItem = holder.getView<View>(R.id.clItem)

                clItem.setOnClickListener {
                    SoundEffectManager.playClick()
                    CoursewareDetailsActivity.launch(
                        requireActivity(),
                        itemData
                    )
                }
                text.text = itemData.global_title.title

            }

        }
        mCoursewareAdapter!!.updateData(list)
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.mRecyclerView.adapter = mCoursewareAdapter
        mCoursewareAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }
}
