/*
 * Hosts a ViewPager of up to three pages, chosen by two config flags, plus a RecyclerView tab
 * strip that lists the same titles in the same order. initAdapter builds both from the same
 * checks, so tab positions match page positions. A tab tap moves the pager through onTabSelected,
 * and a page change marks the matching tab through onPageSelected. Two lists of text views act as
 * grade and subject pickers, each paired with an animation list, and every pick posts a KJEvent
 * carrying both current indices.
 */
package com.course.app.fragment.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentDaiZuoBaseBinding
import com.course.app.fragment.more.OtherResourcesFragment
import com.course.app.fragment.ppt.TabAdapter
import com.course.app.fragment.ppt.coureseware.KJEvent
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.hjq.base.FragmentPagerAdapter
import org.greenrobot.eventbus.EventBus

class BaseDZFragment : BaseFragment<FragmentDaiZuoBaseBinding>(FragmentDaiZuoBaseBinding::inflate), ViewPager.OnPageChangeListener, TabAdapter.OnTabListener{
    /** Made again with each view, so a recreated view gets its tabs once. */
    private lateinit var tabAdapter: TabAdapter
    /**
     * Set true while the grade listeners are registered, so once the grade list holds any view it
     * is already true when any click handler runs, and the click sound plays.
     */
    var isFirst = false
    /**
     * Index of the picked grade view, or -1 when the clicked view is not in the list; every
     * KJEvent sends it together with subjectType.
     */
    var gradeType = 0
    var subjectType = 0
    private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null
    /**
     * Index i here pairs with index i in mLottieAnimationViews; the click handler reads both lists
     * at the same index, so they must keep the same length and order.
     */
    private val mTextViews: MutableList<TextView> = ArrayList()
    private val mLottieAnimationViews: MutableList<LottieAnimationView> = ArrayList()
    /**
     * Paired by index with mLottieAnimationViews2 in the same way as the grade lists.
     */
    private val mTextViews2: MutableList<TextView> = ArrayList()
    private val mLottieAnimationViews2: MutableList<LottieAnimationView> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before initAdapter, which adds the tab titles to it.
        tabAdapter = TabAdapter(requireActivity())
        initAdapter()
        tabAdapter.setOnTabListener(this)

        binding.back.setOnClickListener {
            SoundEffectManager.playClick()
        }
        binding.title.setOnClickListener {
        }

        mTextViews2.forEach {
            it.setOnClickListener {
                if (isFirst) {
                    SoundEffectManager.playClick()
                }
                // Every subject view is reset to the unchecked colour and every animation is
                // stopped and hidden before the picked one is marked, so only one shows as
                // selected.
                for (mTextView in mTextViews2) {
                    mTextView.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
                }
                for (i in mLottieAnimationViews2) {
                    if (i.isAnimating) {
                        i.cancelAnimation()
                    }
                    i.visibility = View.INVISIBLE
                }
                // Here it is the clicked view; indexOf gives -1 if the view is not in the list,
                // and the event below is still posted with that value before the -1 check.
                subjectType = mTextViews2.indexOf(it)
                EventBus.getDefault()
                    .post(KJEvent(gradeType, subjectType))
                setRefresh(gradeType, subjectType)
                if (subjectType != -1) {
                    mTextViews2[subjectType].setTextColor(COLOR_TYPE_TEXT_CHECKED)
                    mLottieAnimationViews2[subjectType].visibility = View.VISIBLE
                    mLottieAnimationViews2[subjectType].playAnimation()
                }
            }
        }
        mTextViews.forEach {
            it.setOnClickListener {
                if (isFirst) {
                    SoundEffectManager.playClick()
                }
                for (mTextView in mTextViews) {
                    mTextView.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
                }
                for (i in mLottieAnimationViews) {
                    if (i.isAnimating) {
                        i.cancelAnimation()
                    }
                    i.visibility = View.INVISIBLE
                }
                // Same flow as the subject handler: the grade index comes from the clicked view's
                // position in mTextViews, and the current subjectType is sent with it.
                gradeType = mTextViews.indexOf(it)
                EventBus.getDefault()
                    .post(KJEvent(gradeType, subjectType))
                setRefresh(gradeType, subjectType)
                if (gradeType != -1) {
                    mTextViews[gradeType].setTextColor(COLOR_TYPE_TEXT_CHECKED)
                    mLottieAnimationViews[gradeType].visibility = View.VISIBLE
                    mLottieAnimationViews[gradeType].playAnimation()
                }
            }
            isFirst = true
        }
    }

    private fun initAdapter() {
        // A page is added only when its flag equals "1"; mConfigResult must be non-null here or !!
        // throws.
        val isShowFreeTemplate = SP.mConfigResult!!.isShowFavorableComment
        val isShowPptDz = SP.mConfigResult!!.isShowPPTdz
        // Pages are added in a fixed order; for example, with only the PPT flag set, page 0 is the
        // PPT page and page 1 is the resources page.
        pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this)
            .apply {
                if (isShowPptDz.equals("1")) {
                    addFragment(DingZhiFragment(), "PPT代做")
                }
                if (isShowFreeTemplate.equals("1")) {
                    addFragment(FavorableFragment(), "免费领模板")
                }
                addFragment(OtherResourcesFragment(), "热门资源")
            }
        binding.vpPager?.adapter = pagerAdapter


        binding.vpPager?.addOnPageChangeListener(this)
        // Tab titles are added under the same two checks and in the same order as the pages, so
        // tab n always names page n.
        binding.rvDataTab?.let { recyclerView ->
            tabAdapter.let { adapter ->
                if (isShowPptDz.equals("1")) {
                    adapter.addItem("PPT代做")
                }
                if (isShowFreeTemplate.equals("1")) {
                    adapter.addItem("免费领模板")
                }
                adapter.addItem("热门资源")
                recyclerView.adapter = adapter
            }
        }
    }

    fun setClockActionImageView(view: ImageView, arrow: Int) = with(view) {
        this.setImageResource(arrow)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Runs for swipes and also for tab taps, since onTabSelected changes currentItem; the tab
     * strip then marks the same position.
     */
    override fun onPageSelected(position: Int) {
        SoundEffectManager.playClick()
        tabAdapter.setSelectedPosition(position)
    }

    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // Setting a different currentItem makes the pager call onPageSelected, which plays the
        // click and updates the tab highlight.
        binding.vpPager?.currentItem = position
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the pager adapter and unhooks this fragment as both the page listener and the tab
        // listener, so neither keeps calling back into it.
        if (binding != null && binding.vpPager != null) {
            binding.vpPager?.adapter = null
            binding.vpPager?.removeOnPageChangeListener(this)
            tabAdapter.let {
                it.setOnTabListener(null)
            }
        }
    }

    private fun setRefresh(gradeType: Int?, subjectType: Int?) {
    }

    private companion object {
        /**
         * Parsed once for the class: the unchecked colour is for idle pickers, and the checked
         * colour for the picked one.
         */
        private val COLOR_TYPE_TEXT_UNCHECK = Color.parseColor("#6D6E72")
        private val COLOR_TYPE_TEXT_CHECKED = Color.parseColor("#28292F")
    }

    private fun setTitleType(text: String) {
        // Writes into the view binding, so call this only while the view exists.
        binding.title.text = text
    }


}
