/*
 * Hosts a four-page pager of course sections (PPT, WORD, EXCEL, PS) and keeps it in step with a
 * tab list. Tapping a tab moves the pager, and a page change highlights the matching tab and plays
 * a click sound. Positions 0 to 3 must mean the same section in both the pager adapter and the tab
 * adapter. The selected grade and subject are kept in gradeType and subjectType, and each change
 * is posted on the default EventBus as a KJEvent carrying both values.
 */
package com.course.app.fragment.find

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentFindBaseBinding
import com.course.app.fragment.CourseFragment
import com.course.app.fragment.find.ps.PsHomeFragment
import com.course.app.fragment.ppt.TabAdapter
import com.course.app.fragment.ppt.coureseware.KJEvent
import com.course.app.view.SoundEffectManager
import com.hjq.base.FragmentPagerAdapter
import org.greenrobot.eventbus.EventBus

class BaseFindFragment : BaseFragment<FragmentFindBaseBinding>(FragmentFindBaseBinding::inflate),
    ViewPager.OnPageChangeListener,
    TabAdapter.OnTabListener{
    /**
     * Null until onViewCreated builds it, and it is rebuilt each time the view is created.
     */
    private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? =
        null

    /**
     * Index of the selected view in mTextViews, sent together with subjectType in every KJEvent.
     */
    var gradeType = 0
    /** 学科 */
    var subjectType = 0

    /**
     * Gates the click sound in both selection handlers; it becomes true once a listener has been
     * attached to a view in mTextViews.
     */
    var isFirst=false

    /** Made again with each view, so a recreated view gets the four tabs once. */
    private lateinit var tabAdapter: TabAdapter

    /**
     * Text colour for views that are not selected; COLOR_TYPE_TEXT_CHECKED marks the selected one.
     */
    private val COLOR_TYPE_TEXT_UNCHECK = Color.parseColor("#6D6E72")
    private val COLOR_TYPE_TEXT_CHECKED = Color.parseColor("#28292F")


    /**
     * Paired by index with mLottieAnimationViews: the animation at index i belongs to the text
     * view at index i. mTextViews2 and mLottieAnimationViews2 are paired the same way.
     */
    private val mTextViews: MutableList<TextView> = ArrayList()
    private val mLottieAnimationViews: MutableList<LottieAnimationView> = ArrayList()
    private val mTextViews2: MutableList<TextView> = ArrayList()
    private val mLottieAnimationViews2: MutableList<LottieAnimationView> = ArrayList()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page order gives the pager positions: 0 CourseFragment, 1 CourseWordFragment, 2
        // CourseExclFragment, 3 PsHomeFragment.
        pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this).apply {
            addFragment(CourseFragment(),          "PPT")
            addFragment(CourseWordFragment(),      "WORD")
            addFragment(CourseExclFragment(),      "EXCEL")
            addFragment(PsHomeFragment(), "PS")

        }


        // 给ViewPager设置适配器
        binding.vpPager?.adapter = pagerAdapter
        binding.vpPager?.addOnPageChangeListener(this)
        // requireActivity is usable here because the view exists only while the fragment is
        // attached.
        tabAdapter = TabAdapter(requireActivity())
        binding.rvDataTab?.let {
            // 获取类型数组，注意：一定要和 ViewPager 的 Item 对应起来
            tabAdapter.addItem("PPT")
            tabAdapter.addItem("WORD")
            tabAdapter.addItem("EXCEL")
            tabAdapter.addItem("PS")

            it.adapter = tabAdapter
        }
        tabAdapter.setOnTabListener(this)
        // The back button only plays the click sound.
        binding.back.setOnClickListener {
            SoundEffectManager.playClick()

        }

        binding.title.setOnClickListener {
        }
        

        mTextViews2.forEach { tv ->
            tv.setOnClickListener { v ->

                if(isFirst){
                    SoundEffectManager.playClick()
                }
                // 恢复所有为未选中样式
                mTextViews2.forEach { it.setTextColor(COLOR_TYPE_TEXT_UNCHECK) }
                mLottieAnimationViews2.forEach { lav ->
                    if (lav.isAnimating) lav.cancelAnimation()
                    lav.visibility = View.INVISIBLE
                }

                // 设置当前 View 选中
                val index = mTextViews2.indexOf(v)
                subjectType = index
                // Both values are posted, so a receiver gets the full grade and subject pair even
                // when only the subject changed.
                EventBus.getDefault().post(KJEvent(gradeType, subjectType))

                setRefresh(gradeType, subjectType)

                if (index != -1) {
                    mTextViews2[index].setTextColor(COLOR_TYPE_TEXT_CHECKED)
                    val lav = mLottieAnimationViews2[index]
                    lav.visibility = View.VISIBLE
                    lav.playAnimation()
                }
            }

        }
        mTextViews.forEach { tv ->
            tv.setOnClickListener { v ->
                if(isFirst){
                    SoundEffectManager.playClick()
                }
                // 恢复所有为未选中样式
                mTextViews.forEach { it.setTextColor(COLOR_TYPE_TEXT_UNCHECK) }
                mLottieAnimationViews.forEach { lav ->
                    if (lav.isAnimating) lav.cancelAnimation()
                    lav.visibility = View.INVISIBLE
                }

                // 设置当前 View 选中
                val index = mTextViews.indexOf(v)
                gradeType = index
                EventBus.getDefault().post(KJEvent(gradeType, subjectType))

                setRefresh(gradeType, subjectType)

                if (index != -1) {
                    mTextViews[index].setTextColor(COLOR_TYPE_TEXT_CHECKED)
                    val lav = mLottieAnimationViews[index]
                    lav.visibility = View.VISIBLE
                    lav.playAnimation()
                }
            }
            isFirst=true
        }
    }

    private fun setTitleType(content: String) {
        binding.title.text = content
    }

    private fun setRefresh(gradeType: Int?, subjectType: Int?) {

    }

    /**
     * Shows the given drawable resource in the given image view.
     */
    fun setClockActionImageView(imageView: ImageView, @DrawableRes arrow: Int) {
        imageView.setImageResource(arrow)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Fires when the pager settles on a new page, whether it was swiped or moved by onTabSelected.
     * For example, a swipe to page 2 highlights the EXCEL tab.
     */
    override fun onPageSelected(index: Int) {
        SoundEffectManager.playClick()
        tabAdapter.setSelectedPosition(index)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /////////////////Tab监听
    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // Tapping the WORD tab gives position 1 and shows CourseWordFragment. If the page changes,
        // onPageSelected(1) then updates the tab highlight.
        binding.vpPager?.setCurrentItem(position)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the pager adapter and both listeners, so the pager and the tab adapter stop
        // calling back into this fragment.
        if(binding!=null && binding.vpPager!=null){
            binding.vpPager?.adapter=null
            binding.vpPager?.removeOnPageChangeListener(this)
            if(tabAdapter!=null){
                tabAdapter?.setOnTabListener(null)
            }
        }
    }

}
