package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Qualifier for a list of navigation overlays
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NavOverlay
