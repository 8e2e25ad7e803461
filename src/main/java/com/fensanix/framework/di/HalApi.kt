/*
 * A qualifier that selects the ApiModule builder, client, Retrofit and ShapeApiService built with
 * the Moshi converter.
 */
package com.fensanix.framework.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HalApi
