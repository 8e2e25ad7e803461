package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Qualifier for a list of {@link AboutItem}'s
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AboutItems
