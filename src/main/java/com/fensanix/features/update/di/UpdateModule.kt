/*
 * Empty Dagger module, so it adds no bindings to UpdateComponent.
 */
package com.fensanix.features.update.di

import dagger.Module

@Module
class UpdateModule {

}
