/*
 * Empty Dagger module installed in the search subcomponent; it declares no bindings.
 */
package com.fensanix.features.search.di

import dagger.Module

@Module
class SearchModule
