/*
 * Fills the 企业微信 screen with a Glide-loaded background, a back button, a button that copies
 * Configs.customerService through JumpUtils and toasts it, and a button that hands off to
 * JumpUtils.goQyWx; each tap first plays its sound effect.
 */
package com.course.app.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityQyWexinBinding
import com.course.app.util.JumpUtils
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.config.Configs

/**
 * 企业微信: the contact card, a button that copies the service WeChat id and one that opens the
 * enterprise WeChat link.
 */
class EnterpriseWechatActivity : BaseActivity<ActivityQyWexinBinding>(ActivityQyWexinBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "企业微信"
        // Glide loads the mipmap resource into ivBg and ties the request to this activity's
        // lifecycle, so the request stops when the screen is destroyed.
        Glide.with(this).load(R.mipmap.bg_qy_wx).into(binding.ivBg)
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.save.setOnClickListener {
            SoundEffectManager.playClick()
            JumpUtils.copyText(this, Configs.customerService)
            toast("复制成功:${Configs.customerService}")
        }
        binding.saveWx.setOnClickListener {
            SoundEffectManager.playClick()
            JumpUtils.goQyWx(this, "")
        }
    }
}
