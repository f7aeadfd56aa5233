package com.course.config

import android.app.Activity
import android.content.Intent
import com.course.app.activity.web.H5QuestionActivity
import com.course.config.net.Constant

/**
 * Opens the app's documents and web resource pages in H5QuestionActivity (extras "title", "url").
 */
object ConstantMethod {

    /** 用户协议 */
    @JvmStatic
    fun agreement(activity: Activity?) = open(activity, "用户协议", "agreement.html")

    /** 会员服务协议 */
    @JvmStatic
    fun agreementVip(activity: Activity?) = open(activity, "会员服务协议", "agreementVip.html")

    /** 隐私政策 */
    @JvmStatic
    fun privacy(activity: Activity?) = open(activity, "隐私政策", "privacy.html")

    /** PPT模板网盘资源 */
    @JvmStatic
    fun pptWeb(activity: Activity?) = open(activity, "PPT模板网盘资源", "pptWeb.html")

    /** 本应用网盘资源 */
    @JvmStatic
    fun pptWeb2(activity: Activity?) = open(activity, Constant.appName + "网盘资源", "pptWeb2.html")

    private fun open(activity: Activity?, title: String, page: String) {
        activity ?: return
        activity.startActivity(Intent(activity, H5QuestionActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", Constant.h5Url + page)
        })
    }
}
