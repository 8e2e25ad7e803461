/*
 * Lists settings keys with their defaults; keyOf finds a key by its exact, case-sensitive name and
 * returns null when none matches.
 */
package com.fensanix.config.api

/**
 * Config item for module settings, with the value used when the config has none.
 */
enum class ConfigSettingsKey(val default: Any) : ConfigKey {

    // Seconds allowed between heartbeats: three days
    heartbeat(259200);

    companion object {
        fun keyOf(key: String) = values().firstOrNull { it.name == key }
    }

}
