package com.fensanix.framework.util

/**
 * [ifTrue] when this is true, [ifFalse] otherwise.
 */
fun <T> Boolean.toValue(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

/**
 * A code for the runtime class of [item], the same for every instance of that class; adapters use
 * it as the view type of a row, matched against `SomeClass::class.java.hashCode()`.
 */
fun codeOf(item: Any): Int = item::class.java.hashCode()
