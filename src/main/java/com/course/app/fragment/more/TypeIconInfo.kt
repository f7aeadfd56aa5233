package com.course.app.fragment.more

/**
 * One resource tile: its label, icon resource and the type key the click handlers compare.
 */
data class TypeIconInfo(val name: String, val icon: Int, val type: String)
