/*
 * Dagger qualifier marking the config service's base URL string and its Retrofit instance.
 */
package com.fensanix.config.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigApi
