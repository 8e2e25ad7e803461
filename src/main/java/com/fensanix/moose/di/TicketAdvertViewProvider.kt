/*
 * Qualifier annotation marking the injected ticket advert view-provider function binding.
 */
package com.fensanix.moose.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TicketAdvertViewProvider
