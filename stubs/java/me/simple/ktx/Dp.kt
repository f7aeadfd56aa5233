// Stand-in for the me.simple.ktx library (dp as a property): 64.dp is 64 density-independent pixels in pixels.
package me.simple.ktx

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
