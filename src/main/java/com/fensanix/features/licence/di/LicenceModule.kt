/*
 * Empty Dagger module that LicenceComponent installs; it declares no bindings.
 */
package com.fensanix.features.licence.di

import dagger.Module

@Module
class LicenceModule
