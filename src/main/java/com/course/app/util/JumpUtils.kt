package com.course.app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.course.app.view.SP
import com.course.app.view.extend.toast

object JumpUtils {

    /** The national ICP filing site, where the app's filing (Configs.beiAnIcp) can be looked up. */
    private const val ICP_SITE = "https://beian.miit.gov.cn/"

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    /** Opens the ICP filing site in a browser. */
    @JvmStatic
    fun goIcp(activity: Activity) {
        open(activity, ICP_SITE)
    }

    /**
     * Opens the enterprise WeChat contact link from the server config (ConfigResult.pptDesigner).
     * [title] names the contact in the message shown when no link is configured.
     */
    @JvmStatic
    fun goQyWx(activity: Activity, title: String) {
        val link = SP.mConfigResult?.pptDesigner
        if (link.isNullOrBlank() || !(link.startsWith("http://") || link.startsWith("https://"))) {
            activity.toast("${title.ifEmpty { "企业微信" }}暂未开放")
            return
        }
        open(activity, link)
    }

    private fun open(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            activity.toast("没有可以打开链接的应用")
        }
    }
}
