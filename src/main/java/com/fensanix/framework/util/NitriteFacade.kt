/*
 * Extends Nitrite's Jackson mapper so stored objects can be Kotlin classes with Joda-Time fields,
 * and dates are written as text instead of numeric timestamps; extra modules from the constructor
 * are handed to the parent.
 */
package com.fensanix.framework.util

import com.fasterxml.jackson.databind.Module
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import org.dizitart.no2.mapper.JacksonFacade

open class NitriteFacade(modules: Set<Module> = setOf()) : JacksonFacade(modules) {

	override fun createObjectMapper(): ObjectMapper {
		// The parent's mapper is built first and then adjusted, so anything it sets up is kept and
		// these modules are registered after it.
		return super.createObjectMapper().apply {
			registerModule(KotlinModule())
			registerModule(JodaModule())
			disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
		}
	}
}
