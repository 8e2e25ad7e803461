/*
 * Wraps a string config value kept under the JSON name android.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json

class ConfigString(@Json(name = "android") var android: String = "") {
    /**
     * Compares equal to a plain String matching android, so the comparison works from this side
     * only.
     */
    override fun equals(other: Any?): Boolean {
        // Two ConfigString objects with equal android values still differ, since super.equals
        // compares identity.
        return (other as? String) == android || super.equals(other)
    }
}
