// Stand-in for the me.simple.ktx library (Context.activity): the Activity a Context belongs to.
package me.simple.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity behind this Context, looking through ContextWrappers. */
val Context.activity: Activity
    get() {
        var context: Context = this
        while (context !is Activity) {
            context = (context as? ContextWrapper)?.baseContext
                ?: throw IllegalStateException("$this does not belong to an Activity")
        }
        return context
    }
