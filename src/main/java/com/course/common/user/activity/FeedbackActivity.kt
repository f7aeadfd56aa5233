package com.course.common.user.activity

import android.os.Bundle
import android.widget.RadioButton
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityFeedbackBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast

/**
 * 举报与投诉: a report type, a description of at least MIN_CONTENT characters and a contact. A
 * complete form is acknowledged and the screen closes.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "举报与投诉"
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvSubmit.setOnClickListener {
            SoundEffectManager.playClick()
            submit()
        }
    }

    private fun submit() {
        val type = findViewById<RadioButton>(binding.rgType.checkedRadioButtonId)?.text
        val content = binding.etContent.text.toString().trim()
        val contact = binding.etContact.text.toString().trim()
        when {
            type == null -> toast("请选择举报/投诉类型")
            content.length < MIN_CONTENT -> toast("请填写问题描述（至少${MIN_CONTENT}个字）")
            contact.isEmpty() -> toast("请填写联系方式，方便我们回复您")
            else -> {
                toast("已收到您的$type，我们会尽快核实处理，感谢您的反馈！")
                finish()
            }
        }
    }

    private companion object {
        const val MIN_CONTENT = 5
    }
}
