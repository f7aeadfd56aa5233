/*
 * Loads a list of entries for the id passed in the intent's "id" extra, shows each entry's desc in
 * a RecyclerView, and plays the chosen entry's video in a JzvdStd player. initView builds the
 * adapter and its row clicks, and initData starts the list request. The list response binds the
 * rows, then loads the first entry's video through getDetailsInfo. Each row click runs the same
 * path for its own vid. The title field links the steps: it is written before each detail request
 * and read when that response arrives, so it becomes the player's caption.
 */
package com.course.app.activity

import android.media.MediaPlayer
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.course.app.R
import com.course.app.adapter.PptVideoAdapter
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseActivity
import com.course.common.base.BaseRecyclerHolder
import com.course.common.net.http.HttpFactory
import com.course.common.net.http.HttpObserver
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class PPTVideoActivity01 : BaseActivity() {

    /**
     * Rebuilt from the desc of each entry whenever a list response arrives, in the same order as
     * the rows.
     */
    var mList: MutableList<String> = ArrayList()
    private var mMessageAdapter: PptVideoAdapter? = null
    /**
     * Desc of the entry being loaded; getDetailsInfo reads it only when its response arrives, so
     * two quick clicks can leave the first video with the second entry's caption.
     */
    var title: String? = null

    fun getMMessageAdapter(): PptVideoAdapter? {
        return this.mMessageAdapter
    }

    fun setMMessageAdapter(mMessageAdapter: PptVideoAdapter?) {
        this.mMessageAdapter = mMessageAdapter
    }

    override fun initView() {
        // Both containers are looked up as FrameLayout, so a view of a different type throws here.
        val mFrameLayout01: FrameLayout? = findViewById<FrameLayout>(R.id.mFrameLayout01)
        val mFrameLayout02: FrameLayout? = findViewById<FrameLayout>(R.id.mFrameLayout02)
        // The back icon plays the cancel sound before closing, while the title bar's left button
        // closes silently.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            this.finish()
        }

        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton
            .setOnClickListener {
                finish()
            }
        // If initData's list response arrives before this assignment, the null checks in
        // getRmjcInfo skip binding and the RecyclerView gets a null adapter.
        this.mMessageAdapter = object : PptVideoAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // getMDatas holds the SearchListsBean rows passed to updateData.
                val messageBean = this.getMDatas()[position]
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                tvTitle.setText(messageBean.desc)
                val clItem = holder.getView<LinearLayout>(R.id.clItem)

                // The selected row's title is drawn in wheat and every other row in text_color_3,
                // so a redraw of all rows is enough to move the highlight.
                val secleted = messageBean.secleted
                if (secleted) {
                    tvTitle.setTextColor(resources.getColor(R.color.wheat))
                } else {
                    tvTitle.setTextColor(resources.getColor(R.color.text_color_3))
                }

                // A click updates the title bar, the title field and the selection flags, requests
                // the clicked entry's video, then redraws the list.
                clItem.setOnClickListener {

                    findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text =
                        messageBean.desc.toString()
                    // title must be set before getDetailsInfo, because the player reads this.title
                    // when the detail response arrives.
                    title = messageBean.desc

                    // Only the clicked entry stays selected
                    for (i in 0..this.getMDatas().size - 1) {
                        // Clearing every flag before setting the clicked one keeps at most one row
                        // selected; with rows A, B, C and B marked, a click on C leaves only C
                        // marked.
                        this.getMDatas()[i].secleted =
                            false
                    }

                    this.getMDatas()[position].secleted =
                        true
                    var vid = messageBean.vid

                    getDetailsInfo(vid)

                    // Every row is redrawn, not just the clicked one, so the previously
                    // highlighted row loses its color too.
                    notifyDataSetChanged()
                }
            }

        }


    }

    override fun initData() {
        getRmjcInfo("1")
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_video_ppt01
    }

    private fun getRmjcInfo(course_type: String) {
         // The request is keyed only by the "id" extra; AutoDispose ties the subscription to this
         // activity's lifecycle, so the callback is dropped once the activity is torn down.
         HttpFactory.getAPI_IP_PPT(this).getPPt_Ru_Men_Jiao_Cheng(intent.getStringExtra("id"))
            .compose(HttpObserver.schedulers(this))
             .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpObserver({ rmjc_bean ->
                if (null != this.mMessageAdapter) {
                    this.mMessageAdapter!!.updateData(rmjc_bean!!.data.search_lists)
                }
                // The layout manager and adapter are attached inside the response, so the list
                // shows nothing until the first response arrives.
                findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                    LinearLayoutManager(this)

                findViewById<RecyclerView>(R.id.mRecyclerView).adapter = this.mMessageAdapter
                // Clearing first keeps a repeated response from appending duplicate descs.
                mList.clear()
                rmjc_bean!!.data.search_lists.forEach {
                    mList.add(it.desc)
                    if (this.mMessageAdapter != null) {
                        this.mMessageAdapter!!.notifyDataSetChanged()
                    }
                }
                // An empty search_lists leaves the list empty and plays nothing. Otherwise the first
                // entry becomes the title and is loaded by default.
                if (rmjc_bean.data.search_lists.isEmpty()) return@HttpObserver
                // With rows [A, B], the caption and title become A's desc and A's vid is
                // requested. No selected flag is set here, so no row is highlighted until one is
                // clicked.
                title = rmjc_bean.data.search_lists.get(0).desc.toString()
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text =
                    this.title

                var vid = rmjc_bean.data.search_lists[0].vid
                getDetailsInfo(vid)

            }, {

            }))
    }

    /**
     * Requests the detail for vid; the response's data string is handed to the player as its
     * source together with the current title, and playback starts after preloading.
     */
    fun getDetailsInfo(vid: String) {
        HttpFactory.getAPI_IP_PPT(this).getPPt_Details_Jiao_Cheng(vid)
            .compose(HttpObserver.schedulers(this))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpObserver({ detail_bean ->
                val uri = Uri.parse(detail_bean?.data)
                findViewById<JzvdStd>(R.id.mJzVideoPlayer).setUp(detail_bean?.data, this.title)
                findViewById<JzvdStd>(R.id.mJzVideoPlayer).startVideoAfterPreloading()

            }, {

            }))
    }




    /**
     * 视频播放完毕回调
     */
    class MyPlayerOnCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stops playback whenever the screen leaves the foreground; nothing
        // restarts it on resume.
        Jzvd.releaseAllVideos()
    }

    /**
     * Back first lets the player leave fullscreen, then closes the screen.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
}
