/*
 * Confirmation dialog with two buttons, agree and pay. Each tap plays a sound, runs the matching
 * optional callback and dismisses. Callers set the callbacks before the dialog is shown; a button
 * whose callback is null just closes the dialog.
 */
package com.course.app.activity

import android.os.Bundle
import android.view.View
import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.SurePaymentDialogBinding
import com.course.app.view.SoundEffectManager

class PaymentDialog : BaseDialog<SurePaymentDialogBinding>(SurePaymentDialogBinding::inflate) {

    private var agreeClick: (() -> Unit)? = null
    private var payClick: (() -> Unit)? = null

    fun getPayClick(): (() -> Unit)? {
        return payClick
    }

    fun setPayClick(payClick: (() -> Unit)?) {
        this.payClick = payClick
    }
    fun getAgreeClick(): (() -> Unit)? {
        return agreeClick
    }

    fun setAgreeClick(agreeClick: (() -> Unit)?) {
        this.agreeClick = agreeClick
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.agree.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()

            agreeClick?.invoke()
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved, instead of throwing.
            dismissAllowingStateLoss()
        }
        binding.tvPay.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            payClick?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
