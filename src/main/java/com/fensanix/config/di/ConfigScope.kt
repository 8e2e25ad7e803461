/*
 * Dagger qualifier tagging the singleton coroutine scope that ConfigRepository runs on.
 */
package com.fensanix.config.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigScope
