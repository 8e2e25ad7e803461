/*
 * Overrides the moose module's ticket advert provider so it yields a TicketAdvertView only when
 * the puffin module flag is enabled in config.
 */
package com.fensanix.di

import android.view.View
import android.view.ViewGroup

import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.moose.di.MooseModule
import com.fensanix.moose.di.TicketAdvertViewProvider
import com.fensanix.puffin.ui.view.TicketAdvertView

class AppMooseModule : MooseModule() {

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @TicketAdvertViewProvider
    override fun providesTicketAdvertViewProvider(): ((parent: ViewGroup) -> View?) = {
        parent ->
        if (appComponent(this).config().modules()[ConfigModuleKey.puffin] == true) {
            TicketAdvertView(parent.context)
        } else {
            null
        }
    }
}
