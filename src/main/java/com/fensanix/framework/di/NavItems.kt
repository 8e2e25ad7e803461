package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Qualifier for a list of navigation items
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NavItems
