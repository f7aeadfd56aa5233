package com.course.app.view.action

import android.os.Handler
import android.os.Looper

/**
 * Lets a screen run code later on the main thread.
 */
interface HandlerAction {

    /** Runs [runnable] on the main thread after [delayMillis] ms. */
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean =
        HANDLER.postDelayed(runnable, delayMillis)

    companion object {
        val HANDLER = Handler(Looper.getMainLooper())
    }
}
