/*
 * A Dagger module with no bindings, provisions or included modules.
 */
package com.fensanix.features.about.di

import dagger.Module

@Module
class AboutModule
