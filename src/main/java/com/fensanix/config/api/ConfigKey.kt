package com.fensanix.config.api

/**
 * Marks the enums whose constant names are the keys of a section of the config.
 */
interface ConfigKey
