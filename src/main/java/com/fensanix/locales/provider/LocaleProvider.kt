/*
 * Defines how string and plural resource ids, plus format arguments, become display text.
 */
package com.fensanix.locales.provider

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface LocaleProvider {
    fun provide(@StringRes key: Int, vararg args: Any?): String
    fun providePlural(@PluralsRes key: Int, quantity: Number, vararg args: Any?): String
}
