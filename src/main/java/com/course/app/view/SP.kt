package com.course.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.course.app.data.ConfigResult
import com.course.app.info.UserInfo
import com.course.common.util.SPUtils
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's saved settings and login state. Every value lives in the same SharedPreferences file
 * as SPUtils (objects as Gson JSON), so it survives restarts; the token is the "token" key that
 * SPUtils also clears on account log-off.
 *
 * Context: the base activities and fragments hand their context to [init] in onCreate/onAttach.
 * If a value is read before any of them ran (e.g. a screen not built on those bases is the first
 * one), the running application (ActivityThread.currentApplication()) is used; it is preferred when known.
 */
@SuppressLint("PrivateApi")
object SP {

    private var appContext: Context? = null

    fun init(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext ?: context
        }
    }

    val context: Context
        get() = (Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context?) ?: appContext!!

    private val prefs: SharedPreferences
        get() = SPUtils.getPreferences(context)

    private val gson = Gson()

    /** Login token; null when logged out (an empty stored value counts as logged out). */
    var mToken: String? by StringPref("token")
    var mUserId: String? by StringPref("userId")
    var mMemberId: String? by StringPref("memberId")
    var mWXcode: String? by StringPref("wxCode")
    var mLoginPhone: String? by StringPref("loginPhone")

    /** Course PPT categories as one JSON array string. */
    var mPptCategory: String?
        get() = prefs.getString("pptCategory", null)
        set(value) = prefs.edit().putString("pptCategory", value).apply()

    /** True while the logged-in user is a member (VIP). */
    var mMember: Boolean
        get() = prefs.getBoolean("member", false)
        set(value) = prefs.edit().putBoolean("member", value).apply()

    /** A member's daily download limit. */
    var memberNumber: Int
        get() = prefs.getInt("memberNumber", 0)
        set(value) = prefs.edit().putInt("memberNumber", value).apply()

    /** AI PPT generations used so far without membership. */
    var mAiPptFreeNumber: Int
        get() = prefs.getInt("aiPptFreeNumber", 0)
        set(value) = prefs.edit().putInt("aiPptFreeNumber", value).apply()

    var mUserInfo: UserInfo? by JsonPref("userInfo", UserInfo::class.java)
    var mConfigResult: ConfigResult? by JsonPref("configResult", ConfigResult::class.java)

    /** Key click sounds (SoundEffectManager); on by default. */
    var isOpenVoiceKey: Boolean
        get() = prefs.getBoolean("voiceKey", true)
        set(value) = prefs.edit().putBoolean("voiceKey", value).apply()
    var isOpenVoiceMusic: Boolean
        get() = prefs.getBoolean("voiceMusic", true)
        set(value) = prefs.edit().putBoolean("voiceMusic", value).apply()
    var isOpenVoiceToast: Boolean
        get() = prefs.getBoolean("voiceToast", true)
        set(value) = prefs.edit().putBoolean("voiceToast", value).apply()

    private class StringPref(val key: String) : ReadWriteProperty<SP, String?> {
        override fun getValue(thisRef: SP, property: KProperty<*>): String? =
            prefs.getString(key, null)?.takeIf { it.isNotEmpty() }

        override fun setValue(thisRef: SP, property: KProperty<*>, value: String?) {
            if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putString(key, value).apply()
        }
    }

    private class JsonPref<T>(val key: String, val type: Class<T>) : ReadWriteProperty<SP, T?> {
        override fun getValue(thisRef: SP, property: KProperty<*>): T? =
            prefs.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, type) }

        override fun setValue(thisRef: SP, property: KProperty<*>, value: T?) {
            if (value == null) prefs.edit().remove(key).apply()
            else prefs.edit().putString(key, gson.toJson(value)).apply()
        }
    }
}
