/*
 * Empty Dagger module named by WhatsNewComponent; it declares no bindings of its own.
 */
package com.fensanix.features.whatsnew.di

import dagger.Module

@Module
class WhatsNewModule
