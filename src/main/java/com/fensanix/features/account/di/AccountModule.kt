/*
 * Declares an empty Dagger module for the account subcomponent; it contributes no bindings.
 */
package com.fensanix.features.account.di

import dagger.Module

@Module
class AccountModule
