/*
 * Wraps a flag that is read from the JSON key android.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json

class ConfigBoolean(@Json(name = "android") var android: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        // An equal Boolean also counts as equal, so ConfigBoolean(true).equals(true) is true. Any
        // other value falls back to identity.
        return (other as? Boolean) == android || super.equals(other)
    }
}
