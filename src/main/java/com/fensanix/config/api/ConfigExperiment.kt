/*
 * Holds whether an experiment is enabled and its optional expiry date.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json
import org.joda.time.LocalDate

/**
 * expires stays null when the JSON has no expiry.
 */
class ConfigExperiment(
    @Json(name = "enabled") var enabled: Boolean = false,
    @Json(name = "expires") var expires: LocalDate? = null
)
