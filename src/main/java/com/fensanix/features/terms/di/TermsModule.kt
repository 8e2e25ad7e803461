/*
 * Empty Dagger module: the terms subcomponent lists it, but it provides nothing.
 */
package com.fensanix.features.terms.di

import dagger.Module

@Module
class TermsModule
