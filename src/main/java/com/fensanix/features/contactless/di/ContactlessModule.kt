/*
 * A Dagger module for contactless that declares no bindings or includes.
 */
package com.fensanix.features.contactless.di

import dagger.Module

@Module
class ContactlessModule
