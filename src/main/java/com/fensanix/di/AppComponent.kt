/*
 * Declares the app-wide Dagger graph: a singleton component built from six modules, plus a context
 * and a ConfigComponent handed in through the builder. Feature code gets per-feature
 * subcomponents, UI modules and shared objects from its provision methods, and LaunchActivity
 * receives its fields through inject. Dagger's build rejects unset bound instances, so context and
 * config must be supplied before build is called.
 */
package com.fensanix.di

import android.content.Context

import com.fensanix.LaunchActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.config.di.ConfigComponent
import com.fensanix.events.di.EventsModule
import com.fensanix.features.about.di.AboutComponent
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.demo.di.DemoUiModule
import com.fensanix.features.licence.di.LicenceComponent
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.features.whatsnew.di.WhatsNewComponent
import com.fensanix.features.whatsnew.di.WhatsNewUiModule
import com.fensanix.framework.di.AboutItems
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.mapping.di.MappingModule
import com.fensanix.moose.di.MooseModule
import com.fensanix.puffin.di.PuffinModule
import com.fensanix.user.di.UserModule

import dagger.BindsInstance
import dagger.Component

import java.util.ArrayList

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        MappingModule::class,
        MooseModule::class,
        PuffinModule::class,
        UserModule::class,
        EventsModule::class,
        AppModule::class
    ]
)
interface AppComponent {

    fun inject(launchActivity: LaunchActivity)

    fun config(): ConfigComponent

    fun operatorPrefs(): OperatorPreferences

    // WhatsNew
    fun whatsNewComponent(): WhatsNewComponent

    fun whatsNewUiModule(): WhatsNewUiModule

    // Licence
    fun licenceComponent(): LicenceComponent
    fun licenceUiModule(): LicenceUiModule

    // About
    fun aboutComponent(): AboutComponent
    fun aboutUiModule(): AboutUiModule
    /**
     * The qualifier selects the AboutItems-tagged list binding rather than any other
     * ArrayList<AboutItem> in the graph.
     */
    @AboutItems
    fun aboutItems(): ArrayList<AboutItem>

    fun demoUiModule(): DemoUiModule
    fun appUiModule(): AppUiModule
    fun updateUiModule(): UpdateUiModule
    fun decommissionedUiModule(): DecommissionedUiModule

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder
        @BindsInstance
        fun config(config: ConfigComponent): Builder
        /**
         * AppModule is passed as an instance rather than bound, so the caller constructs it with
         * its own arguments.
         */
        fun appModule(appModule: AppModule): Builder
        fun build(): AppComponent
    }
}
