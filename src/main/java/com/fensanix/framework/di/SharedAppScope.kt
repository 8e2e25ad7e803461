package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Tells the injector that objects with this qualifier should be shared between app and framework
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SharedAppScope
