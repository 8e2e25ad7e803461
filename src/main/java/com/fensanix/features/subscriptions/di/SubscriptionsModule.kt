/*
 * Empty Dagger module with no bindings, listed by SubscriptionsComponent.
 */
package com.fensanix.features.subscriptions.di

import dagger.Module

@Module
class SubscriptionsModule
