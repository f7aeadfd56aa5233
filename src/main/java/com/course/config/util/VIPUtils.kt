package com.course.config.util

import com.course.app.view.SP

/**
 * VIP as the server last reported it in the stored user info (isVip "1"), for a signed-in user.
 * Callers also accept SP.mMember, which a completed purchase sets.
 */
object VIPUtils {
    val VIP: Boolean
        get() = !SP.mToken.isNullOrEmpty() && SP.mUserInfo?.isVip?.toString() == "1"
}
