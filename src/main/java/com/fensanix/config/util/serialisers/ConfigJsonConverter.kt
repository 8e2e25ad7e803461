/*
 * Maps each config value class to the Moshi adapter that parses it. ConfigModule copies this table
 * into JsonConverter.typeAdapters whenever a module is constructed.
 */
package com.fensanix.config.util.serialisers

import com.fensanix.config.api.ConfigBoolean
import com.fensanix.config.api.ConfigExperiment
import com.fensanix.config.api.ConfigString
import com.squareup.moshi.JsonAdapter

object ConfigJsonConverter {

    val adapters: Map<Class<out Any>, JsonAdapter<out Any>> = mapOf(
        ConfigString::class.java to ConfigStringJsonAdapter(),
        ConfigBoolean::class.java to ConfigBooleanJsonAdapter(),
        ConfigExperiment::class.java to ConfigExperimentJsonAdapter()
    )
}
