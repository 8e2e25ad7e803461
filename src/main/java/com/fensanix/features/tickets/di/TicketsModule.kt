/*
 * A Dagger module for tickets that adds no bindings of its own.
 */
package com.fensanix.features.tickets.di

import dagger.Module

@Module
class TicketsModule
