/*
 * Shows the support contact from Configs.customerService and handles three taps. Back plays the
 * cancel sound and closes the screen. Copy puts that same contact on the clipboard as plain text
 * and toasts it. 常见问题 opens QuestionActivity. The shown text and the copied text are both read
 * from Configs.customerService at the moment they are used.
 */
package com.course.app.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityCustomerServiceBinding
import com.course.app.view.SoundEffectManager
import com.course.common.util.ToastHelper
import com.course.config.Configs

/**
 * Shows the customer-service contact (Configs.customerService) and copies it to the clipboard;
 * 常见问题 opens the FAQ (QuestionActivity).
 */
class CustomerServiceActivity : BaseActivity<ActivityCustomerServiceBinding>(ActivityCustomerServiceBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvService.text = Configs.customerService
        binding.tvCopy.setOnClickListener {
            SoundEffectManager.playClick()
            // The clip has no label, and the toast repeats the copied value so the user can check
            // it.
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(null, Configs.customerService))
            ToastHelper.showToast(this, "复制成功:${Configs.customerService}")
        }
        binding.tvQuestion.setOnClickListener {
            SoundEffectManager.playClick()
            startActivity(Intent(this, QuestionActivity::class.java))
        }
    }
}
