/*
 * Declares the entry points of the events graph: injection into AdvertHelper, the attractions and
 * rewards subcomponents and their UI modules. Builder binds the Context as an instance, and
 * supplying an EventsModule is optional.
 */
package com.fensanix.events.di

import android.content.Context
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.attractions.di.AttractionsComponent
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.di.RewardsComponent
import com.fensanix.features.rewards.di.RewardsUiModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Graph of the events module: what's on (attractions and events) and rewards.
 */
@Singleton
@Component(modules = [EventsModule::class])
interface EventsComponent {

    fun inject(helper: AdvertHelper)

    /**
     * Each call returns a new subcomponent, but it shares this component's singletons.
     */
    fun attractionsComponent(): AttractionsComponent
    fun rewardsComponent(): RewardsComponent

    fun attractionsUiModule(): AttractionsUiModule
    fun rewardsUiModule(): RewardsUiModule

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder
        fun eventsModule(module: EventsModule): Builder
        fun build(): EventsComponent
    }
}
