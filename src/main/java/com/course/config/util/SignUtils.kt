package com.course.config.util

import java.security.MessageDigest

/**
 * Request signature: lower-case hex MD5 of timestamp + body JSON + SALT (UTF-8). Requests with no
 * body sign the empty string.
 */
object SignUtils {
    private const val SALT = "xppt-course-sign-2024"

    @JvmStatic
    fun addSign(timestamp: String, json: String): String {
        val digest = MessageDigest.getInstance("MD5").digest((timestamp + json + SALT).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
