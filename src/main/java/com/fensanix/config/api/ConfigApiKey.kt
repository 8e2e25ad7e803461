package com.fensanix.config.api

/**
 * Config item for api stuff
 */
enum class ConfigApiKey : ConfigKey {

    websiteUrl,

    feedbackUrl;

    companion object {

        /**
         * Returns null for names that match no constant, so unknown keys from the server are
         * ignored.
         */
        fun keyOf(key: String) = values().firstOrNull { it.name == key }

    }

}
