/*
 * Resolves strings and plurals from the application context's resources, passing format arguments
 * through.
 */
package com.fensanix.api.provider

import android.content.Context

import com.fensanix.locales.provider.LocaleProvider

/**
 * Locale provider backed by the resources of the application context.
 */
class ContextLocaleProvider(val appContext: Context) : LocaleProvider {
    override fun provide(key: Int, vararg args: Any?): String {
        return appContext.resources.getString(key, *args)
    }

    override fun providePlural(key: Int, quantity: Number, vararg args: Any?): String {
        // The quantity is truncated to Int, so 2.7 selects the form for 2.
        return appContext.resources.getQuantityString(key, quantity.toInt(), *args)
    }
}
