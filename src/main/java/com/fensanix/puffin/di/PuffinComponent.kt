/*
 * Dagger singleton component, built from PuffinModule plus two bound instances. It hands callers
 * app-wide objects and each feature's UI module and component. It also fills in @Inject members of
 * classes that Android creates itself. The builder needs a Context and a ConfigComponent before
 * build(). After that, every @Singleton binding is shared by everything that draws on this
 * component.
 */
package com.fensanix.puffin.di

import android.content.Context

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.api.repository.UserRepository
import com.fensanix.config.di.ConfigComponent
import com.fensanix.features.cards.di.CardsComponent
import com.fensanix.features.cards.di.CardsUiModule
import com.fensanix.features.checkout.di.CheckoutComponent
import com.fensanix.features.checkout.di.CheckoutUiModule
import com.fensanix.features.contactless.di.ContactlessComponent
import com.fensanix.features.contactless.di.ContactlessUiModule
import com.fensanix.features.coverage.di.CoverageComponent
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.notifications.api.preferences.NotificationPreferences
import com.fensanix.features.notifications.api.service.TicketRefreshWorker
import com.fensanix.features.notifications.di.NotificationsUiModule
import com.fensanix.features.permits.di.PermitsComponent
import com.fensanix.features.permits.di.PermitsUiModule
import com.fensanix.features.subscriptions.di.SubscriptionsComponent
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.tickets.di.TicketsComponent
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.di.VerificationComponent
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.di.VouchersComponent
import com.fensanix.features.vouchers.di.VouchersUiModule
import com.fensanix.puffin.ui.view.TicketAdvertView
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PuffinModule::class])
interface PuffinComponent {
    fun config(): ConfigComponent

    fun context(): Context
    fun heartbeatPreferences(): HeartbeatPreferences
    fun heartbeatRepository(): HeartbeatRepository
    fun notificationPreferences(): NotificationPreferences
    fun ticketsDataSource(): TicketsDatabaseSource
    fun userRepository(): UserRepository

    fun cardsUiModule(): CardsUiModule
    fun cardsComponent(): CardsComponent
    fun checkoutUiModule(): CheckoutUiModule
    fun checkoutComponent(): CheckoutComponent
    fun coverageUiModule(): CoverageUiModule
    fun coverageComponent(): CoverageComponent
    fun notificationsUiModule(): NotificationsUiModule
    fun permitsUiModule(): PermitsUiModule
    fun permitsComponent(): PermitsComponent
    fun ticketsUiModule(): TicketsUiModule
    fun ticketsComponent(): TicketsComponent
    fun verificationUiModule(): VerificationUiModule
    fun verificationComponent(): VerificationComponent
    fun vouchersUiModule(): VouchersUiModule
    fun vouchersComponent(): VouchersComponent
    fun subscriptionsUiModule(): SubscriptionsUiModule
    fun subscriptionsComponent(): SubscriptionsComponent
    fun contactlessUiModule(): ContactlessUiModule
    fun contactlessComponent(): ContactlessComponent

    fun inject(job: TicketRefreshWorker)
    fun inject(widget: TicketWidgetProvider)
    fun inject(activity: TicketWidgetConfigureActivity)
    fun inject(view: TicketAdvertView)

    @Component.Builder
    interface Builder {
        // Optional, because PuffinModule has a no-argument constructor that Dagger can use.
        // Passing an instance, such as a subclass that overrides its open providers, changes those
        // bindings.
        fun puffinModule(puffinModule: PuffinModule): Builder

        @BindsInstance
        fun context(context: Context): Builder
        @BindsInstance
        fun config(component: ConfigComponent): Builder

        fun build(): PuffinComponent
    }
}
