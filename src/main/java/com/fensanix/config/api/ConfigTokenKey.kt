/*
 * Lists token config keys; keyOf returns the key whose name matches exactly, or null.
 */
package com.fensanix.config.api

/**
 * Config item for tokens handed to third parties.
 */
enum class ConfigTokenKey : ConfigKey {

    merchantName;

    companion object {
        fun keyOf(key: String) = values().firstOrNull { it.name == key }
    }

}
