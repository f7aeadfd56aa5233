/*
 * Confirmation dialog for logging out. Close plays a cancel sound and dismisses the dialog. Logout
 * plays a save sound, runs the logout callback the caller supplied, then dismisses the dialog.
 */
package com.course.app.activity.login

import android.os.Bundle
import android.view.View
import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.LogOutDialogBinding
import com.course.app.view.SoundEffectManager

class LogOutDialog : BaseDialog<LogOutDialogBinding>(LogOutDialogBinding::inflate) {

    /**
     * Assigned by the caller before showing; if it is left null, the logout button only dismisses.
     */
    var logout: (()->Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            close.setOnClickListener {
                // 播放对话框取消音效
                SoundEffectManager.playDialogCancelClick()
                dismissAllowingStateLoss()
            }

            logout.setOnClickListener {
                // 播放对话框保存音效
                SoundEffectManager.playDialogSaveClick()
                this@LogOutDialog.logout?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
