/*
 * Dialog offering a Word or an Excel search. Each option plays a click sound, runs the matching
 * callback if the caller set one, then closes; cancel only closes.
 */
package com.course.app.activity.word

import android.os.Bundle
import android.view.View

import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.SearchTypeDialogBinding
import com.course.app.view.SoundEffectManager

class SearchWordExclDialog : BaseDialog<SearchTypeDialogBinding>(SearchTypeDialogBinding::inflate) {
    var searchWord: (() -> Unit)? = null
    var searchExcl: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSearchWord.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            searchWord?.invoke()
            // State-loss dismissal lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        binding.tvSearchExcl.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            searchExcl?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvBuyCancel.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }
    }
}
