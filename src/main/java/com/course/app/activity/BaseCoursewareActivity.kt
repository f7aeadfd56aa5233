package com.course.app.activity

import android.os.Bundle
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityBaseCoursewareBinding
import com.course.app.fragment.ppt.BaseCoursewareFragment
import com.course.app.view.SoundEffectManager

/**
 * 小学课件 as a screen of its own: hosts BaseCoursewareFragment under a title bar.
 */
class BaseCoursewareActivity :
    BaseActivity<ActivityBaseCoursewareBinding>(ActivityBaseCoursewareBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "小学课件"
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        // After a recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, BaseCoursewareFragment())
                .commit()
        }
    }
}
