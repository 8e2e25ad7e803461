/*
 * Turns resource ids into the names of their generated R fields by reflection rather than into
 * localized text, and appends any arguments.
 */
package com.fensanix.locales.provider

import androidx.annotation.PluralsRes
import com.fensanix.locales.R

class StaticLocaleProvider : LocaleProvider {
    override fun provide(key: Int, vararg args: Any?): String {
        // The field named greeting with args "Bob" and 3 gives "greeting Bob 3". With no args,
        // trim drops the trailing space. An unmatched key throws.
        return R.string::class.java.fields
            .firstOrNull { it.getInt(this) == key }
            ?.name
            ?.plus(" ${args.joinToString(" ")}")
            ?.trim()
            ?: throw NotImplementedError("Missing string for key $key")
    }

    override fun providePlural(@PluralsRes key: Int, quantity: Number, vararg args: Any?): String {
        // The quantity goes between the field name and the args, so "items 2" comes back when
        // there are no args.
        return R.plurals::class.java.fields
            .firstOrNull { it.getInt(this) == key }
            ?.name
            ?.plus(" $quantity ${args.joinToString(" ")}")
            ?.trim()
            ?: throw NotImplementedError("Missing plural for key $key")
    }
}
