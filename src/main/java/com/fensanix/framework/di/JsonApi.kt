/*
 * A qualifier that selects the ApiModule builder, client and Retrofit that put
 * DocumentConverterFactory first.
 */
package com.fensanix.framework.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonApi
