// Stand-in for the me.simple.ktx library (dp as a call): 64.getDp() is 64 density-independent pixels in pixels.
package me.simple.ktx

/** This many dp in pixels; the same value as [dp]. */
fun Int.getDp(): Int = this.dp
