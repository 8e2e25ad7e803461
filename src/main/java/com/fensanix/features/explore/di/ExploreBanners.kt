package com.fensanix.features.explore.di

import javax.inject.Qualifier

/**
 * Marks the list of banners shown over the explore map.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ExploreBanners
