/*
 * Keeps a two-page pager and its tab strip in step, and turns grade and subject taps into events.
 * Page changes move the tab highlight through onPageSelected. Tab taps set the pager's current
 * item through onTabSelected, whose true result lets TabAdapter mark the tab too. Grade and
 * subject rows are built in code from the companion lists, and a tap stores the new pair,
 * recolours both rows and posts the pair on the default EventBus.
 */
package com.course.app.fragment.ppt

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentBaseCoursewareBinding
import com.course.app.fragment.ppt.coureseware.CoursewarePptFragment
import com.course.app.fragment.ppt.coureseware.KJEvent
import com.course.app.fragment.ppt.coureseware.TeachingFragment
import com.course.app.view.SoundEffectManager
import com.hjq.base.FragmentPagerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 小学课件: grade and subject selectors above two pages, 课件 (CoursewarePptFragment) and 教案
 * (TeachingFragment). A selection is posted as a KJEvent, and both pages load the matching file.
 */
class BaseCoursewareFragment :
    BaseFragment<FragmentBaseCoursewareBinding>(FragmentBaseCoursewareBinding::inflate),
    ViewPager.OnPageChangeListener, TabAdapter.OnTabListener {

    /** Index into GRADES; the pages start on grade 0. */
    var gradeType = 0

    /** Index into SUBJECTS; the pages start on subject 0. */
    var subjectType = 0

    /**
     * Assigned in onViewCreated before any listener is registered, so the callbacks that use it
     * never see it unset.
     */
    private lateinit var tabAdapter: TabAdapter
    /**
     * Filled in GRADES order, so a view's index in this list is its grade index.
     */
    private val gradeViews = mutableListOf<TextView>()
    private val subjectViews = mutableListOf<TextView>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page i and tab i are the same entry, so both are added in one order.
        val pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this)
        tabAdapter = TabAdapter(requireActivity())
        PAGES.forEachIndexed { index, title ->
            pagerAdapter.addFragment(if (index == 0) CoursewarePptFragment() else TeachingFragment(), title)
            tabAdapter.addItem(title)
        }
        binding.vpPager.adapter = pagerAdapter
        binding.vpPager.addOnPageChangeListener(this)
        binding.rvDataTab.adapter = tabAdapter
        tabAdapter.setOnTabListener(this)

        // The lists live longer than the view, so they are emptied before the new view's options
        // are added; otherwise stale entries would shift every index lookup.
        gradeViews.clear()
        subjectViews.clear()
        GRADES.forEach { gradeViews.add(addOption(binding.llGrade, it)) }
        SUBJECTS.forEach { subjectViews.add(addOption(binding.llSubject, it)) }
        // indexOf maps the tapped view back to its position, and the subject currently held is
        // passed on, so only the grade changes.
        gradeViews.forEach { tv -> tv.setOnClickListener { select(gradeViews.indexOf(it), subjectType) } }
        subjectViews.forEach { tv -> tv.setOnClickListener { select(gradeType, subjectViews.indexOf(it)) } }
        markSelected()
    }

    private fun addOption(row: LinearLayout, text: String): TextView {
        val textView = TextView(requireContext())
        textView.text = text
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        // 12 dp converted to pixels, for example 12 × 3.0 density = 36 px on each side; the option
        // fills the row's height.
        val padding = (12 * resources.displayMetrics.density).toInt()
        textView.setPadding(padding, 0, padding, 0)
        row.addView(textView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return textView
    }

    private fun select(grade: Int, subject: Int) {
        SoundEffectManager.playClick()
        gradeType = grade
        subjectType = subject
        markSelected()
        // Posted after the fields and colours are set, and the event carries indices, not labels:
        // tapping 三年级 while 数学 is selected posts (2, 1).
        EventBus.getDefault().post(KJEvent(gradeType, subjectType))
    }

    private fun markSelected() {
        gradeViews.forEachIndexed { i, tv -> tv.setTextColor(if (i == gradeType) COLOR_CHECKED else COLOR_UNCHECK) }
        subjectViews.forEachIndexed { i, tv -> tv.setTextColor(if (i == subjectType) COLOR_CHECKED else COLOR_UNCHECK) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        SoundEffectManager.playClick()
        tabAdapter.setSelectedPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        binding.vpPager.currentItem = position
        return true
    }

    override fun onDestroyView() {
        // Both listeners are removed before the view goes away, so neither the pager nor the tab
        // adapter keeps calling into this fragment.
        binding.vpPager.removeOnPageChangeListener(this)
        tabAdapter.setOnTabListener(null)
        super.onDestroyView()
    }

    private companion object {
        val PAGES = listOf("课件", "教案")
        val GRADES = listOf("一年级", "二年级", "三年级", "四年级", "五年级", "六年级")
        val SUBJECTS = listOf("语文", "数学", "英语")
        val COLOR_CHECKED = Color.parseColor("#417CF7")
        val COLOR_UNCHECK = Color.parseColor("#6D6E72")
    }
}
