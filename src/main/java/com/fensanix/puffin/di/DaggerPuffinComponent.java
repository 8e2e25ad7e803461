/*
 * Builds and holds the application's object graph for the Puffin app, from one Android Context and
 * one ConfigComponent supplied through a builder. The root implementation wires every shared
 * object once, in its initialize step, as a chain of providers. Most of these providers are
 * cached, so each HTTP client, API service, repository and preference store is created on first
 * use and then reused. Feature components (tickets, checkout, cards, vouchers and the rest) are
 * created on demand from the root and reach back into its providers. They add only a few objects
 * of their own, mainly view-model factories, and fill fields on activities, fragments, views, view
 * holders and a worker through inject calls.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.helper.ShapeApiService;
import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.api.helper.ShapeHelper_Factory;
import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.repository.DateTimeRepository;
import com.fensanix.api.repository.DateTimeRepository_Factory;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.api.repository.HeartbeatRepository_Factory;
import com.fensanix.api.repository.StripeRepository;
import com.fensanix.api.repository.StripeRepository_Factory;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.config.di.ConfigComponent;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.cards.api.CardsRepository;
import com.fensanix.features.cards.api.CardsRepository_Factory;
import com.fensanix.features.cards.api.helpers.CardsApiHelper;
import com.fensanix.features.cards.api.helpers.CardsApiHelper_Factory;
import com.fensanix.features.cards.api.helpers.CardsApiService;
import com.fensanix.features.cards.di.CardsComponent;
import com.fensanix.features.cards.di.CardsUiModule;
import com.fensanix.features.cards.ui.activity.CardActivity;
import com.fensanix.features.cards.ui.activity.CardActivity_MembersInjector;
import com.fensanix.features.cards.ui.fragment.AddCardFragment;
import com.fensanix.features.cards.ui.fragment.AddCardFragment_MembersInjector;
import com.fensanix.features.cards.ui.fragment.ManageCardListFragment;
import com.fensanix.features.cards.ui.fragment.ManageCardListFragment_MembersInjector;
import com.fensanix.features.cards.ui.viewmodel.CardViewModel;
import com.fensanix.features.cards.ui.viewmodel.CardViewModel_Factory_Factory;
import com.fensanix.features.checkout.api.helpers.PaymentsApiService;
import com.fensanix.features.checkout.api.helpers.PaymentsHelper;
import com.fensanix.features.checkout.api.helpers.PaymentsHelper_Factory;
import com.fensanix.features.checkout.di.CheckoutComponent;
import com.fensanix.features.checkout.di.CheckoutUiModule;
import com.fensanix.features.checkout.ui.activity.CheckoutActivity;
import com.fensanix.features.checkout.ui.activity.CheckoutActivity_MembersInjector;
import com.fensanix.features.checkout.ui.activity.DeclineReasonsActivity;
import com.fensanix.features.checkout.ui.activity.PaymentErrorActivity;
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity;
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity_MembersInjector;
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel;
import com.fensanix.features.checkout.ui.viewmodel.CheckoutViewModel_Factory_Factory;
import com.fensanix.features.contactless.api.ContactlessApiService;
import com.fensanix.features.contactless.api.preferences.ContactlessPreferences;
import com.fensanix.features.contactless.api.preferences.ContactlessPreferences_Factory;
import com.fensanix.features.contactless.api.repository.ContactlessRepository;
import com.fensanix.features.contactless.api.repository.ContactlessRepository_Factory;
import com.fensanix.features.contactless.di.ContactlessComponent;
import com.fensanix.features.contactless.di.ContactlessUiModule;
import com.fensanix.features.contactless.ui.activity.ContactlessActivity;
import com.fensanix.features.contactless.ui.activity.ContactlessActivity_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.ChargesFragment;
import com.fensanix.features.contactless.ui.fragment.ManageCardsFragment;
import com.fensanix.features.contactless.ui.fragment.MenuDialogFragment;
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel_Factory_Factory;
import com.fensanix.features.coverage.api.helpers.CoverageApiService;
import com.fensanix.features.coverage.api.helpers.CoverageHelper;
import com.fensanix.features.coverage.api.helpers.CoverageHelper_Factory;
import com.fensanix.features.coverage.di.CoverageComponent;
import com.fensanix.features.coverage.di.CoverageUiModule;
import com.fensanix.features.coverage.ui.activity.CoverageListActivity;
import com.fensanix.features.coverage.ui.activity.CoverageListActivity_MembersInjector;
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity;
import com.fensanix.features.coverage.ui.activity.CoverageMapActivity_MembersInjector;
import com.fensanix.features.login.api.helper.LoginApiService;
import com.fensanix.features.notifications.api.preferences.NotificationPreferences;
import com.fensanix.features.notifications.api.preferences.NotificationPreferences_Factory;
import com.fensanix.features.notifications.api.service.TicketRefreshWorker;
import com.fensanix.features.notifications.api.service.TicketRefreshWorker_MembersInjector;
import com.fensanix.features.notifications.di.NotificationsUiModule;
import com.fensanix.features.notifications.di.provider.NotificationPreferencesProvider;
import com.fensanix.features.notifications.di.provider.NotificationPreferencesProvider_Factory;
import com.fensanix.features.permits.di.PermitsComponent;
import com.fensanix.features.permits.di.PermitsUiModule;
import com.fensanix.features.permits.ui.activity.PermitsActivity;
import com.fensanix.features.permits.ui.activity.PermitsActivity_MembersInjector;
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel;
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel_Factory_Factory;
import com.fensanix.features.subscriptions.api.helpers.SubscriptionsApiService;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository_Factory;
import com.fensanix.features.subscriptions.di.SubscriptionsComponent;
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule;
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity;
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity_MembersInjector;
import com.fensanix.features.subscriptions.ui.fragment.ManageFragment;
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel;
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel_Factory_Factory;
import com.fensanix.features.tickets.api.helpers.TicketsApiService;
import com.fensanix.features.tickets.api.helpers.TicketsHelper;
import com.fensanix.features.tickets.api.helpers.TicketsHelper_Factory;
import com.fensanix.features.tickets.api.helpers.TopupsApiService;
import com.fensanix.features.tickets.api.helpers.TopupsHelper;
import com.fensanix.features.tickets.api.helpers.TopupsHelper_Factory;
import com.fensanix.features.tickets.api.repository.TopupsRepository;
import com.fensanix.features.tickets.api.repository.TopupsRepository_Factory;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository;
import com.fensanix.features.tickets.api.repository.UserTicketsRepository_Factory;
import com.fensanix.features.tickets.api.source.TicketsDatabaseSource;
import com.fensanix.features.tickets.di.TicketsComponent;
import com.fensanix.features.tickets.di.TicketsUiModule;
import com.fensanix.features.tickets.ui.activity.ExpiredTicketActivity;
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity;
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity;
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TicketingActivity;
import com.fensanix.features.tickets.ui.activity.TicketingActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity;
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TopupsListActivity;
import com.fensanix.features.tickets.ui.activity.TopupsListActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity;
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity;
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity_MembersInjector;
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter;
import com.fensanix.features.tickets.ui.adapter.viewholders.RedeemVoucherViewHolder;
import com.fensanix.features.tickets.ui.adapter.viewholders.RedeemVoucherViewHolder_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment;
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment;
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment;
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment_MembersInjector;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel_Factory_Factory;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel_Factory_Factory;
import com.fensanix.features.verification.api.helpers.VerificationApiService;
import com.fensanix.features.verification.api.repository.VerificationsRepository;
import com.fensanix.features.verification.api.repository.VerificationsRepository_Factory;
import com.fensanix.features.verification.di.VerificationComponent;
import com.fensanix.features.verification.di.VerificationUiModule;
import com.fensanix.features.verification.ui.activity.VerificationActivity;
import com.fensanix.features.verification.ui.activity.VerificationActivity_MembersInjector;
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity;
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity_MembersInjector;
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder;
import com.fensanix.features.verification.ui.fragment.VerificationListFragment;
import com.fensanix.features.verification.ui.fragment.VerificationListFragment_MembersInjector;
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment;
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment_MembersInjector;
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel_Factory_Factory;
import com.fensanix.features.vouchers.api.helpers.VoucherApiService;
import com.fensanix.features.vouchers.api.helpers.VoucherHelper;
import com.fensanix.features.vouchers.api.helpers.VoucherHelper_Factory;
import com.fensanix.features.vouchers.di.VouchersComponent;
import com.fensanix.features.vouchers.di.VouchersUiModule;
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity;
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity_MembersInjector;
import com.fensanix.features.vouchers.ui.fragment.VoucherGiftFragment;
import com.fensanix.features.vouchers.ui.fragment.VoucherGiftFragment_MembersInjector;
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment;
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment_MembersInjector;
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment;
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment_MembersInjector;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesShapeApiServiceFactory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences_Factory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;
import com.fensanix.puffin.ui.view.TicketAdvertView;
import com.fensanix.puffin.ui.view.TicketAdvertView_MembersInjector;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity_MembersInjector;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetPreferences;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider;
import com.fensanix.user.di.UserModule;
import com.fensanix.user.di.UserModule_ProvidesAccountApiServiceFactory;
import com.fensanix.user.di.UserModule_ProvidesLoginApiServiceFactory;
import com.fensanix.user.di.UserModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.user.di.UserModule_ProvidesUserRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Public entry point of the graph: callers reach a PuffinComponent only through builder(). The
 * warning suppression covers the raw and unchecked provider types that the wiring below passes
 * around.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPuffinComponent {
  // The private constructor means the class is never instantiated; it only hosts the static
  // builder() and the private nested implementations.
  private DaggerPuffinComponent() {
  }

  // Each call returns a new, independent Builder, so two callers never share partly set state.
  // Each build() on a builder creates a separate graph with its own cached singletons.
  public static PuffinComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two required inputs and the one optional module before build() creates the root
  // implementation. Setters return this so calls can be chained in any order before build().
  private static final class Builder implements PuffinComponent.Builder {
    /**
     * Required; build() fails if it was never set.
     */
    private Context context;

    /**
     * Required like context; the graph hands it back unchanged through config() and feeds it to
     * the heartbeat repository.
     */
    private ConfigComponent config;

    /**
     * Optional; when no module is given, build() falls back to a default PuffinModule.
     */
    private PuffinModule puffinModule;

    @Override
    public Builder context(Context context) {
      // Preconditions.checkNotNull throws NullPointerException right away, so a null context is
      // rejected when it is passed in rather than later at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder config(ConfigComponent config) {
      // Same immediate null check as context(); a null config never reaches the graph.
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder puffinModule(PuffinModule puffinModule) {
      // A caller-supplied module replaces the default one; a null module is rejected here instead
      // of silently falling back to the default.
      this.puffinModule = Preconditions.checkNotNull(puffinModule);
      return this;
    }

    @Override
    public PuffinComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when
      // context(...) was never called, so a half-configured graph is never built.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Same requirement check for config; it runs after the context check, so when both are
      // missing the error names Context.
      Preconditions.checkBuilderRequirement(config, ConfigComponent.class);
      // Writing the default back into the field means a second build() on the same builder reuses
      // that module instance instead of creating another.
      if (puffinModule == null) {
        this.puffinModule = new PuffinModule();
      }
      // ApiModule, FrameworkModule, UserModule and MappingModule have no builder setters and are
      // always created fresh here, so callers cannot substitute them; only PuffinModule can be
      // swapped.
      return new PuffinComponentImpl(puffinModule, new ApiModule(), new FrameworkModule(), new UserModule(), new MappingModule(), context, config);
    }
  }

  // Root graph. It owns all application-wide cached providers; every feature component holds a
  // reference to it and reads these fields directly. A root is created only by Builder.build().
  private static final class PuffinComponentImpl implements PuffinComponent {
    /**
     * Kept as a plain field so config() can return the exact object the builder received.
     */
    private final ConfigComponent config;

    /**
     * Read directly by context(), by the uncached helper objects (ticket-widget preferences, the
     * contactless UI module, feedback-prompt preferences) and by contextProvider.
     */
    private final Context context;

    /**
     * Self-reference handed to every feature component constructor, so those components reach this
     * root's providers through one shared instance.
     */
    private final PuffinComponentImpl puffinComponentImpl = this;

    /**
     * Single coroutine scope, created once and passed to the heartbeat, contactless, subscriptions
     * and verifications repositories, so work they launch shares one scope.
     */
    private Provider<CoroutineScope> providesSharedAppScopeProvider;

    /**
     * Base client builder derived from context; the HalApi OkHttpClient is the only object built
     * from it here.
     */
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    /**
     * Local ticket store shared by the widget, the refresh worker, the advert view, the voucher
     * fragments and several ticket screens.
     */
    private Provider<TicketsDatabaseSource> providesTicketsDataSourceProvider;

    private Provider<NotificationPreferences> notificationPreferencesProvider;

    private Provider<HeartbeatPreferences> providesHeartbeatPreferencesProvider;

    /**
     * Wraps the builder's ConfigComponent so factories that need it (the heartbeat repository) can
     * take it as a provider.
     */
    private Provider<ConfigComponent> configProvider;

    private Provider<HeartbeatRepository> heartbeatRepositoryProvider;

    private Provider<CardsUiModule> providesCardsUiModuleProvider;

    private Provider<CheckoutUiModule> providesCheckoutUiModuleProvider;

    private Provider<CoverageUiModule> providesCoverageUiModuleProvider;

    private Provider<PermitsUiModule> providesPermitsUiModuleProvider;

    private Provider<TicketsUiModule> providesTicketsUiModuleProvider;

    private Provider<NotificationPreferencesProvider> notificationPreferencesProviderProvider;

    private Provider<NotificationsUiModule> providesNotificationsUiModuleProvider;

    private Provider<VerificationUiModule> providesVerificationUiModuleProvider;

    private Provider<VouchersUiModule> providesVouchersUiModuleProvider;

    private Provider<SubscriptionsUiModule> providesSubscriptionsUiModuleProvider;

    private Provider<TicketsApiService> providesTicketsApiServiceProvider;

    private Provider<ContactlessApiService> providesContactlessApiServiceProvider;

    private Provider<ContactlessPreferences> contactlessPreferencesProvider;

    private Provider<ContactlessRepository> contactlessRepositoryProvider;

    private Provider<CardsApiService> providesCardsApiServiceProvider;

    private Provider<StripeRepository> stripeRepositoryProvider;

    private Provider<CardsRepository> cardsRepositoryProvider;

    private Provider<OperatorPreferences> operatorPreferencesProvider;

    private Provider<CoverageApiService> providesCoverageApiServiceProvider;

    private Provider<CoverageHelper> coverageHelperProvider;

    private Provider<ShapeApiService> providesShapeApiServiceProvider;

    private Provider<ShapeHelper> shapeHelperProvider;

    private Provider<LocationRepository> providesLocationRepositoryProvider;

    private Provider<PaymentsApiService> providesPaymentsApiServiceProvider;

    private Provider<PaymentsHelper> paymentsHelperProvider;

    /**
     * Unlike most fields here, this provider is not cached, so each get() asks FrameworkModule for
     * the context again.
     */
    private Provider<Context> providesAppContextProvider;

    private Provider<UserTicketsRepository> userTicketsRepositoryProvider;

    private Provider<VerificationApiService> providesVerificationApiServiceProvider;

    private Provider<VoucherApiService> providesVoucherApiServiceProvider;

    private Provider<VoucherHelper> voucherHelperProvider;

    private Provider<SubscriptionsApiService> providesSubscriptionsApiServiceProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    private Provider<TopupsApiService> providesTopupsApiServiceProvider;

    private Provider<TopupsRepository> topupsRepositoryProvider;

    private Provider<DateTimeRepository> dateTimeRepositoryProvider;

    private Provider<TicketsHelper> ticketsHelperProvider;

    private Provider<TopupsHelper> topupsHelperProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    /**
     * Single Retrofit instance behind every API service in this graph: login, account, tickets,
     * contactless, cards, coverage, shape, payments, verification, voucher, subscriptions and
     * top-ups.
     */
    private Provider<Retrofit> providesHalApiRetrofitProvider;

    /**
     * Wraps the builder's context; it feeds most module factories, so it must be assigned first in
     * initialize.
     */
    private Provider<Context> contextProvider;

    /**
     * The context and config fields are set before initialize runs so that nothing reads an unset
     * field; initialize itself uses only the parameters.
     */
    private PuffinComponentImpl(PuffinModule puffinModuleParam, ApiModule apiModuleParam,
        FrameworkModule frameworkModuleParam, UserModule userModuleParam,
        MappingModule mappingModuleParam, Context contextParam, ConfigComponent configParam) {
      this.context = contextParam;
      this.config = configParam;
      initialize(puffinModuleParam, apiModuleParam, frameworkModuleParam, userModuleParam, mappingModuleParam, contextParam, configParam);

    }

    /**
     * Not cached: each call creates a new TicketWidgetPreferences over the same context, so every
     * injected configure activity gets its own instance.
     */
    private TicketWidgetPreferences ticketWidgetPreferences() {
      return new TicketWidgetPreferences(context);
    }

    /**
     * A factory keeps the provider object it was handed when it was created. If a field were
     * passed while still null, that factory would fail on first get() even after the field was
     * set, which is why inputs are always assigned above the line that uses them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PuffinModule puffinModuleParam, final ApiModule apiModuleParam,
        final FrameworkModule frameworkModuleParam, final UserModule userModuleParam,
        final MappingModule mappingModuleParam, final Context contextParam,
        final ConfigComponent configParam) {
      // Providers are created in dependency order; each factory captures the providers passed to it
      this.contextProvider = InstanceFactory.create(contextParam);
      // Token preferences sit at the root of the user chain: the user repository below takes this
      // provider together with the login and account services.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesOAuthTokenPreferencesFactory.create(userModuleParam, contextProvider));
      // Step one of the network chain: context to OkHttpClient.Builder to OkHttpClient to
      // Retrofit. Each step is cached, so the whole chain is built once, on the first request for
      // any API service.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      // The HalApi client is built from the shared builder; it must be assigned before the
      // Retrofit provider that consumes it.
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      // The Retrofit builder needs no other provider; ApiModule supplies it alone.
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Combines the cached client and the cached Retrofit builder. Every service provider below
      // depends on this one, so it has to come before all of them.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // Login and account services are both created from the same Retrofit instance; each is
      // cached on its own.
      this.providesLoginApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesLoginApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesAccountApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // Needs all three of the providers above. Example: the first userRepository() call creates
      // the token preferences, then the OkHttpClient builder, the client, the Retrofit builder and
      // Retrofit, then both services, and finally the repository; later calls return that
      // repository directly.
      this.providesUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvidesUserRepositoryFactory.create(userModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      // PuffinModule builds the local ticket store from context; cached, so all readers and
      // writers use one store object.
      this.providesTicketsDataSourceProvider = DoubleCheck.provider(PuffinModule_ProvidesTicketsDataSourceFactory.create(puffinModuleParam, contextProvider));
      this.notificationPreferencesProvider = DoubleCheck.provider(NotificationPreferences_Factory.create(contextProvider));
      this.providesHeartbeatPreferencesProvider = DoubleCheck.provider(PuffinModule_ProvidesHeartbeatPreferencesFactory.create(puffinModuleParam, contextProvider));
      // Wrapped here rather than earlier because only the heartbeat repository, assigned two lines
      // below, consumes it.
      this.configProvider = InstanceFactory.create(configParam);
      // FrameworkModule needs no other input for the scope; caching ensures that every repository
      // taking it receives the same scope object.
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // Combines heartbeat preferences, config and the shared scope. It is shared by the refresh
      // path, the ticket view models and several ticket screens.
      this.heartbeatRepositoryProvider = DoubleCheck.provider(HeartbeatRepository_Factory.create(providesHeartbeatPreferencesProvider, configProvider, providesSharedAppScopeProvider));
      // Feature UI modules are cached one per root graph, so repeated cardsUiModule(),
      // checkoutUiModule() and similar calls return the same object.
      this.providesCardsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesCardsUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesCheckoutUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesCheckoutUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesCoverageUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesCoverageUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesPermitsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesPermitsUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesTicketsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesTicketsUiModuleFactory.create(puffinModuleParam, contextProvider));
      // The wrapper around notification preferences must exist before the notifications UI module,
      // which takes it as its second input.
      this.notificationPreferencesProviderProvider = DoubleCheck.provider(NotificationPreferencesProvider_Factory.create(notificationPreferencesProvider));
      // The only UI module here that needs more than context and user data: it also receives the
      // notification preferences wrapper.
      this.providesNotificationsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesNotificationsUiModuleFactory.create(puffinModuleParam, contextProvider, notificationPreferencesProviderProvider));
      this.providesVerificationUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesVerificationUiModuleFactory.create(puffinModuleParam, contextProvider));
      // The vouchers and subscriptions UI modules also take the user repository provider; because
      // it is passed as a provider, the repository is resolved only when the module itself is
      // first created.
      this.providesVouchersUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesVouchersUiModuleFactory.create(puffinModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesSubscriptionsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesSubscriptionsUiModuleFactory.create(puffinModuleParam, contextProvider, providesUserRepositoryProvider));
      // Each feature API service comes from the shared Retrofit and is cached, so repositories and
      // helpers that name the same service share one instance.
      this.providesTicketsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesTicketsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.providesContactlessApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesContactlessApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.contactlessPreferencesProvider = DoubleCheck.provider(ContactlessPreferences_Factory.create(contextProvider));
      // The contactless repository combines its API service, its own preferences and the shared
      // scope; the contactless view-model factory reads this field directly.
      this.contactlessRepositoryProvider = DoubleCheck.provider(ContactlessRepository_Factory.create(providesContactlessApiServiceProvider, contactlessPreferencesProvider, providesSharedAppScopeProvider));
      this.providesCardsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesCardsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.stripeRepositoryProvider = DoubleCheck.provider(StripeRepository_Factory.create(contextProvider));
      // The cards repository uses both the cards API service and the provider named
      // stripeRepositoryProvider, which in turn is built from context alone.
      this.cardsRepositoryProvider = DoubleCheck.provider(CardsRepository_Factory.create(providesCardsApiServiceProvider, stripeRepositoryProvider));
      this.operatorPreferencesProvider = DoubleCheck.provider(OperatorPreferences_Factory.create(contextProvider));
      this.providesCoverageApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesCoverageApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.coverageHelperProvider = DoubleCheck.provider(CoverageHelper_Factory.create(providesCoverageApiServiceProvider));
      // The shape service comes from ApiModule rather than PuffinModule but uses the same
      // Retrofit; its helper is shared by the coverage screens and the verification locations
      // screen.
      this.providesShapeApiServiceProvider = DoubleCheck.provider(ApiModule_ProvidesShapeApiServiceFactory.create(apiModuleParam, providesHalApiRetrofitProvider));
      this.shapeHelperProvider = DoubleCheck.provider(ShapeHelper_Factory.create(providesShapeApiServiceProvider));
      // MappingModule builds the location repository from context; the coverage map activity and
      // the top-ups list fragment receive this same instance.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, contextProvider));
      this.providesPaymentsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesPaymentsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.paymentsHelperProvider = DoubleCheck.provider(PaymentsHelper_Factory.create(providesPaymentsApiServiceProvider));
      // Left uncached on purpose by the wiring: the checkout view-model factory receives this
      // provider and resolves the context through FrameworkModule on each get().
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      // Needs the user repository, the ticket store and the tickets API service, all assigned
      // above; the top-ups repository and several view-model factories depend on it.
      this.userTicketsRepositoryProvider = DoubleCheck.provider(UserTicketsRepository_Factory.create(providesUserRepositoryProvider, providesTicketsDataSourceProvider, providesTicketsApiServiceProvider));
      this.providesVerificationApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesVerificationApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.providesVoucherApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesVoucherApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.voucherHelperProvider = DoubleCheck.provider(VoucherHelper_Factory.create(providesVoucherApiServiceProvider));
      this.providesSubscriptionsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesSubscriptionsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      // Subscriptions repository: its API service plus the shared scope, consumed by the
      // subscriptions view-model factory.
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(providesSubscriptionsApiServiceProvider, providesSharedAppScopeProvider));
      this.providesTopupsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesTopupsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      // Placed after userTicketsRepositoryProvider because it takes that provider as an input;
      // moving it above would hand the factory a null field.
      this.topupsRepositoryProvider = DoubleCheck.provider(TopupsRepository_Factory.create(providesUserRepositoryProvider, userTicketsRepositoryProvider, providesTopupsApiServiceProvider));
      // No inputs, so its position is free; it feeds the ticketing view-model factory and the
      // wrong-date-time screen.
      this.dateTimeRepositoryProvider = DoubleCheck.provider(DateTimeRepository_Factory.create());
      // Helpers wrap the same cached API services that the repositories use, so a helper and a
      // repository talk through one service object.
      this.ticketsHelperProvider = DoubleCheck.provider(TicketsHelper_Factory.create(providesTicketsApiServiceProvider));
      this.topupsHelperProvider = DoubleCheck.provider(TopupsHelper_Factory.create(providesTopupsApiServiceProvider));
    }

    /**
     * Returns the builder's context as given, with no wrapping or caching layer.
     */
    @Override
    public Context context() {
      return context;
    }

    /**
     * Returns the exact ConfigComponent passed to config(...) on the builder.
     */
    @Override
    public ConfigComponent config() {
      return config;
    }

    /**
     * Every call returns the single cached repository; the first call of any graph triggers the
     * whole network chain described in initialize.
     */
    @Override
    public UserRepository userRepository() {
      return providesUserRepositoryProvider.get();
    }

    @Override
    public TicketsDatabaseSource ticketsDataSource() {
      return providesTicketsDataSourceProvider.get();
    }

    @Override
    public NotificationPreferences notificationPreferences() {
      return notificationPreferencesProvider.get();
    }

    @Override
    public HeartbeatPreferences heartbeatPreferences() {
      return providesHeartbeatPreferencesProvider.get();
    }

    @Override
    public HeartbeatRepository heartbeatRepository() {
      return heartbeatRepositoryProvider.get();
    }

    /**
     * Not cached, unlike the other UI modules: each call returns a new ContactlessUiModule built
     * from the stored context.
     */
    @Override
    public ContactlessUiModule contactlessUiModule() {
      return new ContactlessUiModule(context);
    }

    /**
     * Cached accessor: repeated calls return the same CardsUiModule that PuffinModule created on
     * the first call.
     */
    @Override
    public CardsUiModule cardsUiModule() {
      return providesCardsUiModuleProvider.get();
    }

    @Override
    public CheckoutUiModule checkoutUiModule() {
      return providesCheckoutUiModuleProvider.get();
    }

    @Override
    public CoverageUiModule coverageUiModule() {
      return providesCoverageUiModuleProvider.get();
    }

    @Override
    public PermitsUiModule permitsUiModule() {
      return providesPermitsUiModuleProvider.get();
    }

    @Override
    public TicketsUiModule ticketsUiModule() {
      return providesTicketsUiModuleProvider.get();
    }

    @Override
    public NotificationsUiModule notificationsUiModule() {
      return providesNotificationsUiModuleProvider.get();
    }

    @Override
    public VerificationUiModule verificationUiModule() {
      return providesVerificationUiModuleProvider.get();
    }

    @Override
    public VouchersUiModule vouchersUiModule() {
      return providesVouchersUiModuleProvider.get();
    }

    @Override
    public SubscriptionsUiModule subscriptionsUiModule() {
      return providesSubscriptionsUiModuleProvider.get();
    }

    /**
     * Nothing is set on the provider; the call returns without touching the instance.
     */
    @Override
    public void inject(TicketWidgetProvider ticketWidgetProvider) {
    }

    /**
     * Fills the configure activity's ticket store and a freshly created TicketWidgetPreferences.
     */
    @Override
    public void inject(TicketWidgetConfigureActivity ticketWidgetConfigureActivity) {
      injectTicketWidgetConfigureActivity(ticketWidgetConfigureActivity);
    }

    @Override
    public void inject(TicketRefreshWorker ticketRefreshWorker) {
      injectTicketRefreshWorker(ticketRefreshWorker);
    }

    @Override
    public void inject(TicketAdvertView ticketAdvert) {
      injectTicketAdvertView(ticketAdvert);
    }

    /**
     * A new contactless component is created on every call, so its cached view-model factory lives
     * only as long as the returned component; two calls give two factories.
     */
    @Override
    public ContactlessComponent contactlessComponent() {
      return new ContactlessComponentImpl(puffinComponentImpl);
    }

    @Override
    public CardsComponent cardsComponent() {
      // Same as the other feature accessors: each call builds a new component, whose local
      // providers are not shared with earlier ones.
      return new CardsComponentImpl(puffinComponentImpl);
    }

    @Override
    public CoverageComponent coverageComponent() {
      return new CoverageComponentImpl(puffinComponentImpl);
    }

    @Override
    public CheckoutComponent checkoutComponent() {
      return new CheckoutComponentImpl(puffinComponentImpl);
    }

    @Override
    public PermitsComponent permitsComponent() {
      return new PermitsComponentImpl(puffinComponentImpl);
    }

    @Override
    public VerificationComponent verificationComponent() {
      return new VerificationComponentImpl(puffinComponentImpl);
    }

    @Override
    public VouchersComponent vouchersComponent() {
      return new VouchersComponentImpl(puffinComponentImpl);
    }

    @Override
    public SubscriptionsComponent subscriptionsComponent() {
      return new SubscriptionsComponentImpl(puffinComponentImpl);
    }

    @Override
    public TicketsComponent ticketsComponent() {
      return new TicketsComponentImpl(puffinComponentImpl);
    }

    /**
     * The ticket store is the shared cached instance, while the preferences object is new for each
     * injected activity.
     */
    private TicketWidgetConfigureActivity injectTicketWidgetConfigureActivity(
        TicketWidgetConfigureActivity instance) {
      TicketWidgetConfigureActivity_MembersInjector.injectTicketsDatabaseSource(instance, providesTicketsDataSourceProvider.get());
      TicketWidgetConfigureActivity_MembersInjector.injectPreferences(instance, ticketWidgetPreferences());
      return instance;
    }

    /**
     * The worker receives four root singletons: tickets API service, ticket store, heartbeat
     * preferences and user repository, so it works on the same objects as the foreground screens.
     */
    private TicketRefreshWorker injectTicketRefreshWorker(TicketRefreshWorker instance) {
      TicketRefreshWorker_MembersInjector.injectService(instance, providesTicketsApiServiceProvider.get());
      TicketRefreshWorker_MembersInjector.injectTicketsDatabase(instance, providesTicketsDataSourceProvider.get());
      TicketRefreshWorker_MembersInjector.injectHeartbeatPreferences(instance, providesHeartbeatPreferencesProvider.get());
      TicketRefreshWorker_MembersInjector.injectUserRepository(instance, providesUserRepositoryProvider.get());
      return instance;
    }

    /**
     * The advert view gets the shared user repository and ticket store; nothing here is created
     * per view.
     */
    private TicketAdvertView injectTicketAdvertView(TicketAdvertView instance) {
      TicketAdvertView_MembersInjector.injectUserRepo(instance, providesUserRepositoryProvider.get());
      TicketAdvertView_MembersInjector.injectTicketsDb(instance, providesTicketsDataSourceProvider.get());
      return instance;
    }
  }

  // Feature component for the contactless screens; only the activity receives fields, and its
  // view-model factory is built from the root's contactless and user repositories.
  private static final class ContactlessComponentImpl implements ContactlessComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final ContactlessComponentImpl contactlessComponentImpl = this;

    /**
     * Cached per component instance, not per root: every ContactlessActivity injected through the
     * same component receives the same factory.
     */
    private Provider<ContactlessViewModel.Factory> factoryProvider;

    private ContactlessComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Both inputs are root providers, so the factory's repositories are the app-wide singletons
      // even though the factory itself is local.
      this.factoryProvider = DoubleCheck.provider(ContactlessViewModel_Factory_Factory.create(puffinComponentImpl.contactlessRepositoryProvider, puffinComponentImpl.providesUserRepositoryProvider));
    }

    @Override
    public void inject(ContactlessActivity activity) {
      injectContactlessActivity(activity);
    }

    /**
     * Returns without setting anything on the dialog fragment.
     */
    @Override
    public void inject(MenuDialogFragment dialogFragment) {
    }

    @Override
    public void inject(ChargesFragment fragment) {
    }

    @Override
    public void inject(ManageCardsFragment fragment) {
    }

    private ContactlessActivity injectContactlessActivity(ContactlessActivity instance) {
      ContactlessActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Feature component for checkout. It adds its own cards API helper and a checkout view-model
  // factory, and reads payments, user and ticket objects from the root.
  private static final class CheckoutComponentImpl implements CheckoutComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final CheckoutComponentImpl checkoutComponentImpl = this;

    /**
     * Cached inside this component only; a second checkoutComponent() call creates another helper
     * over the same root cards API service.
     */
    private Provider<CardsApiHelper> cardsApiHelperProvider;

    private Provider<CheckoutViewModel.Factory> factoryProvider;

    private CheckoutComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.cardsApiHelperProvider = DoubleCheck.provider(CardsApiHelper_Factory.create(puffinComponentImpl.providesCardsApiServiceProvider));
      // Takes the uncached app-context provider together with three cached root providers; the
      // factory is created once per component and reused.
      this.factoryProvider = DoubleCheck.provider(CheckoutViewModel_Factory_Factory.create(puffinComponentImpl.providesAppContextProvider, puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.providesPaymentsApiServiceProvider));
    }

    @Override
    public void inject(CheckoutActivity activity) {
      injectCheckoutActivity(activity);
    }

    @Override
    public void inject(PaymentSuccessActivity activity) {
      injectPaymentSuccessActivity(activity);
    }

    @Override
    public void inject(PaymentErrorActivity activity) {
    }

    @Override
    public void inject(DeclineReasonsActivity activity) {
    }

    /**
     * Sets four fields. The payments helper and user repository are root singletons, while the
     * cards helper and view-model factory belong to this component instance.
     */
    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      CheckoutActivity_MembersInjector.injectPaymentsHelper(instance, puffinComponentImpl.paymentsHelperProvider.get());
      CheckoutActivity_MembersInjector.injectCardsApiHelper(instance, cardsApiHelperProvider.get());
      CheckoutActivity_MembersInjector.injectUserRepository(instance, puffinComponentImpl.providesUserRepositoryProvider.get());
      CheckoutActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private PaymentSuccessActivity injectPaymentSuccessActivity(PaymentSuccessActivity instance) {
      // Receives the same factory instance as CheckoutActivity when both are injected through one
      // component.
      PaymentSuccessActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Feature component for the card screens; its one local object is the card view-model factory,
  // built over the root cards repository.
  private static final class CardsComponentImpl implements CardsComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final CardsComponentImpl cardsComponentImpl = this;

    private Provider<CardViewModel.Factory> factoryProvider;

    private CardsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per component, so the card activity and both fragments injected through one
      // component share a single factory.
      this.factoryProvider = DoubleCheck.provider(CardViewModel_Factory_Factory.create(puffinComponentImpl.cardsRepositoryProvider));
    }

    @Override
    public void inject(CardActivity activity) {
      injectCardActivity(activity);
    }

    @Override
    public void inject(ManageCardListFragment fragment) {
      injectManageCardListFragment(fragment);
    }

    @Override
    public void inject(AddCardFragment fragment) {
      injectAddCardFragment(fragment);
    }

    private CardActivity injectCardActivity(CardActivity instance) {
      CardActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ManageCardListFragment injectManageCardListFragment(ManageCardListFragment instance) {
      ManageCardListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private AddCardFragment injectAddCardFragment(AddCardFragment instance) {
      AddCardFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Coverage component with no providers of its own, so the constructor has nothing to initialize;
  // both screens read root singletons only.
  private static final class CoverageComponentImpl implements CoverageComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final CoverageComponentImpl coverageComponentImpl = this;

    private CoverageComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;


    }

    @Override
    public void inject(CoverageListActivity activity) {
      injectCoverageListActivity(activity);
    }

    @Override
    public void inject(CoverageMapActivity activity) {
      injectCoverageMapActivity(activity);
    }

    /**
     * The list screen gets operator preferences, the coverage helper and the shape helper, all
     * shared with the rest of the app.
     */
    private CoverageListActivity injectCoverageListActivity(CoverageListActivity instance) {
      CoverageListActivity_MembersInjector.injectOperatorPreferences(instance, puffinComponentImpl.operatorPreferencesProvider.get());
      CoverageListActivity_MembersInjector.injectCoverageHelper(instance, puffinComponentImpl.coverageHelperProvider.get());
      CoverageListActivity_MembersInjector.injectShapeHelper(instance, puffinComponentImpl.shapeHelperProvider.get());
      return instance;
    }

    /**
     * The map screen shares operator preferences and the shape helper with the list screen and
     * adds the root location repository.
     */
    private CoverageMapActivity injectCoverageMapActivity(CoverageMapActivity instance) {
      CoverageMapActivity_MembersInjector.injectOperatorPreferences(instance, puffinComponentImpl.operatorPreferencesProvider.get());
      CoverageMapActivity_MembersInjector.injectShapeHelper(instance, puffinComponentImpl.shapeHelperProvider.get());
      CoverageMapActivity_MembersInjector.injectLocationRepository(instance, puffinComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }
  }

  // Permits component; its single local object is the permits view-model factory, built from the
  // user and user-tickets repositories.
  private static final class PermitsComponentImpl implements PermitsComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final PermitsComponentImpl permitsComponentImpl = this;

    private Provider<PermitsViewModel.Factory> factoryProvider;

    private PermitsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per component; the repositories behind it are root singletons.
      this.factoryProvider = DoubleCheck.provider(PermitsViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.userTicketsRepositoryProvider));
    }

    @Override
    public void inject(PermitsActivity activity) {
      injectPermitsActivity(activity);
    }

    private PermitsActivity injectPermitsActivity(PermitsActivity instance) {
      PermitsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Verification component. Unlike the other features, it creates its repository locally, so each
  // component instance has its own verifications repository over the shared API service, user
  // repository and scope.
  private static final class VerificationComponentImpl implements VerificationComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final VerificationComponentImpl verificationComponentImpl = this;

    private Provider<VerificationsViewModel.Factory> factoryProvider;

    private Provider<VerificationsRepository> verificationsRepositoryProvider;

    private VerificationComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Must be assigned before the factory on the next line, which captures this provider; in the
      // reverse order the factory would hold null.
      this.verificationsRepositoryProvider = DoubleCheck.provider(VerificationsRepository_Factory.create(puffinComponentImpl.providesVerificationApiServiceProvider, puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.providesSharedAppScopeProvider));
      // One factory per component, given to the verification activity and both verification
      // fragments.
      this.factoryProvider = DoubleCheck.provider(VerificationsViewModel_Factory_Factory.create(verificationsRepositoryProvider));
    }

    @Override
    public void inject(VerificationActivity activity) {
      injectVerificationActivity(activity);
    }

    @Override
    public void inject(VerificationLocationsActivity activity) {
      injectVerificationLocationsActivity(activity);
    }

    @Override
    public void inject(VerificationListFragment fragment) {
      injectVerificationListFragment(fragment);
    }

    @Override
    public void inject(VerificationProcessFragment fragment) {
      injectVerificationProcessFragment(fragment);
    }

    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      VerificationActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VerificationLocationsActivity injectVerificationLocationsActivity(
        VerificationLocationsActivity instance) {
      // The locations screen only needs the root shape helper, the same instance the coverage
      // screens use.
      VerificationLocationsActivity_MembersInjector.injectShapesHelper(instance, puffinComponentImpl.shapeHelperProvider.get());
      return instance;
    }

    private VerificationListFragment injectVerificationListFragment(VerificationListFragment instance) {
      VerificationListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VerificationProcessFragment injectVerificationProcessFragment(
        VerificationProcessFragment instance) {
      VerificationProcessFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Vouchers component with no local providers; every injected field comes from the root graph.
  private static final class VouchersComponentImpl implements VouchersComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final VouchersComponentImpl vouchersComponentImpl = this;

    private VouchersComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;


    }

    @Override
    public void inject(VoucherRedeemActivity activity) {
      injectVoucherRedeemActivity(activity);
    }

    @Override
    public void inject(VoucherListFragment fragment) {
      injectVoucherListFragment(fragment);
    }

    @Override
    public void inject(VoucherGiftFragment fragment) {
      injectVoucherGiftFragment(fragment);
    }

    @Override
    public void inject(VoucherRedeemFragment fragment) {
      injectVoucherRedeemFragment(fragment);
    }

    private VoucherRedeemActivity injectVoucherRedeemActivity(VoucherRedeemActivity instance) {
      // The redeem activity receives only the shared user repository.
      VoucherRedeemActivity_MembersInjector.injectUserRepository(instance, puffinComponentImpl.providesUserRepositoryProvider.get());
      return instance;
    }

    private VoucherListFragment injectVoucherListFragment(VoucherListFragment instance) {
      VoucherListFragment_MembersInjector.injectVoucherHelper(instance, puffinComponentImpl.voucherHelperProvider.get());
      return instance;
    }

    private VoucherGiftFragment injectVoucherGiftFragment(VoucherGiftFragment instance) {
      // The gift and redeem fragments both receive the root voucher helper and ticket store, the
      // same objects the redeem view holder and other screens see.
      VoucherGiftFragment_MembersInjector.injectVoucherHelper(instance, puffinComponentImpl.voucherHelperProvider.get());
      VoucherGiftFragment_MembersInjector.injectTicketsDatabaseSource(instance, puffinComponentImpl.providesTicketsDataSourceProvider.get());
      return instance;
    }

    private VoucherRedeemFragment injectVoucherRedeemFragment(VoucherRedeemFragment instance) {
      VoucherRedeemFragment_MembersInjector.injectVoucherHelper(instance, puffinComponentImpl.voucherHelperProvider.get());
      VoucherRedeemFragment_MembersInjector.injectTicketsDatabaseSource(instance, puffinComponentImpl.providesTicketsDataSourceProvider.get());
      return instance;
    }
  }

  // Subscriptions component; its local object is a view-model factory over the root user and
  // subscriptions repositories.
  private static final class SubscriptionsComponentImpl implements SubscriptionsComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final SubscriptionsComponentImpl subscriptionsComponentImpl = this;

    private Provider<SubscriptionsViewModel.Factory> factoryProvider;

    private SubscriptionsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.factoryProvider = DoubleCheck.provider(SubscriptionsViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.subscriptionsRepositoryProvider));
    }

    @Override
    public void inject(SubscriptionsActivity activity) {
      injectSubscriptionsActivity(activity);
    }

    /**
     * Returns without setting anything on the fragment.
     */
    @Override
    public void inject(ManageFragment fragment) {
    }

    private SubscriptionsActivity injectSubscriptionsActivity(SubscriptionsActivity instance) {
      SubscriptionsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Ticket screens component. It keeps two cached view-model factories, one for ticketing and one
  // for single tickets, and builds a new list adapter for each list fragment it injects.
  private static final class TicketsComponentImpl implements TicketsComponent {
    private final PuffinComponentImpl puffinComponentImpl;

    private final TicketsComponentImpl ticketsComponentImpl = this;

    /**
     * Shared by the ticketing activity, the top-ups list activity, the user ticket list fragment
     * and the top-ups list fragment when they are injected through one component.
     */
    private Provider<TicketingViewModel.Factory> ticketingFactoryProvider;

    /**
     * Shared by the ticket details activity and the ticket activation fragment.
     */
    private Provider<TicketViewModel.Factory> ticketFactoryProvider;

    private TicketsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();

    }

    /**
     * Not cached: each call creates new feedback-prompt preferences from the root context.
     */
    private FeedbackPromptPreferences feedbackPromptPreferences() {
      return new FeedbackPromptPreferences(puffinComponentImpl.context);
    }

    /**
     * Each call yields a new adapter with its own feedback-prompt preferences, so two injected
     * list fragments never share an adapter.
     */
    private UserTicketListAdapter userTicketListAdapter() {
      return new UserTicketListAdapter(feedbackPromptPreferences());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Five root inputs: user, user tickets, top-ups, date-time and heartbeat repositories. All
      // five are assigned in the root initialize, so they exist before this component is built.
      this.ticketingFactoryProvider = DoubleCheck.provider(TicketingViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.topupsRepositoryProvider, puffinComponentImpl.dateTimeRepositoryProvider, puffinComponentImpl.heartbeatRepositoryProvider));
      // A narrower factory over the user, user-tickets and heartbeat repositories only.
      this.ticketFactoryProvider = DoubleCheck.provider(TicketViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.heartbeatRepositoryProvider));
    }

    @Override
    public void inject(HeartbeatInfoActivity activity) {
      injectHeartbeatInfoActivity(activity);
    }

    @Override
    public void inject(TicketingActivity activity) {
      injectTicketingActivity(activity);
    }

    @Override
    public void inject(TopupsListActivity activity) {
      injectTopupsListActivity(activity);
    }

    @Override
    public void inject(ViewSingleTicketActivity activity) {
      injectViewSingleTicketActivity(activity);
    }

    @Override
    public void inject(TicketDetailsActivity activity) {
      injectTicketDetailsActivity(activity);
    }

    @Override
    public void inject(TopupDetailsActivity activity) {
      injectTopupDetailsActivity(activity);
    }

    @Override
    public void inject(WrongDateTimeActivity activity) {
      injectWrongDateTimeActivity(activity);
    }

    /**
     * Returns without setting anything on the expired-ticket activity.
     */
    @Override
    public void inject(ExpiredTicketActivity activity) {
    }

    @Override
    public void inject(UserTicketListFragment fragment) {
      injectUserTicketListFragment(fragment);
    }

    @Override
    public void inject(TopupsListFragment fragment) {
      injectTopupsListFragment(fragment);
    }

    @Override
    public void inject(TicketActivationFragment fragment) {
      injectTicketActivationFragment(fragment);
    }

    @Override
    public void inject(RedeemVoucherViewHolder viewHolder) {
      injectRedeemVoucherViewHolder(viewHolder);
    }

    /**
     * Returns without setting anything on the view holder.
     */
    @Override
    public void inject(VerificationPictureViewHolder viewHolder) {
    }

    /**
     * Receives heartbeat preferences, the heartbeat repository, the ticket store and the tickets
     * API service, all root singletons.
     */
    private HeartbeatInfoActivity injectHeartbeatInfoActivity(HeartbeatInfoActivity instance) {
      HeartbeatInfoActivity_MembersInjector.injectHeartbeatPreferences(instance, puffinComponentImpl.providesHeartbeatPreferencesProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectHeartbeatRepository(instance, puffinComponentImpl.heartbeatRepositoryProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectTicketsDatabase(instance, puffinComponentImpl.providesTicketsDataSourceProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectTicketsService(instance, puffinComponentImpl.providesTicketsApiServiceProvider.get());
      return instance;
    }

    private TicketingActivity injectTicketingActivity(TicketingActivity instance) {
      TicketingActivity_MembersInjector.injectViewModelFactory(instance, ticketingFactoryProvider.get());
      return instance;
    }

    private TopupsListActivity injectTopupsListActivity(TopupsListActivity instance) {
      // Shares the ticketing factory with TicketingActivity instead of having a separate top-ups
      // factory.
      TopupsListActivity_MembersInjector.injectViewModelFactory(instance, ticketingFactoryProvider.get());
      return instance;
    }

    /**
     * The single-ticket screen uses the ticket store, the tickets helper and the heartbeat
     * repository directly, with no view-model factory.
     */
    private ViewSingleTicketActivity injectViewSingleTicketActivity(ViewSingleTicketActivity instance) {
      ViewSingleTicketActivity_MembersInjector.injectTicketsSource(instance, puffinComponentImpl.providesTicketsDataSourceProvider.get());
      ViewSingleTicketActivity_MembersInjector.injectTicketsHelper(instance, puffinComponentImpl.ticketsHelperProvider.get());
      ViewSingleTicketActivity_MembersInjector.injectHeartbeatRepository(instance, puffinComponentImpl.heartbeatRepositoryProvider.get());
      return instance;
    }

    private TicketDetailsActivity injectTicketDetailsActivity(TicketDetailsActivity instance) {
      // Receives the single-ticket factory rather than the ticketing one.
      TicketDetailsActivity_MembersInjector.injectViewModelFactory(instance, ticketFactoryProvider.get());
      return instance;
    }

    private TopupDetailsActivity injectTopupDetailsActivity(TopupDetailsActivity instance) {
      // The top-up details screen receives only the root top-ups helper.
      TopupDetailsActivity_MembersInjector.injectTopupHelper(instance, puffinComponentImpl.topupsHelperProvider.get());
      return instance;
    }

    private WrongDateTimeActivity injectWrongDateTimeActivity(WrongDateTimeActivity instance) {
      // The date-time repository is the root singleton, the same one the ticketing factory uses.
      WrongDateTimeActivity_MembersInjector.injectDateTimeRepository(instance, puffinComponentImpl.dateTimeRepositoryProvider.get());
      return instance;
    }

    private UserTicketListFragment injectUserTicketListFragment(UserTicketListFragment instance) {
      // The adapter is set before the view-model factory; it is new per fragment, while the
      // factory is shared across this component.
      UserTicketListFragment_MembersInjector.injectAdapter(instance, userTicketListAdapter());
      UserTicketListFragment_MembersInjector.injectViewModelFactory(instance, ticketingFactoryProvider.get());
      return instance;
    }

    private TopupsListFragment injectTopupsListFragment(TopupsListFragment instance) {
      // Pairs the root location repository with the shared ticketing factory.
      TopupsListFragment_MembersInjector.injectLocationRepository(instance, puffinComponentImpl.providesLocationRepositoryProvider.get());
      TopupsListFragment_MembersInjector.injectViewModelFactory(instance, ticketingFactoryProvider.get());
      return instance;
    }

    private TicketActivationFragment injectTicketActivationFragment(TicketActivationFragment instance) {
      // Uses the single-ticket factory, the same instance TicketDetailsActivity receives.
      TicketActivationFragment_MembersInjector.injectViewModelFactory(instance, ticketFactoryProvider.get());
      return instance;
    }

    private RedeemVoucherViewHolder injectRedeemVoucherViewHolder(RedeemVoucherViewHolder instance) {
      // The view holder receives the root voucher helper and user repository, the same instances
      // the voucher screens use.
      RedeemVoucherViewHolder_MembersInjector.injectVoucherHelper(instance, puffinComponentImpl.voucherHelperProvider.get());
      RedeemVoucherViewHolder_MembersInjector.injectUserRepository(instance, puffinComponentImpl.providesUserRepositoryProvider.get());
      return instance;
    }
  }
}
