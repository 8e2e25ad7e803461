/*
 * Empty Dagger module, so the rewards subcomponent adds no bindings of its own.
 */
package com.fensanix.features.rewards.di

import dagger.Module

@Module
class RewardsModule
