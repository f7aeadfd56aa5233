/*
 * Reads the first signing certificate of the installed package and digests its bytes with the
 * named MessageDigest algorithm. The three public getters differ only in the algorithm name they
 * pass.
 */
package com.course.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Fingerprints of the app's signing certificate, as colon-separated upper-case hex.
 */
object AppSigning {

    @JvmStatic
    fun getSha1(context: Context): String = fingerprint(context, "SHA1")

    @JvmStatic
    fun getMD5(context: Context): String = fingerprint(context, "MD5")

    @JvmStatic
    fun getSHA256(context: Context): String = fingerprint(context, "SHA256")

    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    private fun fingerprint(context: Context, algorithm: String): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Returns an empty string when the package reports no signatures.
        val signature = info.signatures?.firstOrNull() ?: return ""
        val digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray())
        // Each byte becomes two hex digits; a digest starting 0x0A, 0xFF begins "0A:FF".
        return digest.joinToString(":") { "%02X".format(it) }
    }
}
