/*
 * Shows a modal privacy-consent dialog and reports the user's choice to a caller-supplied
 * listener. Each show() call builds a fresh Dialog from a layout, wires its two buttons, sets the
 * notice text, places the window near the bottom and displays it.
 */
package com.course.config

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.course.app.R

class PrivacyDialog3(private val context: Context, private val mListener: PrivacyListener3) {
    /**
     * Replaced on every show(), so the button handlers dismiss whichever dialog was built most
     * recently.
     */
    private var shareDialog: Dialog? = null
    public fun show() {
        shareDialog = Dialog(context, R.style.zm_share_dialog_style)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val root = inflater.inflate(R.layout.privacy_dialog3, null) as LinearLayout
        // Asks for a width larger than any window, so the layout stretches to the full width the
        // dialog window allows.
        root.minimumWidth = 10000


        // Each button dismisses the dialog before calling the listener, so the callback runs with
        // the dialog already closing.
        root.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onCancel()
        }
        root.findViewById<Button>(R.id.btnAgreed).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onAgreed()
        }
        val textView = root.findViewById<TextView>(R.id.tvPrivacyContent)
        ContextCompat.getColor(context, com.hjq.base.R.color.base_color)
        SpannableStringBuilder()
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = "若您不同意《隐私政策》及《用户协议》我们将无法为您提供APP的完整功能，您可以选择使用“基础功能模式”或直接退出应用。"

        // The attributes are fetched before setContentView. If the dialog has no window, show()
        // returns and nothing is displayed.
        val wl = shareDialog?.window?.attributes ?: return
        wl.x = 0 // 这两句设置了对话框的位置。0为中间
        wl.y = -100
        wl.gravity = Gravity.BOTTOM
        // Only outside touches are blocked. The Back key can still cancel the dialog, and then
        // neither listener method is called.
        shareDialog?.setCanceledOnTouchOutside(false) // 点击外部不消失
        shareDialog?.setContentView(root)
        shareDialog?.show()
    }

    interface PrivacyListener3 {
        fun onCancel()
        fun onAgreed()
    }

    companion object {
        const val TAG = "ZMPrivacyDialog"
    }
}
