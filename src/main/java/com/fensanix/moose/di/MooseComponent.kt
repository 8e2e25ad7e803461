/*
 * Declares the app-wide singleton Dagger graph built from MooseModule, which callers query for
 * feature subcomponents, UI modules, preferences and config. The builder takes the Context and
 * ConfigComponent as bound instances plus a MooseModule, and these are set before build. Besides
 * provision methods, the graph offers members injection for a text view and three widget
 * configuration activities.
 */
package com.fensanix.moose.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.di.ConfigComponent
import com.fensanix.features.departureboard.di.DeparturesComponent
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.di.DisruptionsComponent
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.di.ExploreComponent
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.di.FavouritesComponent
import com.fensanix.features.favourites.di.FavouritesUiModule
import com.fensanix.features.journeyplanner.di.JourneyPlannerComponent
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule
import com.fensanix.features.linejourney.di.LineJourneyComponent
import com.fensanix.features.linejourney.di.LineJourneyUiModule
import com.fensanix.features.lines.di.LinesComponent
import com.fensanix.features.lines.di.LinesUiModule
import com.fensanix.features.livebuses.di.LiveBusesComponent
import com.fensanix.features.livebuses.di.LiveBusesUiModule
import com.fensanix.features.search.di.SearchComponent
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.services.di.ServicesComponent
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.mapping.api.preference.OperatorPreferences
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity
import com.fensanix.moose.view.LineTextView
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [MooseModule::class])
interface MooseComponent {

    /**
     * Each feature is exposed as a component plus a UI module, resolved from the bindings
     * reachable through MooseModule.
     */
    fun departuresComponent(): DeparturesComponent
    fun departuresUiModule(): DeparturesUiModule

    fun liveBusesComponent(): LiveBusesComponent
    fun liveBusesUiModule(): LiveBusesUiModule

    fun lineJourneyComponent(): LineJourneyComponent
    fun lineJourneyUiModule(): LineJourneyUiModule

    @Deprecated("To be removed")
    fun linesUiModule(): LinesUiModule
    fun linesComponent(): LinesComponent

    fun servicesComponent(): ServicesComponent
    fun servicesUiModule(): ServicesUiModule

    fun favouritesComponent(): FavouritesComponent
    fun favouritesUiModule(): FavouritesUiModule

    fun disruptionsComponent(): DisruptionsComponent
    fun disruptionsUiModule(): DisruptionsUiModule

    fun exploreUiModule(): ExploreUiModule
    /**
     * Explore is the only feature handed out as a builder, so callers supply its inputs and call
     * build themselves.
     */
    fun getExploreComponentBuilder(): ExploreComponent.Builder

    fun searchUiModule(): SearchUiModule
    fun searchComponent(): SearchComponent

    fun journeyPlannerComponent(): JourneyPlannerComponent
    fun journeyPlannerUiModule(): JourneyPlannerUiModule

    fun promptPreferences(): PromptPreferences
    fun operatorPrefs(): OperatorPreferences
    /**
     * Returns the ConfigComponent bound through the builder.
     */
    fun config(): ConfigComponent

    fun mapPreferences(): MapPreferences

    /**
     * Nullable function under the TicketAdvertViewProvider qualifier, so callers handle null and
     * otherwise call it with a parent to get the advert view.
     */
    @TicketAdvertViewProvider
    fun ticketAdvertViewProvider(): ((parent: ViewGroup) -> View)?

    fun inject(view: LineTextView)
    fun inject(activity: FavouriteStopWidgetConfigureActivity)
    fun inject(activity: SavedJourneyWidgetConfigureActivity)
    fun inject(activity: FavouriteTimetableWidgetConfigureActivity)

    @Component.Builder
    interface Builder {
        fun context(@BindsInstance context: Context): Builder

        // Without this call Dagger creates the module itself only if it can; otherwise build
        // fails.
        fun mooseModule(mooseModule: MooseModule): Builder

        fun config(@BindsInstance config: ConfigComponent): Builder

        fun build(): MooseComponent
    }
}
