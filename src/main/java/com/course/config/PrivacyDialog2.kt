package com.course.config

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.course.app.R

/**
 * Second chance after the first consent was declined: 不同意并进入 (basic mode) or 同意.
 */
class PrivacyDialog2(private val context: Context, private val mListener: PrivacyListener2) {
    private var shareDialog: Dialog? = null

    fun show() {
        shareDialog = Dialog(context, R.style.zm_share_dialog_style)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.privacy_dialog2, null) as LinearLayout
        root.minimumWidth = 10000

        root.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onCancel()
        }
        root.findViewById<Button>(R.id.btnAgreed).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onAgreed()
        }
        root.findViewById<TextView>(R.id.tvPrivacyContent).text =
            "我们需要依据《用户协议》和《隐私政策》为您提供服务。若您不同意，将只能使用浏览等基础功能，" +
                    "登录、下载、购买等功能将无法使用。您可以随时在“我的”中重新查看隐私政策。"

        val wl = shareDialog?.window?.attributes ?: return
        wl.gravity = Gravity.CENTER
        shareDialog?.setCancelable(false)
        shareDialog?.setCanceledOnTouchOutside(false)
        shareDialog?.setContentView(root)
        shareDialog?.show()
    }

    interface PrivacyListener2 {
        fun onCancel()
        fun onAgreed()
    }

    companion object {
        const val TAG = "PrivacyDialog2"
    }
}
