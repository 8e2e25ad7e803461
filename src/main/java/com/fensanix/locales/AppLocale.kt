/*
 * Holds one replaceable, process-wide LocaleProvider, which defaults to StaticLocaleProvider.
 */
package com.fensanix.locales

import com.fensanix.locales.provider.LocaleProvider
import com.fensanix.locales.provider.StaticLocaleProvider

object AppLocale {
    var localeProvider: LocaleProvider = StaticLocaleProvider()
}
