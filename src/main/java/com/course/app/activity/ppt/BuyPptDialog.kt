/*
 * Offers a membership purchase, a single PPT purchase or cancel. The host sets the price,
 * showBuyPpt and the two callbacks before showing the dialog, and onViewCreated reads them once to
 * wire the buttons and label. Each button plays a sound, and every button dismisses the dialog.
 */
package com.course.app.activity.ppt

import android.os.Bundle
import android.view.View

import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.PptBuyDialogBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.course.app.view.extend.setVisible

class BuyPptDialog : BaseDialog<PptBuyDialogBinding>(PptBuyDialogBinding::inflate) {
    var buyMember: (() -> Unit)? = null
    var tvBuyPpt: (() -> Unit)? = null
    var showBuyPpt:Boolean? = true
    var price:String? = "2"
    /**
     * JvmName gives these setters JVM names distinct from the setters Kotlin already generates for
     * the same vars, which would otherwise clash on the erased signature.
     */
    @JvmName("putPrice") fun setPrice(price: String?) { this.price = price }
    @JvmName("putBuyMember") fun setBuyMember(buyMember: () -> Unit) { this.buyMember = buyMember }
    @JvmName("putTvBuyPpt") fun setTvBuyPpt(tvBuyPpt: () -> Unit) { this.tvBuyPpt = tvBuyPpt }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBuyMember.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            buyMember?.invoke()
            dismissAllowingStateLoss()
        }

        binding.tvBuyPpt.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            // The callback is optional; the dialog still dismisses when none was set.
            tvBuyPpt?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvBuyCancel.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }
        // The price string is placed in front of a fixed label, so the default gives "2" followed
        // by that label.
        binding.tvBuyPpt.text = price+"元单次购买PPT"
        // Only an explicit true shows the single-purchase button; false and null both hide it.
        if (showBuyPpt == true){
            binding.tvBuyPpt.setVisible()
        }else{
            binding.tvBuyPpt.setGone()
        }
    }
}
