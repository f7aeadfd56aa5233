/*
 * Hosts a two-page swipe pager next to a tab list and keeps the two in step: swiping selects the
 * matching tab, and tapping a tab moves the pager. Pages and tab titles are added in the same
 * order, so a position means the same entry in both. The grade and subject pickers share one click
 * pattern: reset every label and animation, store the clicked index, post it with the other index
 * over EventBus, then highlight that entry. The pager, tab and page listeners are attached in
 * onViewCreated and detached in onDestroy.
 */
package com.course.app.fragment.more

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentMoreBaseBinding
import com.course.app.fragment.ppt.BaseCoursewareFragment
import com.course.app.fragment.ppt.TabAdapter
import com.course.app.fragment.ppt.coureseware.KJEvent
import com.course.app.view.SoundEffectManager
import com.hjq.base.FragmentPagerAdapter
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

//更多的主交互页
class BaseMoreFragment :BaseFragment<FragmentMoreBaseBinding>(FragmentMoreBaseBinding::inflate),ViewPager.OnPageChangeListener,TabAdapter.OnTabListener {
	// 记录年级
	var gradeType = 0
	// 记录科目
	var subjectType = 0

	// 是否是第一次点击
	var isFirst = false

	/**
	 * Created in onViewCreated and set as the pager's adapter.
	 */
	private var pagerAdapter: FragmentPagerAdapter<BaseFragment<*>>? = null
	/**
	 * Made again with each view (it needs the activity, which only exists once the fragment is
	 * attached), so a recreated view gets its tabs once.
	 */
	private lateinit var tabAdapter: TabAdapter

	/**
	 * Subject labels, paired by index with mLottieAnimationViews2. Both lists must match in size
	 * and order, or highlighting the clicked label picks the wrong animation or goes out of range.
	 */
	private val mTextViews2: MutableList<TextView> = ArrayList()
	private val mLottieAnimationViews2: MutableList<LottieAnimationView> = ArrayList()

	/**
	 * Grade labels, paired by index with mLottieAnimationViews in the same way.
	 */
	private val mTextViews: MutableList<TextView> = ArrayList()
	private val mLottieAnimationViews: MutableList<LottieAnimationView> = ArrayList()


	companion object {
		// 选中科目、年级的文字颜色
		@Deprecated("colorAccent \"#417CF7\"")
		private val COLOR_TYPE_TEXT_CHECKED = Color.parseColor("#28292F")

		// 未选中科目、年级的文字颜色
		@Deprecated("colorAccent \"#417CF7\"")
		private val COLOR_TYPE_TEXT_UNCHECK = Color.parseColor("#6D6E72")

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//滑动页面适配器
		pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this).apply {
			this.addFragment(OtherResourcesFragment(),"热门资源")
			this.addFragment(BaseCoursewareFragment(),"小学课件")
		}
		binding.vpPager?.adapter = pagerAdapter

		binding.vpPager?.addOnPageChangeListener(this)

		tabAdapter = TabAdapter(requireActivity())
		binding.rvDataTab?.let {
			tabAdapter.addItem("热门资源")
			tabAdapter.addItem("小学课件")
			it.adapter = tabAdapter
		}
		tabAdapter.setOnTabListener(this)

        binding.back.setOnClickListener {
            SoundEffectManager.playClick()
        }

		binding.title.setOnClickListener {

		}


		// 改变科目选择的样式并记录为当前选中的科目
		mTextViews2.forEach {
			it.setOnClickListener {
				if (isFirst) {
					SoundEffectManager.playClick()
				}
				for (textView in mTextViews2) {
					// 文字修改为未选中的颜色
					textView.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
				}
				for (lottieAnimationView in mLottieAnimationViews2) {
					if (lottieAnimationView.isAnimating){
						lottieAnimationView.cancelAnimation()
					}
					lottieAnimationView.visibility = View.INVISIBLE
				}
				// 获取当前选中项的位置
				val subjectType = mTextViews2.indexOf(it)
				this.subjectType = subjectType
				// The event pairs the newly chosen subject with the grade that is currently
				// stored.
				EventBus.getDefault().post(KJEvent(gradeType,this.subjectType))
				setRefresh(gradeType,this.subjectType)
				if (subjectType != -1) {
					// 将点击的文字修改为选中颜色
					mTextViews2[subjectType].setTextColor(COLOR_TYPE_TEXT_CHECKED)
					val oldLottie = mLottieAnimationViews2[subjectType]
					oldLottie.visibility = View.VISIBLE
					oldLottie.playAnimation()
				}
			}

		}



		// 改变年级选择的样式并记录为当前选中的年级
		mTextViews.forEach {
			it.setOnClickListener {
				if (isFirst) {
					SoundEffectManager.playClick()
				}
				for (textView in mTextViews) {
					// 文字修改为未选中的颜色
					textView.setTextColor(COLOR_TYPE_TEXT_UNCHECK)
				}
				for (lottieAnimationView in mLottieAnimationViews) {
					if (lottieAnimationView.isAnimating){
						lottieAnimationView.cancelAnimation()
					}
					lottieAnimationView.visibility = View.INVISIBLE
				}
				// 获取当前选中项的位置
				val gradeType = mTextViews.indexOf(it)
				this.gradeType = gradeType
				// The event pairs the newly chosen grade with the subject that is currently
				// stored.
				EventBus.getDefault().post(KJEvent(this.gradeType,subjectType))
				setRefresh(this.gradeType,subjectType)
				if (gradeType != -1) {
					// 将点击的文字修改为选中颜色
					mTextViews[gradeType].setTextColor(COLOR_TYPE_TEXT_CHECKED)
					val oldLottie = mLottieAnimationViews[gradeType]
					oldLottie.visibility = View.VISIBLE
					oldLottie.playAnimation()
				}
			}
			// This runs during setup, not on click. If the grade list has any entries, every later
			// tap on either picker plays the click sound.
			isFirst = true
		}

	}

	/**
	 * 设置各个功能按钮的图片
	 */
	fun setClockActionImageView(imageView: ImageView, src:Int){
		imageView.setImageResource(src)
	}

	private fun setRefresh(
		gradeType:Int?,
		subjectType:Int?,

	) {


	}


	/**
	 * This fires for swipes and also when onTabSelected changes currentItem, so tab taps play the
	 * click sound here too.
	 */
	override fun onPageSelected(position: Int) {
		SoundEffectManager.playClick()
		tabAdapter.setSelectedPosition(position)
	}

	override fun onPageScrollStateChanged(state: Int) {}

	/**
	 * The tab position maps straight to the pager page. It returns true for every position.
	 */
	override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
		binding.vpPager?.currentItem = position
		return true
	}
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

	override fun onDestroy() {
		super.onDestroy()
		// Clearing the adapter and removing both listeners stops the pager and the tab list from
		// calling back into this fragment after it is destroyed.
		if (binding != null && binding.vpPager != null) {
			binding.vpPager?.adapter = null

			binding.vpPager?.removeOnPageChangeListener(this)

			tabAdapter.setOnTabListener(null)
		}

	}

	/**
	 * 设置顶部的标题文字
	 */
	private fun setTitleType(title: String) {
		binding.title.text = title
	}

}
