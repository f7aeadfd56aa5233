package com.course.app.view.extend

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.course.app.view.SP

private const val TAG = "course"

/** Shows a short toast; null or empty text shows nothing. */
fun Context.toast(text: CharSequence?) {
    if (text.isNullOrEmpty()) return
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(text: CharSequence?) {
    context?.toast(text)
}

/** Shows this text as a short toast. */
fun String.toast() {
    SP.context.toast(this)
}

fun loge(msg: String?) {
    Log.e(TAG, msg.toString())
}

fun log(msg: String?) {
    Log.i(TAG, msg.toString())
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInVisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/** Shows [view]; takes a nullable view so a findViewById result can be passed directly. */
@JvmName("showView")
fun setVisible(view: View?) {
    view?.setVisible()
}

/** Removes [view] from the layout. */
@JvmName("hideView")
fun setGone(view: View?) {
    view?.setGone()
}
