/*
 * Shortcuts that resolve string and plural resources through AppLocale.localeProvider, passing
 * format arguments on unchanged. The Int extension, seen from Java as strOf, lets a resource id
 * format itself.
 */
package com.fensanix.locales

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

fun str(@StringRes id: Int, vararg args: Any?): String = AppLocale.localeProvider.provide(id, *args)

@JvmName("strOf")
fun @receiver:StringRes Int.str(vararg args: Any?): String = AppLocale.localeProvider.provide(this, *args)

fun plu(@PluralsRes key: Int, quantity: Number, vararg args: Any?): String =
    AppLocale.localeProvider.providePlural(key, quantity, *args)
