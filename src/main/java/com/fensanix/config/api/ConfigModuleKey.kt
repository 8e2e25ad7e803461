/*
 * keyOf matches a config name exactly against these constant names and returns null for any other,
 * so "Moose" gives null.
 */
package com.fensanix.config.api

/**
 * Config item for the modules that can be switched on or off, also the groups of the settings.
 */
enum class ConfigModuleKey : ConfigKey {

    moose,

    puffin,

    user,

    events;

    companion object {
        fun keyOf(key: String) = values().firstOrNull { it.name == key }
    }

}
