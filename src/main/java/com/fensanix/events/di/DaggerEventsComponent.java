/*
 * Builds the events object graph. The builder needs a Context, and build wires every binding once
 * in initialize. The context feeds an OkHttp client builder and the HalApi client, which a
 * Retrofit builder joins into the HalApi Retrofit; the attractions and rewards API services and
 * their helpers come from that, along with a location repository and two UI modules. DoubleCheck
 * wraps each of these, so it is made on first request and reused for the life of the component.
 * Subcomponents keep a reference to the parent and read its providers, so all they inject is
 * shared, except each attractions subcomponent's own view-model factory.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.events.util.AdvertHelper;
import com.fensanix.events.util.AdvertHelper_MembersInjector;
import com.fensanix.features.attractions.api.helper.AttractionsApiService;
import com.fensanix.features.attractions.api.helper.AttractionsHelper;
import com.fensanix.features.attractions.api.helper.AttractionsHelper_Factory;
import com.fensanix.features.attractions.di.AttractionsComponent;
import com.fensanix.features.attractions.di.AttractionsUiModule;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity_MembersInjector;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment_MembersInjector;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment_MembersInjector;
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel_Factory_Factory;
import com.fensanix.features.rewards.api.helper.RewardsApiService;
import com.fensanix.features.rewards.api.helper.RewardsHelper;
import com.fensanix.features.rewards.api.helper.RewardsHelper_Factory;
import com.fensanix.features.rewards.di.RewardsComponent;
import com.fensanix.features.rewards.di.RewardsUiModule;
import com.fensanix.features.rewards.ui.activity.RewardsActivity;
import com.fensanix.features.rewards.ui.activity.RewardsActivity_MembersInjector;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerEventsComponent {
  private DaggerEventsComponent() {
  }

  /**
   * Each call returns a fresh builder, and each build makes an independent graph with its own
   * singletons.
   */
  public static EventsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements EventsComponent.Builder {
    private Context context;

    private EventsModule eventsModule;

    @Override
    public Builder context(Context context) {
      // Null is rejected at once with NullPointerException, not later at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder eventsModule(EventsModule module) {
      this.eventsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public EventsComponent build() {
      // Fails with IllegalStateException when context was never set.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // An unset EventsModule is replaced by a default one, so calling eventsModule is optional.
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      // ApiModule and MappingModule are always new instances here; the builder offers no way to
      // supply them.
      return new EventsComponentImpl(eventsModule, new ApiModule(), new MappingModule(), context);
    }
  }

  private static final class EventsComponentImpl implements EventsComponent {
    /**
     * Self reference handed to each subcomponent so it can read this component's providers.
     */
    private final EventsComponentImpl eventsComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<AttractionsApiService> providesAttractionsApiServiceProvider;

    private Provider<AttractionsHelper> attractionsHelperProvider;

    private Provider<RewardsApiService> providesRewardsApiServiceProvider;

    private Provider<RewardsHelper> rewardsHelperProvider;

    private Provider<LocationRepository> providesLocationRepositoryProvider;

    private Provider<AttractionsUiModule> providesAttractionsUiModuleProvider;

    private Provider<RewardsUiModule> providesRewardsUiModuleProvider;

    private EventsComponentImpl(EventsModule eventsModuleParam, ApiModule apiModuleParam,
        MappingModule mappingModuleParam, Context contextParam) {

      initialize(eventsModuleParam, apiModuleParam, mappingModuleParam, contextParam);
    }

    private void initialize(final EventsModule eventsModuleParam, final ApiModule apiModuleParam,
        final MappingModule mappingModuleParam, final Context contextParam) {
      // The context is wrapped as a plain provider that always returns the same instance.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Fields are assigned in dependency order: each factory captures provider fields already set
      // above, so moving a line above the one it depends on would hand it a null provider.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      // The Retrofit builder needs no inputs, so it is independent of the OkHttp chain.
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // DoubleCheck builds the Retrofit on first get and then returns that one instance, in a
      // thread-safe way; both API services below share it.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesAttractionsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      // One AttractionsHelper serves AdvertHelper, TranslationViewActivity and the attractions
      // view-model factory.
      this.attractionsHelperProvider = DoubleCheck.provider(AttractionsHelper_Factory.create(providesAttractionsApiServiceProvider));
      this.providesRewardsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      this.rewardsHelperProvider = DoubleCheck.provider(RewardsHelper_Factory.create(providesRewardsApiServiceProvider));
      // The location repository depends only on the context and is shared by every attractions and
      // rewards screen.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, contextProvider));
      // UI modules are built from the context and returned by the accessors below, once per
      // component.
      this.providesAttractionsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsUiModuleFactory.create(eventsModuleParam, contextProvider));
      this.providesRewardsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsUiModuleFactory.create(eventsModuleParam, contextProvider));
    }

    @Override
    public void inject(AdvertHelper helper) {
      // Only sets fields; a repeated call on the same helper writes the same singleton again.
      injectAdvertHelper(helper);
    }

    @Override
    public AttractionsUiModule attractionsUiModule() {
      return providesAttractionsUiModuleProvider.get();
    }

    @Override
    public RewardsUiModule rewardsUiModule() {
      return providesRewardsUiModuleProvider.get();
    }

    /**
     * Each call creates a new subcomponent, so its own view-model factory is not shared between
     * calls.
     */
    @Override
    public AttractionsComponent attractionsComponent() {
      return new AttractionsComponentImpl(eventsComponentImpl);
    }

    @Override
    public RewardsComponent rewardsComponent() {
      return new RewardsComponentImpl(eventsComponentImpl);
    }

    /**
     * Returns the instance it was given; inject ignores that return value.
     */
    private AdvertHelper injectAdvertHelper(AdvertHelper instance) {
      AdvertHelper_MembersInjector.injectAttractionsHelper(instance, attractionsHelperProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the attractions screens; it owns only the view-model factory and reads every
   * other binding from the parent.
   */
  private static final class AttractionsComponentImpl implements AttractionsComponent {
    private final AttractionsComponentImpl attractionsComponentImpl = this;

    private final EventsComponentImpl eventsComponentImpl;

    private Provider<EventsViewModel.Factory> factoryProvider;

    private AttractionsComponentImpl(EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;

      initialize();
    }

    private void initialize() {
      // Created once per subcomponent from the parent's attractions helper, so both list fragments
      // injected from the same subcomponent get the same factory.
      this.factoryProvider = DoubleCheck.provider(EventsViewModel_Factory_Factory.create(eventsComponentImpl.attractionsHelperProvider));
    }

    @Override
    public void inject(AttractionsListFragment fragment) {
      injectAttractionsListFragment(fragment);
    }

    @Override
    public void inject(EventsListFragment fragment) {
      injectEventsListFragment(fragment);
    }

    @Override
    public void inject(TranslationViewActivity activity) {
      injectTranslationViewActivity(activity);
    }

    private AttractionsListFragment injectAttractionsListFragment(
        AttractionsListFragment instance) {
      // Both list fragments take the view-model factory and the location repository; the factory
      // comes from this subcomponent, the repository from the parent.
      AttractionsListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      AttractionsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }

    private EventsListFragment injectEventsListFragment(EventsListFragment instance) {
      EventsListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      EventsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }

    private TranslationViewActivity injectTranslationViewActivity(
        TranslationViewActivity instance) {
      // This activity needs only the helper, so it gets the parent's singleton directly, with no
      // factory.
      TranslationViewActivity_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      return instance;
    }
  }

  /**
   * Rewards subcomponent holds no providers of its own and reads everything from the parent at
   * injection time.
   */
  private static final class RewardsComponentImpl implements RewardsComponent {
    private final RewardsComponentImpl rewardsComponentImpl = this;

    private final EventsComponentImpl eventsComponentImpl;

    private RewardsComponentImpl(EventsComponentImpl eventsComponentImpl) {
      this.eventsComponentImpl = eventsComponentImpl;
    }

    @Override
    public void inject(RewardsActivity activity) {
      injectRewardsActivity(activity);
    }

    private RewardsActivity injectRewardsActivity(RewardsActivity instance) {
      // The rewards helper goes into the field named offersHelper; the location repository is the
      // same one the attractions screens get.
      RewardsActivity_MembersInjector.injectOffersHelper(instance, eventsComponentImpl.rewardsHelperProvider.get());
      RewardsActivity_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }
  }
}
