/*
 * A Dagger qualifier, kept at runtime, that tells apart bindings of the same type when marked
 * @AppContext.
 */
package com.fensanix.framework.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
