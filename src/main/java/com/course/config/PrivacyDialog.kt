package com.course.config

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.course.app.R

/**
 * First-launch consent: the privacy text with links to 《用户协议》 and 《隐私政策》, and the choices
 * 不同意 / 同意.
 */
class PrivacyDialog(private val context: Context, private val mListener: PrivacyListener) {
    private var shareDialog: Dialog? = null

    fun show() {
        shareDialog = Dialog(context, R.style.zm_share_dialog_style)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = inflater.inflate(R.layout.privacy_dialog, null) as LinearLayout
        root.minimumWidth = 10000

        root.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onCancel()
        }
        root.findViewById<Button>(R.id.btnAgreed).setOnClickListener {
            shareDialog?.dismiss()
            mListener.onAgreed()
        }
        val textView = root.findViewById<TextView>(R.id.tvPrivacyContent)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = content()

        val wl = shareDialog?.window?.attributes ?: return
        wl.gravity = Gravity.CENTER
        shareDialog?.setCancelable(false)
        shareDialog?.setCanceledOnTouchOutside(false)
        shareDialog?.setContentView(root)
        shareDialog?.show()
    }

    private fun content(): SpannableStringBuilder {
        val agreement = "《用户协议》"
        val privacy = "《隐私政策》"
        val text = "感谢您使用本应用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读" +
                agreement + "和" + privacy + "，了解我们如何收集、使用、存储您的信息，以及您享有的权利。" +
                "点击“同意”即表示您已阅读并同意上述协议的全部内容。"
        val color = ContextCompat.getColor(context, R.color.base_color)
        val builder = SpannableStringBuilder(text)
        link(builder, text.indexOf(agreement), agreement.length, color) { ConstantMethod.agreement(context as? Activity) }
        link(builder, text.indexOf(privacy), privacy.length, color) { ConstantMethod.privacy(context as? Activity) }
        return builder
    }

    private fun link(builder: SpannableStringBuilder, start: Int, length: Int, color: Int, open: () -> Unit) {
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface PrivacyListener {
        fun onCancel()
        fun onAgreed()
    }

    companion object {
        const val TAG = "PrivacyDialog"
    }
}
