/*
 * Hosts three template pages in a ViewPager and keeps a tab RecyclerView in step with it. It also
 * holds two rows of selectable labels whose chosen indices are broadcast as grade and subject. A
 * page swipe selects the matching tab in onPageSelected, and a tab tap moves the pager in
 * onTabSelected. A label click clears its row, highlights the tapped label, plays that label's
 * animation and posts a KJEvent carrying both indices. Listeners are attached in onViewCreated and
 * detached in onDestroy.
 */
package com.course.app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.home.HomeFragmentV2
import com.course.app.activity.word.ExclFragment
import com.course.app.activity.word.WordFragment
import com.course.app.databinding.FragmentBaseHomeBinding
import com.course.app.fragment.ppt.TabAdapter
import com.course.app.fragment.ppt.coureseware.KJEvent
import com.course.app.view.SoundEffectManager
import com.hjq.base.FragmentPagerAdapter
import org.greenrobot.eventbus.EventBus

class BaseHomeFragment :
    BaseFragment<FragmentBaseHomeBinding>(FragmentBaseHomeBinding::inflate), ViewPager.OnPageChangeListener,
    TabAdapter.OnTabListener {

    /**
     * Keeps the adapter built in initAdapter after that method returns; the pager holds the same
     * instance.
     */
    private var pagerAdapter: FragmentPagerAdapter<Fragment>? = null

    /**
     * Lazy because requireActivity throws before the fragment is attached; it is first read in
     * onViewCreated.
     */
    private val tabAdapter: TabAdapter by lazy {
        TabAdapter(requireActivity())
    }

    /**
     * Grade labels, paired by index with mLottieAnimationViews, so the two lists must keep the
     * same order and length.
     */
    private val mTextViews = mutableListOf<TextView?>()
    private val mLottieAnimationViews = mutableListOf<LottieAnimationView?>()
    /**
     * Subject labels, paired by index with mLottieAnimationViews2 in the same way.
     */
    private val mTextViews2 = mutableListOf<TextView?>()
    private val mLottieAnimationViews2 = mutableListOf<LottieAnimationView?>()

    /**
     * The last chosen index in each row; both are sent in every KJEvent. A click changes only one
     * of them, so picking grade 2 and then subject 1 posts (2, 1).
     */
    var gradeType = 0
    var subjectType = 0

    /**
     * Sound gate for label clicks; it turns true once the grade loop has registered a listener.
     */
    var isFirst = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        tabAdapter.setOnTabListener(this)

        binding.back.setOnClickListener {
            SoundEffectManager.playClick()
        }

        binding.title.setOnClickListener {
        }

        for (view in mTextViews2) {
            view?.setOnClickListener {
                if (isFirst) {
                    SoundEffectManager.playClick()
                }
                for (i in mTextViews2) {
                    i?.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
                }
                for (j in mLottieAnimationViews2) {
                    if (j?.isAnimating == true) {
                        j.cancelAnimation()
                    }
                    j?.visibility = View.INVISIBLE
                }
                // A result of -1 means the clicked view is not in the list.
                val indexOf = mTextViews2.indexOf(it)
                subjectType = indexOf

                // The event and the refresh run before the -1 check, so subscribers receive the
                // index even when it is -1.
                EventBus.getDefault().post(KJEvent(gradeType, subjectType))
                setRefresh(gradeType, subjectType)

                if (indexOf == -1) {
                    return@setOnClickListener
                } else {
                    mTextViews2[indexOf]?.setTextColor(COLOR_TYPE_TEXT_CHECKED)
                }

                // Reuses the label's index, which relies on the two lists being parallel.
                val lottieAnimationView = mLottieAnimationViews2[indexOf]
                lottieAnimationView?.visibility = View.VISIBLE
                lottieAnimationView?.playAnimation()
            }
        }

        for (view in mTextViews) {
            view?.setOnClickListener {
                if (isFirst) {
                    SoundEffectManager.playClick()
                }
                for (i in mTextViews) {
                    i?.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
                }
                for (j in mLottieAnimationViews) {
                    if (j?.isAnimating == true) {
                        j.cancelAnimation()
                    }
                    j?.visibility = View.INVISIBLE
                }
                val indexOf = mTextViews.indexOf(it)
                gradeType = indexOf

                EventBus.getDefault().post(KJEvent(gradeType, subjectType))
                setRefresh(gradeType, subjectType)

                if (indexOf == -1) {
                    return@setOnClickListener
                } else {
                    mTextViews[indexOf]?.setTextColor(COLOR_TYPE_TEXT_CHECKED)
                }

                val lottieAnimationView = mLottieAnimationViews[indexOf]
                lottieAnimationView?.visibility = View.VISIBLE
                lottieAnimationView?.playAnimation()
            }
            isFirst = true
        }
    }

    private fun initAdapter() {
        // Tab titles are added below in this same order, so a tab's position equals its page's
        // position.
        val pagerAdapter = FragmentPagerAdapter<Fragment>(this)

        pagerAdapter.addFragment(HomeFragmentV2(), "PPT模板")
        pagerAdapter.addFragment(WordFragment(), "Word模板")
        pagerAdapter.addFragment(ExclFragment(), "Excl模板")

        this.pagerAdapter = pagerAdapter

        binding.apply {
            // When the binding has no vpPager or rvDataTab, that widget is simply not wired.
            vpPager?.adapter = pagerAdapter
            vpPager?.addOnPageChangeListener(this@BaseHomeFragment)

            rvDataTab?.let {
                tabAdapter.addItem("PPT模板")
                tabAdapter.addItem("Word模板")
                tabAdapter.addItem("Excl模板")
                it.adapter = tabAdapter
            }
        }
    }

    fun setClockActionImageView(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 不予理睬
    }

    override fun onPageSelected(position: Int) {
        // 当 ViewPaper 被切换的时候，自动切换 RecyclerView 的选项
        SoundEffectManager.playClick()
        // This also runs after a tab tap, because setting currentItem to a different page fires
        // this callback.
        tabAdapter.setSelectedPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 不予理睬
    }

    override fun onTabSelected(recyclerView: RecyclerView?, position: Int): Boolean {

        // Moving the pager triggers onPageSelected, which updates the tab highlight.
        binding.vpPager?.currentItem = position
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.apply {
            // The tab listener is cleared only when vpPager exists, because that call sits inside
            // this let.
            vpPager?.let {
                it.adapter = null
                it.removeOnPageChangeListener(this@BaseHomeFragment)
                tabAdapter.setOnTabListener(null)
            }
        }
    }

    private fun setTitleType(type: String) {
        binding.title.text = type
    }

    companion object {
        /**
         * Text colors for unselected and selected labels in both rows.
         */
        private val COLOR_TYPE_TEXT_UNCHECK = Color.parseColor("#6D6E72")
        private val COLOR_TYPE_TEXT_CHECKED = Color.parseColor("#28292F")
    }

    private fun setRefresh(gradeType: Int?, subjectType: Int?) {

    }
}
