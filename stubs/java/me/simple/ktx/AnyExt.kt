// Stand-in for the me.simple.ktx library (null checks called on a receiver): x.isNotNull(), x.isNull(), text.isNotNullAndEmpty().
@file:OptIn(ExperimentalContracts::class)

package me.simple.ktx

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the receiver is not null. */
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/** True when the receiver is null. */
fun Any?.isNull(): Boolean {
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

/** True when the text is neither null nor empty. */
fun CharSequence?.isNotNullAndEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullAndEmpty != null) }
    return this != null && this.isNotEmpty()
}
