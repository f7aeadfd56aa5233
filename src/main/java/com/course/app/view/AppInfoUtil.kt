package com.course.app.view

import android.content.Context

object AppInfoUtil {
    /** The installed package name, e.g. for market://details?id= links. */
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
