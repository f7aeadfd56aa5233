// Stand-in for the me.simple.ktx library (null checks taking an argument): isNotNull(x), isNull(x).
@file:OptIn(ExperimentalContracts::class)

package me.simple.ktx

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when [any] is not null. */
fun isNotNull(any: Any?): Boolean {
    contract { returns(true) implies (any != null) }
    return any != null
}

/** True when [any] is null. */
fun isNull(any: Any?): Boolean {
    contract { returns(false) implies (any != null) }
    return any == null
}
