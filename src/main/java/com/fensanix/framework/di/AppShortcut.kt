package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Qualifier for easy injection of application shortcuts
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppShortcut
