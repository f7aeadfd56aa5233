/*
 * Shows a dialog offering up to three download links for the DownloadResult in data, hiding each
 * link whose URL is null or empty. The caller must set data and any callbacks before the view is
 * created, because onViewCreated reads them once. Tapping a link plays a sound, runs that link's
 * callback if one is set, then closes the dialog; Cancel only plays a sound and closes.
 */
package com.welnozo

import android.os.Bundle
import android.view.View
import com.course.app.activity.base.BaseDialog
import com.course.app.databinding.DownloadSelectDialogBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.welnozo.bean.DownloadResult

class DownloadSelectionDialog : BaseDialog<DownloadSelectDialogBinding>(DownloadSelectDialogBinding::inflate) {

    // 传递的数据
    var data: DownloadResult? = null
    // 购买VIP回调的函数并处理相关操作
    var buyMember: (() -> Unit)? = null
    // 下载地址1点击回调
    var tvDownload1: (() -> Unit)? = null
    // 下载地址2点击回调
    var tvDownload2: (() -> Unit)? = null
    // 下载地址3点击回调
    var tvDownload3: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.tvCancel.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            dismissAllowingStateLoss()
        }

        binding.tvDownload1.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            // The callback runs before the dismiss call; if no callback was set, the tap only
            // closes the dialog.
            tvDownload1?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvDownload2.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            tvDownload2?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvDownload3.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            tvDownload3?.invoke()
            dismissAllowingStateLoss()
        }

        // data must already be set here, or the !! throws. For example, if only downloadUrl2 is
        // non-empty, only tvDownload2 stays visible.
        if (data!!.data.downloadUrl1.isNullOrEmpty()) {
            binding.tvDownload1.setGone()
        }
        if (data!!.data.downloadUrl2.isNullOrEmpty()) {
            binding.tvDownload2.setGone()
        }
        if (data!!.data.downloadUrl3.isNullOrEmpty()) {
            binding.tvDownload3.setGone()
        }

    }


}
