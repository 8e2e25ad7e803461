package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Qualifier to collect all user facing components to aggregate access to their contributions.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UiModules
