/*
 * Presents three buttons in a dialog. The member and PPT buttons play the save sound, run their
 * callback and dismiss. Cancel plays the cancel sound and only dismisses.
 */
package com.course.app.ad

import android.os.Bundle
import android.view.View
import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.AdSelectDialogBinding
import com.course.app.view.SoundEffectManager

/**
 * 广告类型选择
 */
class AdSelectDialog : BaseDialog<AdSelectDialogBinding>(AdSelectDialogBinding::inflate) {

    /**
     * Runs when tvBuyPpt is tapped. If it is null, the tap still plays the sound and closes the
     * dialog.
     */
    var tvBuyPpt: (() -> Unit)? = null

    var buyMember: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvBuyMember.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            // The callback runs before dismissal, and dismissAllowingStateLoss lets the close go
            // ahead even after the host's state is saved.
            buyMember?.invoke()
            dismissAllowingStateLoss()
        }

        binding.tvBuyPpt.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            tvBuyPpt?.invoke()
            dismissAllowingStateLoss()
        }

        binding.tvBuyCancel.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }
    }
}
