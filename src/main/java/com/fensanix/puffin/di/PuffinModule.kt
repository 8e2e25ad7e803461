/*
 * Dagger module that supplies the app's singletons to PuffinComponent. These are heartbeat
 * preferences, a UI module for each feature built from the application Context, the tickets
 * database source, and Retrofit service interfaces created from the @HalApi Retrofit. It pulls in
 * the API, framework, user and mapping modules, so their bindings join the same graph. Each time a
 * PuffinModule is constructed, its init block registers barcode and card serialisers into
 * JsonConverter's shared global collections. The providers marked open can be overridden by a
 * subclass handed to the component builder; the others cannot.
 */
package com.fensanix.puffin.di

import android.content.Context

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.cards.api.helpers.CardsApiService
import com.fensanix.features.cards.di.CardsUiModule
import com.fensanix.features.checkout.api.helpers.PaymentsApiService
import com.fensanix.features.checkout.di.CheckoutUiModule
import com.fensanix.features.contactless.api.ContactlessApiService
import com.fensanix.features.coverage.api.helpers.CoverageApiService
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.notifications.di.NotificationsUiModule
import com.fensanix.features.notifications.di.provider.NotificationPreferencesProvider
import com.fensanix.features.permits.di.PermitsUiModule
import com.fensanix.features.subscriptions.api.helpers.SubscriptionsApiService
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule
import com.fensanix.features.tickets.api.helpers.TicketsApiService
import com.fensanix.features.tickets.api.helpers.TopupsApiService
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.api.helpers.VerificationApiService
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.api.helpers.VoucherApiService
import com.fensanix.features.vouchers.di.VouchersUiModule
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.HalApi
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.mapping.di.MappingModule
import com.fensanix.puffin.util.serialisers.BarcodeJsonConverter
import com.fensanix.puffin.util.serialisers.CardJsonConverter
import com.fensanix.user.di.UserModule

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module(includes = [ApiModule::class, FrameworkModule::class, UserModule::class, MappingModule::class])
open class PuffinModule {

    init {
        // Register the app's barcode and card serialiser adapters with the shared JSON converter
        JsonConverter.polymorphicAdapters.add(
            BarcodeJsonConverter.adapters
        )

        // The card adapters come as a pair: first is the key and second the adapter stored under
        // it. Setting by key replaces any adapter already registered under that key.
        val adapters = CardJsonConverter.adapters
        JsonConverter.typeAdapters[adapters.first] = adapters.second
    }

    @Provides @Singleton
    open fun providesHeartbeatPreferences(context: Context) = HeartbeatPreferences(context)

    @Provides @Singleton
    open fun providesCardsUiModule(context: Context) = CardsUiModule(context)

    @Provides @Singleton
    open fun providesCheckoutUiModule(context: Context) = CheckoutUiModule(context)

    @Provides @Singleton
    open fun providesCoverageUiModule(context: Context) = CoverageUiModule(context)

    @Provides @Singleton
    open fun providesPermitsUiModule(context: Context) = PermitsUiModule(context)

    @Provides @Singleton
    open fun providesTicketsUiModule(context: Context) = TicketsUiModule(context)

    /**
     * NotificationPreferencesProvider is resolved from the graph, so a binding for it must exist
     * there.
     */
    @Provides @Singleton
    open fun providesNotificationsUiModule(context: Context, preferencesProvider: NotificationPreferencesProvider) =
        NotificationsUiModule(context, preferencesProvider)

    @Provides @Singleton
    open fun providesVerificationUiModule(context: Context) = VerificationUiModule(context)

    /**
     * UserRepository comes from the graph, which includes UserModule, and is passed into the
     * vouchers UI module.
     */
    @Provides @Singleton
    open fun providesVouchersUiModule(context: Context, userRepository: UserRepository) =
        VouchersUiModule(context, userRepository)

    @Provides @Singleton
    open fun providesSubscriptionsUiModule(context: Context, userRepository: UserRepository) =
        SubscriptionsUiModule(context)

    /**
     * Not open, so subclasses cannot replace it. The database source is located through the path
     * of the app's internal files directory.
     */
    @Provides @Singleton
    fun providesTicketsDataSource(context: Context): TicketsDatabaseSource =
        TicketsDatabaseSource.getInstance(context.filesDir.path)

    @Provides @HalApi @Singleton
    fun providesPaymentsApiService(@HalApi retrofit: Retrofit): PaymentsApiService =
        retrofit.create(PaymentsApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesCoverageApiService(@HalApi retrofit: Retrofit): CoverageApiService =
        retrofit.create(CoverageApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesTopupsApiService(@HalApi retrofit: Retrofit): TopupsApiService =
        retrofit.create(TopupsApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesVerificationApiService(@HalApi retrofit: Retrofit): VerificationApiService =
        retrofit.create(VerificationApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesVoucherApiService(@HalApi retrofit: Retrofit): VoucherApiService =
        retrofit.create(VoucherApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesTicketsApiService(@HalApi retrofit: Retrofit): TicketsApiService =
        retrofit.create(TicketsApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesCardsApiService(@HalApi retrofit: Retrofit): CardsApiService =
        retrofit.create(CardsApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesContactlessApiService(@HalApi retrofit: Retrofit): ContactlessApiService =
        retrofit.create(ContactlessApiService::class.java)

    @Provides @HalApi @Singleton
    fun providesSubscriptionsApiService(@HalApi retrofit: Retrofit): SubscriptionsApiService =
        retrofit.create(SubscriptionsApiService::class.java)
}
