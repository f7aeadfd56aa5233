// Stand-in for the me.simple.ktx library (the null check as a property): x.isNotNull without parentheses.
package me.simple.ktx

/** True when the receiver is not null; the property form of [isNotNull]. */
val Any?.isNotNull: Boolean
    get() = this != null
