/*
 * Builds and holds the app's dependency graph with Dagger. A builder checks the Context and
 * ConfigComponent it is given, and MooseComponentImpl wires root providers for preferences, two
 * OkHttp/Retrofit stacks, API services, helpers and repositories. Many providers are wrapped in
 * DoubleCheck, so each of those objects is created on first use and then reused for the life of
 * the component. Feature subcomponents are nested classes: they read the root's provider fields
 * directly and add objects of their own. Activities, fragments, views and overlays call an inject
 * method, which fills their fields from these providers.
 */
package com.fensanix.moose.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.fensanix.api.helper.ShapeApiService;
import com.fensanix.api.helper.ShapeHelper;
import com.fensanix.api.helper.ShapeHelper_Factory;
import com.fensanix.api.helper.StopsApiService;
import com.fensanix.api.helper.StopsHelper;
import com.fensanix.api.helper.StopsHelper_Factory;
import com.fensanix.api.helper.VehiclesApiService;
import com.fensanix.api.helper.VehiclesHelper;
import com.fensanix.api.helper.VehiclesHelper_Factory;
import com.fensanix.api.preference.MapPreferences;
import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.config.di.ConfigComponent;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.departureboard.di.DeparturesComponent;
import com.fensanix.features.departureboard.di.DeparturesUiModule;
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity;
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity_MembersInjector;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;
import com.fensanix.features.disruptions.api.repository.DisruptionsRepository;
import com.fensanix.features.disruptions.api.source.DisruptionsDataSource;
import com.fensanix.features.disruptions.di.DisruptionsComponent;
import com.fensanix.features.disruptions.di.DisruptionsUiModule;
import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment;
import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment_MembersInjector;
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment;
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment_MembersInjector;
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel;
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel;
import com.fensanix.features.explore.api.helper.BikeShareApiService;
import com.fensanix.features.explore.api.helper.BikeShareHelper;
import com.fensanix.features.explore.api.helper.BikeShareHelper_Factory;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.di.ExploreComponent;
import com.fensanix.features.explore.di.ExploreModule;
import com.fensanix.features.explore.di.ExploreModule_ProvidesBikeShareApiServiceFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesExploreBannersFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesLinesProviderFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesShapesProviderFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.explore.di.ExploreUiModule;
import com.fensanix.features.explore.ui.activity.ExploreActivity;
import com.fensanix.features.explore.ui.activity.ExploreActivity_MembersInjector;
import com.fensanix.features.explore.ui.banners.MapBanner;
import com.fensanix.features.explore.ui.banners.NetworkAlertBanner;
import com.fensanix.features.explore.ui.banners.NetworkAlertBanner_MembersInjector;
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment;
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment;
import com.fensanix.features.explore.ui.info.StationModalWindowFragment;
import com.fensanix.features.explore.ui.info.StopModalWindowFragment;
import com.fensanix.features.explore.ui.info.StopModalWindowFragment_MembersInjector;
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment;
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment_MembersInjector;
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay;
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_Factory;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay_MembersInjector;
import com.fensanix.features.favourites.api.helper.FavouritesApiService;
import com.fensanix.features.favourites.api.preferences.FavouritesPreference;
import com.fensanix.features.favourites.api.repository.FavouritesRepository;
import com.fensanix.features.favourites.api.repository.FavouritesRepository_Factory;
import com.fensanix.features.favourites.di.FavouritesComponent;
import com.fensanix.features.favourites.di.FavouritesUiModule;
import com.fensanix.features.favourites.ui.fragment.FavouritesFragment;
import com.fensanix.features.favourites.ui.fragment.FavouritesFragment_MembersInjector;
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel;
import com.fensanix.features.journeyplanner.api.helper.PlanApiService;
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository;
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository_Factory;
import com.fensanix.features.journeyplanner.di.JourneyPlannerComponent;
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule;
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity;
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment;
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel_Factory_Factory;
import com.fensanix.features.linejourney.api.helper.JourneyApiService;
import com.fensanix.features.linejourney.api.helper.JourneyHelper;
import com.fensanix.features.linejourney.api.helper.JourneyHelper_Factory;
import com.fensanix.features.linejourney.di.LineJourneyComponent;
import com.fensanix.features.linejourney.di.LineJourneyModule;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesLinesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesShapesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyUiModule;
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity;
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity_MembersInjector;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment_MembersInjector;
import com.fensanix.features.linejourney.ui.overlay.JourneyBusesMapOverlay;
import com.fensanix.features.linejourney.ui.overlay.JourneyBusesMapOverlay_Factory;
import com.fensanix.features.lines.api.helper.LineHelper;
import com.fensanix.features.lines.api.helper.LineHelper_Factory;
import com.fensanix.features.lines.api.helper.LinesApiService;
import com.fensanix.features.lines.api.repository.LinesRepository;
import com.fensanix.features.lines.api.source.LinesDataSource;
import com.fensanix.features.lines.di.LinesComponent;
import com.fensanix.features.lines.di.LinesUiModule;
import com.fensanix.features.lines.ui.activity.LineActivity;
import com.fensanix.features.lines.ui.activity.LineActivity_MembersInjector;
import com.fensanix.features.lines.ui.activity.LinesListActivity;
import com.fensanix.features.lines.ui.activity.LinesListActivity_MembersInjector;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter_Factory;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableAdapter_MembersInjector;
import com.fensanix.features.lines.ui.viewmodel.LinesListViewModel;
import com.fensanix.features.livebuses.di.LiveBusesComponent;
import com.fensanix.features.livebuses.di.LiveBusesModule;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesLinesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesShapesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesUiModule;
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity;
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity_MembersInjector;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay_Factory;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay_MembersInjector;
import com.fensanix.features.login.api.helper.LoginApiService;
import com.fensanix.features.search.api.helper.SearchApiService;
import com.fensanix.features.search.di.SearchComponent;
import com.fensanix.features.search.di.SearchUiModule;
import com.fensanix.features.search.ui.activity.SearchActivity;
import com.fensanix.features.search.ui.activity.SearchActivity_MembersInjector;
import com.fensanix.features.search.ui.fragment.LinesListFragment;
import com.fensanix.features.search.ui.fragment.LinesListFragment_MembersInjector;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment_MembersInjector;
import com.fensanix.features.search.ui.viewmodel.SearchViewModel;
import com.fensanix.features.services.api.repository.ServicesRepository;
import com.fensanix.features.services.api.service.ServicesApiService;
import com.fensanix.features.services.di.ServicesComponent;
import com.fensanix.features.services.di.ServicesUiModule;
import com.fensanix.features.services.ui.activity.ServicesActivity;
import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.adapter.ServicesAdapter_Factory;
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment;
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment_MembersInjector;
import com.fensanix.features.services.ui.fragment.ServicesFragment;
import com.fensanix.features.services.ui.fragment.ServicesFragment_MembersInjector;
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesJsonApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesJsonApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesJsonApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesShapeApiServiceFactory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences_Factory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer_Factory;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;
import com.fensanix.moose.ui.markers.StopMarkerRenderer_Factory;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer_Factory;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer_Factory;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetPreferences;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetPreferences;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetPreferences;
import com.fensanix.moose.view.LineTextView;
import com.fensanix.moose.view.LineTextView_MembersInjector;
import com.fensanix.user.di.UserModule;
import com.fensanix.user.di.UserModule_ProvidesAccountApiServiceFactory;
import com.fensanix.user.di.UserModule_ProvidesLoginApiServiceFactory;
import com.fensanix.user.di.UserModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.user.di.UserModule_ProvidesUserRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Suppresses unchecked and raw-type warnings in this class and in every nested class below it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMooseComponent {
  // The constructor is private and empty, so callers can only get a component through builder().
  private DaggerMooseComponent() {
  }

  // Returns a new Builder on each call. Builders keep their settings in their own fields, so two
  // builders never share inputs.
  public static MooseComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three inputs for the root component. Context and ConfigComponent are required.
  // MooseModule is optional: if it is left unset, build() replaces it with a new instance.
  private static final class Builder implements MooseComponent.Builder {
    /**
     * Stays null until mooseModule(...) is called. build() assigns a default instance when it is
     * still null.
     */
    private MooseModule mooseModule;

    private Context context;

    private ConfigComponent config;

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, instead of
     * failing later in build(). A second call replaces the earlier value.
     */
    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Same null check as context(). The stored component is later returned by config() and is also
     * wrapped in an InstanceFactory that ServicesAdapter reads.
     */
    @Override
    public Builder config(ConfigComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    /**
     * Supplying a module here stops build() from creating a default one. A null argument is
     * refused with a NullPointerException.
     */
    @Override
    public Builder mooseModule(MooseModule mooseModule) {
      this.mooseModule = Preconditions.checkNotNull(mooseModule);
      return this;
    }

    /**
     * Both required inputs are checked before anything is created, so a missing one throws
     * IllegalStateException naming the missing class and no partial graph exists. For example,
     * builder().context(ctx).build() fails on the ConfigComponent check. ApiModule,
     * FrameworkModule, UserModule and MappingModule cannot be supplied from outside; they are
     * always created here with no arguments.
     */
    @Override
    public MooseComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(config, ConfigComponent.class);
      // A missing MooseModule is not an error. A default module is stored in the builder, so a
      // second build() would reuse that same module object.
      if (mooseModule == null) {
        this.mooseModule = new MooseModule();
      }
      // Each build() makes a new component with its own cached objects. Two components built from
      // one builder share the Context, config and MooseModule, but not the singletons created from
      // them.
      return new MooseComponentImpl(mooseModule, new ApiModule(), new FrameworkModule(), new UserModule(), new MappingModule(), context, config);
    }
  }

  // Root component implementation. The constructor assigns the plain fields and then runs
  // initialize(), which creates every root provider. Provider fields are read only after that: by
  // the accessors, by the inject helpers, and by nested subcomponents, which receive this
  // instance.
  private static final class MooseComponentImpl implements MooseComponent {
    /**
     * Returned unchanged by config(). The same object is also exposed through configProvider.
     */
    private final ConfigComponent config;

    /**
     * Kept so that ticketAdvertViewProvider() can call the module method directly on every
     * request.
     */
    private final MooseModule mooseModule;

    /**
     * Used directly, outside any provider, to construct the uncached widget and feedback
     * preference objects. Subcomponents read it through their mooseComponentImpl field.
     */
    private final Context context;

    /**
     * Self reference handed to ExploreComponentBuilder and to each subcomponent, so they can read
     * this component's provider fields.
     */
    private final MooseComponentImpl mooseComponentImpl = this;

    /**
     * Wraps the Context given at build time. It is the input for the operator, UI-module, map,
     * prompt, favourite, OAuth, OkHttp and location providers, and for
     * JourneyPlannerComponentImpl's JourneyRepository.
     */
    private Provider<Context> contextProvider;

    private Provider<OperatorPreferences> operatorPreferencesProvider;

    private Provider<DeparturesUiModule> providesDeparturesUiModuleProvider;

    private Provider<DisruptionsUiModule> providesDisruptionsUiModuleProvider;

    private Provider<ExploreUiModule> providesExploreUiModuleProvider;

    private Provider<FavouritesUiModule> providesFavouritesUiModuleProvider;

    private Provider<JourneyPlannerUiModule> providesJourneyPlannerUiModuleProvider;

    private Provider<LineJourneyUiModule> providesLineJourneyUiModuleProvider;

    private Provider<LinesUiModule> providesLinesUiModuleProvider;

    private Provider<LiveBusesUiModule> providesLiveBusesUiModuleProvider;

    private Provider<SearchUiModule> providesSearchUiModuleProvider;

    private Provider<ServicesUiModule> providesServicesUiModuleProvider;

    /**
     * Besides its own accessor, this is read by ExploreComponentImpl, which passes it to the
     * explore LinesProvider.
     */
    private Provider<MapPreferences> provideMapPreferencesProvider;

    private Provider<PromptPreferences> providePromptPreferencesProvider;

    /**
     * Apart from the two InstanceFactory wrappers, this is the only root provider not wrapped in
     * DoubleCheck, so each get() would call the module method again. Its only reader is
     * provideFavouritesPreferencesProvider, which is cached, so in practice it is asked once: when
     * FavouritesPreference is first needed.
     */
    private Provider<SharedPreferences> providesFavouriteSharedPreferencesProvider;

    private Provider<FavouritesPreference> provideFavouritesPreferencesProvider;

    /**
     * A single cached OkHttpClient.Builder feeds both the HAL and the JSON client factories. Both
     * receive the very same builder object, so any change either factory makes to it is visible to
     * the other.
     */
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    /**
     * Client for the HAL Retrofit. The JSON stack gets its own client from the same shared
     * builder.
     */
    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    /**
     * Retrofit used by nearly every API service in this class. The one exception is
     * ServicesApiService, which is built from providesJsonApiRetrofitProvider instead.
     */
    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<LinesApiService> providesLinesApiServiceProvider;

    private Provider<LineHelper> lineHelperProvider;

    private Provider<StopsApiService> providesStopsApiServiceProvider;

    private Provider<StopsHelper> stopsHelperProvider;

    private Provider<DisruptionsDataSource> providesDisruptionsApiDataSourceProvider;

    private Provider<DisruptionsRepository> providesDisruptionsRepositoryProvider;

    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<FavouritesApiService> providesFavouritesApiServiceProvider;

    /**
     * One cached CoroutineScope is handed to FavouritesRepository, LinesRepository and
     * ServicesRepository, so all three receive the same scope object.
     */
    private Provider<CoroutineScope> providesSharedAppScopeProvider;

    /**
     * Cached repository built from UserRepository, FavouritesApiService, FavouritesPreference and
     * the shared scope. Screens in many subcomponents read this field, and all of them receive
     * this one instance.
     */
    private Provider<FavouritesRepository> favouritesRepositoryProvider;

    private Provider<VehiclesApiService> providesVehiclesApiServiceProvider;

    private Provider<VehiclesHelper> vehiclesHelperProvider;

    private Provider<ShapeApiService> providesShapeApiServiceProvider;

    private Provider<ShapeHelper> shapeHelperProvider;

    private Provider<LocationRepository> providesLocationRepositoryProvider;

    private Provider<LinesDataSource> providesLinesDataSourceProvider;

    private Provider<OkHttpClient> providesJsonApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesJsonApiRetrofitBuilderProvider;

    /**
     * Backs only ServicesApiService. The JSON client and Retrofit.Builder providers exist solely
     * to build it.
     */
    private Provider<Retrofit> providesJsonApiRetrofitProvider;

    private Provider<ServicesApiService> providesServicesApiServiceProvider;

    /**
     * Draws on both stacks: its data source comes from HAL Retrofit, while its ServicesApiService
     * comes from JSON Retrofit.
     */
    private Provider<LinesRepository> providesLinesRepositoryProvider;

    private Provider<JourneyApiService> providesJourneyApiServiceProvider;

    private Provider<PlanApiService> providesPlanApiServiceProvider;

    private Provider<SearchApiService> providesSearchApiServiceProvider;

    private Provider<ServicesRepository> providesServicesRepositoryProvider;

    /**
     * Assigned last in initialize(). Its only reader is ServicesComponentImpl, which passes it to
     * the ServicesAdapter factory.
     */
    private Provider<ConfigComponent> configProvider;

    /**
     * Fields are assigned before initialize() runs. initialize() reads only its parameters and the
     * provider fields it has already set, so the order of its statements alone keeps every passed
     * provider non-null.
     */
    private MooseComponentImpl(MooseModule mooseModule, ApiModule apiModuleParam,
        FrameworkModule frameworkModuleParam, UserModule userModuleParam,
        MappingModule mappingModuleParam, Context contextParam, ConfigComponent configParam) {
      this.config = configParam;
      this.mooseModule = mooseModule;
      this.context = contextParam;
      initialize(mooseModule, apiModuleParam, frameworkModuleParam, userModuleParam, mappingModuleParam, contextParam, configParam);

    }

    /**
     * Not cached: each injection of FavouriteTimetableWidgetConfigureActivity gets a new object
     * built from the root Context.
     */
    private FavouriteTimetableWidgetPreferences favouriteTimetableWidgetPreferences(
        ) {
      return new FavouriteTimetableWidgetPreferences(context);
    }

    /**
     * A new instance on every call, following the same pattern as the timetable widget
     * preferences.
     */
    private FavouriteStopWidgetPreferences favouriteStopWidgetPreferences() {
      return new FavouriteStopWidgetPreferences(context);
    }

    /**
     * Same pattern again: one new object per injection of SavedJourneyWidgetConfigureActivity,
     * built from the root Context.
     */
    private SavedJourneyWidgetPreferences savedJourneyWidgetPreferences() {
      return new SavedJourneyWidgetPreferences(context);
    }

    /**
     * Creates every root provider in dependency order. Each factory receives the current value of
     * the provider fields passed to it. If a line moved above the line that assigns one of its
     * inputs, that input would be passed as null. DoubleCheck.provider runs the wrapped factory
     * only on the first get() and returns that same object afterwards, using thread-safe locking.
     */
    private void initialize(final MooseModule mooseModule, final ApiModule apiModuleParam,
        final FrameworkModule frameworkModuleParam, final UserModule userModuleParam,
        final MappingModule mappingModuleParam, final Context contextParam,
        final ConfigComponent configParam) {
      // InstanceFactory hands back this same Context on every get(). It refuses null, and the
      // builder has already ruled null out.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Example of the caching: the first operatorPrefs() call builds OperatorPreferences from the
      // Context. Every later call, and every screen injected with it, receives that same object.
      this.operatorPreferencesProvider = DoubleCheck.provider(OperatorPreferences_Factory.create(contextProvider));
      // The ten UI-module providers follow one pattern. Each calls its MooseModule method with the
      // Context once and caches the result for the life of the component.
      this.providesDeparturesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesDeparturesUiModuleFactory.create(mooseModule, contextProvider));
      this.providesDisruptionsUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesDisruptionsUiModuleFactory.create(mooseModule, contextProvider));
      this.providesExploreUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesExploreUiModuleFactory.create(mooseModule, contextProvider));
      this.providesFavouritesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesFavouritesUiModuleFactory.create(mooseModule, contextProvider));
      this.providesJourneyPlannerUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesJourneyPlannerUiModuleFactory.create(mooseModule, contextProvider));
      this.providesLineJourneyUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesLineJourneyUiModuleFactory.create(mooseModule, contextProvider));
      this.providesLinesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesLinesUiModuleFactory.create(mooseModule, contextProvider));
      this.providesLiveBusesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesLiveBusesUiModuleFactory.create(mooseModule, contextProvider));
      this.providesSearchUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesSearchUiModuleFactory.create(mooseModule, contextProvider));
      this.providesServicesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesServicesUiModuleFactory.create(mooseModule, contextProvider));
      this.provideMapPreferencesProvider = DoubleCheck.provider(MooseModule_ProvideMapPreferencesFactory.create(mooseModule, contextProvider));
      this.providePromptPreferencesProvider = DoubleCheck.provider(MooseModule_ProvidePromptPreferencesFactory.create(mooseModule, contextProvider));
      // Passed on unwrapped. The favourites SharedPreferences is requested whenever the next
      // line's factory runs, and DoubleCheck limits that to once.
      this.providesFavouriteSharedPreferencesProvider = MooseModule_ProvidesFavouriteSharedPreferencesFactory.create(mooseModule, contextProvider);
      this.provideFavouritesPreferencesProvider = DoubleCheck.provider(MooseModule_ProvideFavouritesPreferencesFactory.create(mooseModule, providesFavouriteSharedPreferencesProvider));
      // The HAL and JSON stacks each go from OkHttp builder to client, then Retrofit.Builder, then
      // Retrofit. The shared OkHttp builder is the only link between them.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Needs both the HAL client and the HAL Retrofit.Builder, so the two lines that assign them
      // must stay above this one.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesLinesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesLinesApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      // Each helper wraps its API service, and both are cached. LineHelper and its LinesApiService
      // are therefore created together on first use and shared by every consumer, including the
      // timetable widget and ExploreComponentImpl.
      this.lineHelperProvider = DoubleCheck.provider(LineHelper_Factory.create(providesLinesApiServiceProvider));
      this.providesStopsApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesStopsApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      // Same pattern for stops: one cached StopsHelper around one cached StopsApiService. Both
      // objects are also read directly by other screens and view-model factories.
      this.stopsHelperProvider = DoubleCheck.provider(StopsHelper_Factory.create(providesStopsApiServiceProvider));
      this.providesDisruptionsApiDataSourceProvider = DoubleCheck.provider(MooseModule_ProvidesDisruptionsApiDataSourceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      // The disruptions repository sits on a data source built from HAL Retrofit. This one cached
      // repository reaches LineTextView, NetworkAlertBanner, the stop modal, the departure board,
      // the lines screens, both disruptions factories and the services factory.
      this.providesDisruptionsRepositoryProvider = DoubleCheck.provider(MooseModule_ProvidesDisruptionsRepositoryFactory.create(mooseModule, providesDisruptionsApiDataSourceProvider));
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesOAuthTokenPreferencesFactory.create(userModuleParam, contextProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesLoginApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesAccountApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // UserRepository needs the OAuth token preference plus the login and account services, all
      // assigned on the three lines above. A first get() may walk the whole chain: Context, OkHttp
      // builder, HAL client, HAL Retrofit, then both services.
      this.providesUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvidesUserRepositoryFactory.create(userModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesFavouritesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesFavouritesApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // Must come after the UserRepository, favourites service, favourites preference and scope
      // providers it takes. Its first get() can therefore trigger creation of all of them,
      // including the favourites SharedPreferences.
      this.favouritesRepositoryProvider = DoubleCheck.provider(FavouritesRepository_Factory.create(providesUserRepositoryProvider, providesFavouritesApiServiceProvider, provideFavouritesPreferencesProvider, providesSharedAppScopeProvider));
      this.providesVehiclesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesVehiclesApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      this.vehiclesHelperProvider = DoubleCheck.provider(VehiclesHelper_Factory.create(providesVehiclesApiServiceProvider));
      // ShapeApiService comes from ApiModule rather than MooseModule, but it still uses HAL
      // Retrofit.
      this.providesShapeApiServiceProvider = DoubleCheck.provider(ApiModule_ProvidesShapeApiServiceFactory.create(apiModuleParam, providesHalApiRetrofitProvider));
      this.shapeHelperProvider = DoubleCheck.provider(ShapeHelper_Factory.create(providesShapeApiServiceProvider));
      // The location repository depends only on the Context. It reaches ExploreActivity and the
      // search fragments of both the journey planner and search.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, contextProvider));
      // The lines data source is built from HAL Retrofit. Its only reader is the LinesRepository
      // provider further down.
      this.providesLinesDataSourceProvider = DoubleCheck.provider(MooseModule_ProvidesLinesDataSourceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      // The JSON stack starts here, from the same cached OkHttp builder the HAL client used.
      this.providesJsonApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesJsonApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiRetrofitBuilderFactory.create(apiModuleParam));
      this.providesJsonApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiRetrofitFactory.create(apiModuleParam, providesJsonApiOkHttpClientProvider, providesJsonApiRetrofitBuilderProvider));
      // The only service in this class built on JSON Retrofit.
      this.providesServicesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesServicesApiServiceFactory.create(mooseModule, providesJsonApiRetrofitProvider));
      // Uses both stacks plus the shared scope. All three of its inputs are assigned above this
      // line.
      this.providesLinesRepositoryProvider = DoubleCheck.provider(MooseModule_ProvidesLinesRepositoryFactory.create(mooseModule, providesLinesDataSourceProvider, providesServicesApiServiceProvider, providesSharedAppScopeProvider));
      // The journey service is read by the JourneyHelper instances that the live-buses and
      // line-journey subcomponents create for themselves.
      this.providesJourneyApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesJourneyApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      this.providesPlanApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesPlanApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      this.providesSearchApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesSearchApiServiceFactory.create(mooseModule, providesHalApiRetrofitProvider));
      // ServicesRepository receives the same JSON-backed ServicesApiService instance as
      // LinesRepository, along with the shared scope.
      this.providesServicesRepositoryProvider = DoubleCheck.provider(MooseModule_ProvidesServicesRepositoryFactory.create(mooseModule, providesServicesApiServiceProvider, providesSharedAppScopeProvider));
      // Placed last because nothing else in initialize() needs it.
      this.configProvider = InstanceFactory.create(configParam);
    }

    /**
     * Returns the stored object directly rather than going through a provider, so every call gives
     * the same instance.
     */
    @Override
    public ConfigComponent config() {
      return config;
    }

    @Override
    public OperatorPreferences operatorPrefs() {
      return operatorPreferencesProvider.get();
    }

    /**
     * Each call returns a new builder bound to this root, so the ExploreModule is chosen per
     * builder.
     */
    @Override
    public ExploreComponent.Builder getExploreComponentBuilder() {
      return new ExploreComponentBuilder(mooseComponentImpl);
    }

    /**
     * The UI-module accessors all return cached objects, so repeated calls give the same module
     * instance.
     */
    @Override
    public DeparturesUiModule departuresUiModule() {
      return providesDeparturesUiModuleProvider.get();
    }

    @Override
    public DisruptionsUiModule disruptionsUiModule() {
      return providesDisruptionsUiModuleProvider.get();
    }

    @Override
    public ExploreUiModule exploreUiModule() {
      return providesExploreUiModuleProvider.get();
    }

    @Override
    public FavouritesUiModule favouritesUiModule() {
      return providesFavouritesUiModuleProvider.get();
    }

    @Override
    public JourneyPlannerUiModule journeyPlannerUiModule() {
      return providesJourneyPlannerUiModuleProvider.get();
    }

    @Override
    public LineJourneyUiModule lineJourneyUiModule() {
      return providesLineJourneyUiModuleProvider.get();
    }

    @Override
    public LinesUiModule linesUiModule() {
      return providesLinesUiModuleProvider.get();
    }

    @Override
    public LiveBusesUiModule liveBusesUiModule() {
      return providesLiveBusesUiModuleProvider.get();
    }

    @Override
    public SearchUiModule searchUiModule() {
      return providesSearchUiModuleProvider.get();
    }

    @Override
    public ServicesUiModule servicesUiModule() {
      return providesServicesUiModuleProvider.get();
    }

    /**
     * Not cached: the module method runs on every call, and whatever it returns is handed back as
     * is.
     */
    @Override
    public Function1<ViewGroup, View> ticketAdvertViewProvider() {
      return MooseModule_ProvidesTicketAdvertViewProviderFactory.providesTicketAdvertViewProvider(mooseModule);
    }

    @Override
    public MapPreferences mapPreferences() {
      return provideMapPreferencesProvider.get();
    }

    @Override
    public PromptPreferences promptPreferences() {
      return providePromptPreferencesProvider.get();
    }

    /**
     * Like the other root inject methods, this delegates to a private helper that sets fields on
     * the given instance. It does not create the instance.
     */
    @Override
    public void inject(FavouriteTimetableWidgetConfigureActivity activity) {
      injectFavouriteTimetableWidgetConfigureActivity(activity);
    }

    @Override
    public void inject(FavouriteStopWidgetConfigureActivity activity) {
      injectFavouriteStopWidgetConfigureActivity(activity);
    }

    @Override
    public void inject(SavedJourneyWidgetConfigureActivity activity) {
      injectSavedJourneyWidgetConfigureActivity(activity);
    }

    @Override
    public void inject(LineTextView view) {
      injectLineTextView(view);
    }

    /**
     * Each subcomponent accessor builds a new impl on every call. Objects an impl caches itself
     * are shared only within that impl, while the root singletons it reads are shared app-wide.
     */
    @Override
    public DeparturesComponent departuresComponent() {
      return new DeparturesComponentImpl(mooseComponentImpl);
    }

    @Override
    public DisruptionsComponent disruptionsComponent() {
      return new DisruptionsComponentImpl(mooseComponentImpl);
    }

    @Override
    public FavouritesComponent favouritesComponent() {
      return new FavouritesComponentImpl(mooseComponentImpl);
    }

    @Override
    public LinesComponent linesComponent() {
      return new LinesComponentImpl(mooseComponentImpl);
    }

    @Override
    public LiveBusesComponent liveBusesComponent() {
      return new LiveBusesComponentImpl(mooseComponentImpl);
    }

    @Override
    public LineJourneyComponent lineJourneyComponent() {
      return new LineJourneyComponentImpl(mooseComponentImpl);
    }

    @Override
    public JourneyPlannerComponent journeyPlannerComponent() {
      return new JourneyPlannerComponentImpl(mooseComponentImpl);
    }

    @Override
    public SearchComponent searchComponent() {
      return new SearchComponentImpl(mooseComponentImpl);
    }

    @Override
    public ServicesComponent servicesComponent() {
      return new ServicesComponentImpl(mooseComponentImpl);
    }

    /**
     * Three fields are filled: the shared FavouritesPreference, a new widget preferences object,
     * and the shared LineHelper. The helper returns the same instance it was given.
     */
    private FavouriteTimetableWidgetConfigureActivity injectFavouriteTimetableWidgetConfigureActivity(
        FavouriteTimetableWidgetConfigureActivity instance) {
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectFavouritePrefs(instance, provideFavouritesPreferencesProvider.get());
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectPreferences(instance, favouriteTimetableWidgetPreferences());
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectLineHelper(instance, lineHelperProvider.get());
      return instance;
    }

    /**
     * Same as the timetable widget, except that StopsHelper takes the place of LineHelper.
     */
    private FavouriteStopWidgetConfigureActivity injectFavouriteStopWidgetConfigureActivity(
        FavouriteStopWidgetConfigureActivity instance) {
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectFavouritePrefs(instance, provideFavouritesPreferencesProvider.get());
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectPreferences(instance, favouriteStopWidgetPreferences());
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectStopHelper(instance, stopsHelperProvider.get());
      return instance;
    }

    /**
     * Only two fields here. No API helper is injected.
     */
    private SavedJourneyWidgetConfigureActivity injectSavedJourneyWidgetConfigureActivity(
        SavedJourneyWidgetConfigureActivity instance) {
      SavedJourneyWidgetConfigureActivity_MembersInjector.injectFavouritePrefs(instance, provideFavouritesPreferencesProvider.get());
      SavedJourneyWidgetConfigureActivity_MembersInjector.injectWidgetPreferences(instance, savedJourneyWidgetPreferences());
      return instance;
    }

    /**
     * The view receives the same disruptions repository that the screens use.
     */
    private LineTextView injectLineTextView(LineTextView instance) {
      LineTextView_MembersInjector.injectDisruptionsRepository(instance, providesDisruptionsRepositoryProvider.get());
      return instance;
    }

    /**
     * Builder for the explore subcomponent. It is the only subcomponent builder here that takes a
     * module from the caller.
     */
    private static final class ExploreComponentBuilder implements ExploreComponent.Builder {
      private final MooseComponentImpl mooseComponentImpl;

      private ExploreModule exploreModule;

      private ExploreComponentBuilder(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      @Override
      public ExploreComponentBuilder exploreModule(ExploreModule exploreModule) {
        // Null is refused. Leaving the module unset lets build() create a default one.
        this.exploreModule = Preconditions.checkNotNull(exploreModule);
        return this;
      }

      /**
       * Unlike the root builder, nothing is required here. The module falls back to new
       * ExploreModule(), and the parent was set by the constructor.
       */
      @Override
      public ExploreComponent build() {
        if (exploreModule == null) {
          this.exploreModule = new ExploreModule();
        }
        return new ExploreComponentImpl(mooseComponentImpl, exploreModule);
      }
    }

    /**
     * Explore subcomponent. initialize() creates its own cached renderers, providers, bike-share
     * service, overlay and banners. These are shared by everything injected from one
     * ExploreComponentImpl, but not between two built components. Repositories and the line, stop,
     * vehicle and shape helpers still come from the root.
     */
    private static final class ExploreComponentImpl implements ExploreComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final ExploreComponentImpl exploreComponentImpl = this;

      private Provider<StopMarkerRenderer> stopMarkerRendererProvider;

      private Provider<StopOverviewMarkerRenderer> stopOverviewMarkerRendererProvider;

      private Provider<LinesProvider> providesLinesProvider;

      private Provider<ShapesProvider> providesShapesProvider;

      private Provider<VehiclesProvider> providesVehiclesProvider;

      private Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

      private Provider<BikeShareHelper> bikeShareHelperProvider;

      private Provider<BikeShareApiService> providesBikeShareApiServiceProvider;

      private Provider<MicroMobilityRenderer> microMobilityRendererProvider;

      private Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider;

      private Provider<ArrayList<MapBanner>> providesExploreBannersProvider;

      private ExploreComponentImpl(MooseComponentImpl mooseComponentImpl,
          ExploreModule exploreModuleParam) {
        this.mooseComponentImpl = mooseComponentImpl;
        initialize(exploreModuleParam);

      }

      /**
       * Order matters twice here. Shapes must come before vehicles, because the vehicles provider
       * takes providesShapesProvider. The bike-share service must come before BikeShareHelper. The
       * live-vehicles overlay comes after all four of its inputs.
       */
      private void initialize(final ExploreModule exploreModuleParam) {
        // The renderers take no inputs, so their position only has to precede the providers that
        // use them.
        this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
        this.stopOverviewMarkerRendererProvider = DoubleCheck.provider(StopOverviewMarkerRenderer_Factory.create());
        // The explore LinesProvider combines LineHelper, MapPreferences and FavouritesRepository
        // from the root.
        this.providesLinesProvider = DoubleCheck.provider(ExploreModule_ProvidesLinesProviderFactory.create(exploreModuleParam, mooseComponentImpl.lineHelperProvider, mooseComponentImpl.provideMapPreferencesProvider, mooseComponentImpl.favouritesRepositoryProvider));
        this.providesShapesProvider = DoubleCheck.provider(ExploreModule_ProvidesShapesProviderFactory.create(exploreModuleParam, mooseComponentImpl.lineHelperProvider, mooseComponentImpl.shapeHelperProvider));
        // Vehicles take the root vehicles service, VehiclesHelper and LineHelper, plus this
        // component's cached shapes provider.
        this.providesVehiclesProvider = DoubleCheck.provider(ExploreModule_ProvidesVehiclesProviderFactory.create(exploreModuleParam, mooseComponentImpl.providesVehiclesApiServiceProvider, mooseComponentImpl.vehiclesHelperProvider, mooseComponentImpl.lineHelperProvider, providesShapesProvider));
        this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
        // The bike-share service exists only in this subcomponent, but it still uses the root's
        // HAL Retrofit.
        this.providesBikeShareApiServiceProvider = DoubleCheck.provider(ExploreModule_ProvidesBikeShareApiServiceFactory.create(exploreModuleParam, mooseComponentImpl.providesHalApiRetrofitProvider));
        this.bikeShareHelperProvider = DoubleCheck.provider(BikeShareHelper_Factory.create(providesBikeShareApiServiceProvider));
        this.microMobilityRendererProvider = DoubleCheck.provider(MicroMobilityRenderer_Factory.create());
        // This overlay is built through its factory and cached, and ExploreActivity receives it.
        // inject(LiveVehiclesMapOverlay) instead fills an overlay created elsewhere, using the
        // same cached providers.
        this.liveVehiclesMapOverlayProvider = DoubleCheck.provider(LiveVehiclesMapOverlay_Factory.create(providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider));
        // The banner list comes from the module and is cached, so every ExploreActivity injected
        // from one component gets the same ArrayList object.
        this.providesExploreBannersProvider = DoubleCheck.provider(ExploreModule_ProvidesExploreBannersFactory.create(exploreModuleParam));
      }

      /**
       * Sets fields on an overlay the caller has already made. The stop renderer belongs to this
       * component; the helper and the preference are root objects.
       */
      private StopsMapOverlay injectStopsMapOverlay(StopsMapOverlay instance) {
        StopsMapOverlay_MembersInjector.injectFavouritesPreferences(instance, mooseComponentImpl.provideFavouritesPreferencesProvider.get());
        StopsMapOverlay_MembersInjector.injectStopsHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        StopsMapOverlay_MembersInjector.injectRenderer(instance, stopMarkerRendererProvider.get());
        return instance;
      }

      /**
       * This overlay takes FavouritesRepository, whereas StopsMapOverlay takes
       * FavouritesPreference.
       */
      private StopsOverviewMapOverlay injectStopsOverviewMapOverlay(StopsOverviewMapOverlay instance) {
        StopsOverviewMapOverlay_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.favouritesRepositoryProvider.get());
        StopsOverviewMapOverlay_MembersInjector.injectStopsHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        StopsOverviewMapOverlay_MembersInjector.injectRenderer(instance, stopOverviewMarkerRendererProvider.get());
        return instance;
      }

      /**
       * Uses the same four objects the cached overlay was built with, so a separately created
       * overlay shares its providers and renderer with it.
       */
      private LiveVehiclesMapOverlay injectLiveVehiclesMapOverlay(LiveVehiclesMapOverlay instance) {
        LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, providesLinesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, providesVehiclesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, providesShapesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, vehicleMarkerRendererProvider.get());
        return instance;
      }

      /**
       * Both values are local to this subcomponent, unlike most explore injections.
       */
      private BikeShareMapOverlay injectBikeShareMapOverlay(BikeShareMapOverlay instance) {
        BikeShareMapOverlay_MembersInjector.injectApiHelper(instance, bikeShareHelperProvider.get());
        BikeShareMapOverlay_MembersInjector.injectRenderer(instance, microMobilityRendererProvider.get());
        return instance;
      }

      /**
       * Receives only the root disruptions repository.
       */
      private NetworkAlertBanner injectNetworkAlertBanner(NetworkAlertBanner instance) {
        NetworkAlertBanner_MembersInjector.injectDisruptionsRepository(instance, mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
        return instance;
      }

      /**
       * Takes four root objects and nothing local to explore.
       */
      private StopModalWindowFragment injectStopModalWindowFragment(
          StopModalWindowFragment instance) {
        StopModalWindowFragment_MembersInjector.injectStopsHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        StopModalWindowFragment_MembersInjector.injectDisruptionsRepository(instance, mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
        StopModalWindowFragment_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.favouritesRepositoryProvider.get());
        StopModalWindowFragment_MembersInjector.injectPromptPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        return instance;
      }

      /**
       * Takes only the root VehiclesHelper.
       */
      private VehicleModalWindowFragment injectVehicleModalWindowFragment(
          VehicleModalWindowFragment instance) {
        VehicleModalWindowFragment_MembersInjector.injectVehiclesHelper(instance, mooseComponentImpl.vehiclesHelperProvider.get());
        return instance;
      }

      /**
       * Mixes local objects (the overlay and the banners) with root ones (prompts, location and
       * operator preferences).
       */
      private ExploreActivity injectExploreActivity(ExploreActivity instance) {
        ExploreActivity_MembersInjector.injectLiveVehiclesMapOverlay(instance, liveVehiclesMapOverlayProvider.get());
        ExploreActivity_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        ExploreActivity_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
        ExploreActivity_MembersInjector.injectOperatorPreferences(instance, mooseComponentImpl.operatorPreferencesProvider.get());
        ExploreActivity_MembersInjector.injectBanners(instance, providesExploreBannersProvider.get());
        return instance;
      }

      @Override
      public void inject(StopsMapOverlay overlay) {
        injectStopsMapOverlay(overlay);
      }

      @Override
      public void inject(StopsOverviewMapOverlay overlay) {
        injectStopsOverviewMapOverlay(overlay);
      }

      @Override
      public void inject(LiveVehiclesMapOverlay overlay) {
        injectLiveVehiclesMapOverlay(overlay);
      }

      @Override
      public void inject(BikeShareMapOverlay overlay) {
        injectBikeShareMapOverlay(overlay);
      }

      @Override
      public void inject(NetworkAlertBanner banner) {
        injectNetworkAlertBanner(banner);
      }

      /**
       * Does nothing: no value from this component is set on the overlay.
       */
      @Override
      public void inject(SearchMapOverlay overlay) {
      }

      @Override
      public void inject(StopModalWindowFragment fragment) {
        injectStopModalWindowFragment(fragment);
      }

      /**
       * Does nothing: the fragment gets no values from this component.
       */
      @Override
      public void inject(BikeModalWindowFragment fragment) {
      }

      /**
       * Does nothing: the fragment gets no values from this component.
       */
      @Override
      public void inject(StationModalWindowFragment fragment) {
      }

      @Override
      public void inject(VehicleModalWindowFragment fragment) {
        injectVehicleModalWindowFragment(fragment);
      }

      /**
       * Does nothing: the fragment gets no values from this component.
       */
      @Override
      public void inject(SearchResultsWindowFragment fragment) {
      }

      @Override
      public void inject(ExploreActivity activity) {
        injectExploreActivity(activity);
      }
    }

    /**
     * The departures subcomponent has no cached state of its own. Each injection builds a new
     * view-model factory and a new feedback preferences object.
     */
    private static final class DeparturesComponentImpl implements DeparturesComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final DeparturesComponentImpl departuresComponentImpl = this;

      private DeparturesComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      /**
       * The factory holds the root StopsApiService directly, not StopsHelper.
       */
      private DepartureViewModel.Factory departureViewModelFactory() {
        return new DepartureViewModel.Factory(mooseComponentImpl.providesStopsApiServiceProvider.get());
      }

      /**
       * A new object on every call, built from the root Context.
       */
      private FeedbackPromptPreferences feedbackPromptPreferences() {
        return new FeedbackPromptPreferences(mooseComponentImpl.context);
      }

      /**
       * Five fields. Only the view-model factory and the feedback preferences are new objects; the
       * rest are root singletons.
       */
      private StopDepartureBoardActivity injectStopDepartureBoardActivity(
          StopDepartureBoardActivity instance) {
        StopDepartureBoardActivity_MembersInjector.injectViewModelFactory(instance, departureViewModelFactory());
        StopDepartureBoardActivity_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.favouritesRepositoryProvider.get());
        StopDepartureBoardActivity_MembersInjector.injectFeedbackPromptPreferences(instance, feedbackPromptPreferences());
        StopDepartureBoardActivity_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        StopDepartureBoardActivity_MembersInjector.injectDisruptionsRepository(instance, mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(StopDepartureBoardActivity activity) {
        injectStopDepartureBoardActivity(activity);
      }
    }

    /**
     * The disruption screens share one root repository through two factory types, each created
     * fresh per injection.
     */
    private static final class DisruptionsComponentImpl implements DisruptionsComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final DisruptionsComponentImpl disruptionsComponentImpl = this;

      private DisruptionsComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      /**
       * The detail factory and the list factory below receive the same repository instance.
       */
      private DisruptionDetailViewModel.Factory disruptionDetailViewModelFactory(
          ) {
        return new DisruptionDetailViewModel.Factory(mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
      }

      private DisruptionsListViewModel.Factory disruptionsListViewModelFactory() {
        return new DisruptionsListViewModel.Factory(mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
      }

      private DisruptionDetailFragment injectDisruptionDetailFragment(
          DisruptionDetailFragment instance) {
        DisruptionDetailFragment_MembersInjector.injectViewModelFactory(instance, disruptionDetailViewModelFactory());
        return instance;
      }

      private DisruptionsListFragment injectDisruptionsListFragment(
          DisruptionsListFragment instance) {
        DisruptionsListFragment_MembersInjector.injectViewModelFactory(instance, disruptionsListViewModelFactory());
        return instance;
      }

      @Override
      public void inject(DisruptionDetailFragment fragment) {
        injectDisruptionDetailFragment(fragment);
      }

      @Override
      public void inject(DisruptionsListFragment fragment) {
        injectDisruptionsListFragment(fragment);
      }
    }

    /**
     * The favourites subcomponent has no cached state; its only injection target is
     * FavouritesFragment.
     */
    private static final class FavouritesComponentImpl implements FavouritesComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final FavouritesComponentImpl favouritesComponentImpl = this;

      private FavouritesComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      /**
       * The view-model factory gets the favourites repository plus the raw lines and stops API
       * services, not their helpers.
       */
      private FavouritesViewModel.Factory favouritesViewModelFactory() {
        return new FavouritesViewModel.Factory(mooseComponentImpl.favouritesRepositoryProvider.get(), mooseComponentImpl.providesLinesApiServiceProvider.get(), mooseComponentImpl.providesStopsApiServiceProvider.get());
      }

      /**
       * Also receives UserRepository. Each injection gets a new factory but the same root objects
       * inside it.
       */
      private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
        FavouritesFragment_MembersInjector.injectViewModelFactory(instance, favouritesViewModelFactory());
        FavouritesFragment_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        FavouritesFragment_MembersInjector.injectUserRepository(instance, mooseComponentImpl.providesUserRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(FavouritesFragment fragment) {
        injectFavouritesFragment(fragment);
      }
    }

    /**
     * The lines subcomponent has no cached state. View-model factories, feedback preferences and
     * timetable adapters are all new per injection.
     */
    private static final class LinesComponentImpl implements LinesComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final LinesComponentImpl linesComponentImpl = this;

      private LinesComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      private FeedbackPromptPreferences feedbackPromptPreferences() {
        return new FeedbackPromptPreferences(mooseComponentImpl.context);
      }

      /**
       * Four inputs: three are root singletons, and the feedback preferences object is new.
       * LinesListActivity and both lines fragments use this factory.
       */
      private LinesListViewModel.Factory linesListViewModelFactory() {
        return new LinesListViewModel.Factory(mooseComponentImpl.providesLinesRepositoryProvider.get(), mooseComponentImpl.providesDisruptionsRepositoryProvider.get(), mooseComponentImpl.favouritesRepositoryProvider.get(), feedbackPromptPreferences());
      }

      private TimetableAdapter injectTimetableAdapter(TimetableAdapter instance) {
        TimetableAdapter_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        return instance;
      }

      /**
       * Builds the adapter with its no-argument factory, then injects its prompt preferences. The
       * steps must stay in this order because injection needs an instance to set.
       */
      private TimetableAdapter timetableAdapter() {
        return injectTimetableAdapter(TimetableAdapter_Factory.newInstance());
      }

      private LinesListActivity injectLinesListActivity(LinesListActivity instance) {
        LinesListActivity_MembersInjector.injectViewModelFactory(instance, linesListViewModelFactory());
        return instance;
      }

      /**
       * Each injection of LineActivity gets a fresh TimetableAdapter, alongside four root
       * singletons.
       */
      private LineActivity injectLineActivity(LineActivity instance) {
        LineActivity_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.favouritesRepositoryProvider.get());
        LineActivity_MembersInjector.injectLineHelper(instance, mooseComponentImpl.lineHelperProvider.get());
        LineActivity_MembersInjector.injectTimetableAdapter(instance, timetableAdapter());
        LineActivity_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        LineActivity_MembersInjector.injectDisruptionsRepository(instance, mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
        return instance;
      }

      /**
       * Fully qualified because search has a LinesListFragment with the same simple name, which is
       * the one imported.
       */
      private com.fensanix.features.lines.ui.fragment.LinesListFragment injectLinesListFragment(
          com.fensanix.features.lines.ui.fragment.LinesListFragment instance) {
        com.fensanix.features.lines.ui.fragment.LinesListFragment_MembersInjector.injectViewModelFactory(instance, linesListViewModelFactory());
        return instance;
      }

      /**
       * Fully qualified to keep it apart from the imported services NetworkChangeDetailFragment.
       * This one receives the lines view-model factory.
       */
      private com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment injectNetworkChangeDetailFragment(
          com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment instance) {
        com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment_MembersInjector.injectViewModelFactory(instance, linesListViewModelFactory());
        return instance;
      }

      @Override
      public void inject(com.fensanix.features.lines.ui.fragment.LinesListFragment fragment) {
        injectLinesListFragment(fragment);
      }

      @Override
      public void inject(com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment fragment) {
        injectNetworkChangeDetailFragment(fragment);
      }

      @Override
      public void inject(LinesListActivity activity) {
        injectLinesListActivity(activity);
      }

      @Override
      public void inject(LineActivity activity) {
        injectLineActivity(activity);
      }
    }

    /**
     * Creates its own LiveBusesModule in the constructor, so callers cannot replace it. Caches one
     * StopBusesMapOverlay and one stop renderer per component instance.
     */
    private static final class LiveBusesComponentImpl implements LiveBusesComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final LiveBusesModule liveBusesModule;

      private final LiveBusesComponentImpl liveBusesComponentImpl = this;

      private Provider<StopMarkerRenderer> stopMarkerRendererProvider;

      private Provider<LinesProvider> providesLinesProvider;

      private Provider<VehiclesProvider> providesVehiclesProvider;

      private Provider<ShapesProvider> providesShapesProvider;

      private Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

      private Provider<JourneyHelper> journeyHelperProvider;

      private Provider<StopBusesMapOverlay> stopBusesMapOverlayProvider;

      private LiveBusesComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
        this.liveBusesModule = new LiveBusesModule();
        initialize();

      }

      /**
       * The lines provider needs only the module. Every input of the overlay is assigned above it:
       * lines, vehicles, shapes, renderer and JourneyHelper, plus the root ShapeHelper and
       * StopsHelper. The stop renderer has no inputs, so its place at the end causes no problem.
       */
      private void initialize() {
        this.providesLinesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesLinesProviderFactory.create(liveBusesModule));
        this.providesVehiclesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesVehiclesProviderFactory.create(liveBusesModule, mooseComponentImpl.providesVehiclesApiServiceProvider, mooseComponentImpl.vehiclesHelperProvider));
        this.providesShapesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesShapesProviderFactory.create(liveBusesModule, mooseComponentImpl.shapeHelperProvider));
        this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
        this.journeyHelperProvider = DoubleCheck.provider(JourneyHelper_Factory.create(mooseComponentImpl.providesJourneyApiServiceProvider));
        this.stopBusesMapOverlayProvider = DoubleCheck.provider(StopBusesMapOverlay_Factory.create(providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider, mooseComponentImpl.shapeHelperProvider, journeyHelperProvider, mooseComponentImpl.stopsHelperProvider));
        this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
      }

      /**
       * The activity receives the cached overlay, so repeated injections from one component share
       * a single overlay.
       */
      private LiveBusesActivity injectLiveBusesActivity(LiveBusesActivity instance) {
        LiveBusesActivity_MembersInjector.injectOperatorPreferences(instance, mooseComponentImpl.operatorPreferencesProvider.get());
        LiveBusesActivity_MembersInjector.injectStopHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        LiveBusesActivity_MembersInjector.injectFavouritesPreferences(instance, mooseComponentImpl.provideFavouritesPreferencesProvider.get());
        LiveBusesActivity_MembersInjector.injectLiveBusesMapOverlay(instance, stopBusesMapOverlayProvider.get());
        LiveBusesActivity_MembersInjector.injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
        return instance;
      }

      /**
       * First fills the members handled by LiveVehiclesMapOverlay's injector, then the three
       * handled by StopBusesMapOverlay's own. It uses the same objects the cached overlay was
       * built from.
       */
      private StopBusesMapOverlay injectStopBusesMapOverlay(StopBusesMapOverlay instance) {
        LiveVehiclesMapOverlay_MembersInjector.injectLinesProvider(instance, providesLinesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectVehiclesProvider(instance, providesVehiclesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectShapesProvider(instance, providesShapesProvider.get());
        LiveVehiclesMapOverlay_MembersInjector.injectMarkerRenderer(instance, vehicleMarkerRendererProvider.get());
        StopBusesMapOverlay_MembersInjector.injectShapesHelper(instance, mooseComponentImpl.shapeHelperProvider.get());
        StopBusesMapOverlay_MembersInjector.injectJourneyHelper(instance, journeyHelperProvider.get());
        StopBusesMapOverlay_MembersInjector.injectStopHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        return instance;
      }

      @Override
      public void inject(LiveBusesActivity activity) {
        injectLiveBusesActivity(activity);
      }

      @Override
      public void inject(StopBusesMapOverlay overlay) {
        injectStopBusesMapOverlay(overlay);
      }
    }

    /**
     * Mirrors the live-buses subcomponent but uses LineJourneyModule, created in the constructor.
     * Its overlay takes no StopsHelper.
     */
    private static final class LineJourneyComponentImpl implements LineJourneyComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final LineJourneyModule lineJourneyModule;

      private final LineJourneyComponentImpl lineJourneyComponentImpl = this;

      private Provider<StopMarkerRenderer> stopMarkerRendererProvider;

      private Provider<LinesProvider> providesLinesProvider;

      private Provider<VehiclesProvider> providesVehiclesProvider;

      private Provider<ShapesProvider> providesShapesProvider;

      private Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

      private Provider<JourneyHelper> journeyHelperProvider;

      private Provider<JourneyBusesMapOverlay> journeyBusesMapOverlayProvider;

      private LineJourneyComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
        this.lineJourneyModule = new LineJourneyModule();
        initialize();

      }

      /**
       * Same ordering rule as live buses: the overlay line needs all six providers above it. The
       * stop renderer needs nothing, so it is created last.
       */
      private void initialize() {
        this.providesLinesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesLinesProviderFactory.create(lineJourneyModule));
        this.providesVehiclesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesVehiclesProviderFactory.create(lineJourneyModule, mooseComponentImpl.providesVehiclesApiServiceProvider, mooseComponentImpl.vehiclesHelperProvider));
        this.providesShapesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesShapesProviderFactory.create(lineJourneyModule, mooseComponentImpl.shapeHelperProvider));
        this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
        this.journeyHelperProvider = DoubleCheck.provider(JourneyHelper_Factory.create(mooseComponentImpl.providesJourneyApiServiceProvider));
        this.journeyBusesMapOverlayProvider = DoubleCheck.provider(JourneyBusesMapOverlay_Factory.create(providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider, mooseComponentImpl.shapeHelperProvider, journeyHelperProvider));
        this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
      }

      /**
       * Five fields: the overlay and the renderer are local, and the rest are root singletons.
       */
      private LineJourneyMapFragment injectLineJourneyMapFragment(LineJourneyMapFragment instance) {
        LineJourneyMapFragment_MembersInjector.injectLiveBusesMapOverlay(instance, journeyBusesMapOverlayProvider.get());
        LineJourneyMapFragment_MembersInjector.injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
        LineJourneyMapFragment_MembersInjector.injectFavouritesPreferences(instance, mooseComponentImpl.provideFavouritesPreferencesProvider.get());
        LineJourneyMapFragment_MembersInjector.injectVehiclesHelper(instance, mooseComponentImpl.vehiclesHelperProvider.get());
        LineJourneyMapFragment_MembersInjector.injectOperatorPreferences(instance, mooseComponentImpl.operatorPreferencesProvider.get());
        return instance;
      }

      /**
       * JourneyHelper belongs to this component, so the activity and the overlay from one instance
       * share it.
       */
      private LineJourneyActivity injectLineJourneyActivity(LineJourneyActivity instance) {
        LineJourneyActivity_MembersInjector.injectJourneyHelper(instance, journeyHelperProvider.get());
        LineJourneyActivity_MembersInjector.injectStopHelper(instance, mooseComponentImpl.stopsHelperProvider.get());
        LineJourneyActivity_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(LineJourneyMapFragment fragment) {
        injectLineJourneyMapFragment(fragment);
      }

      @Override
      public void inject(LineJourneyActivity activity) {
        injectLineJourneyActivity(activity);
      }
    }

    /**
     * Caches one JourneyRepository and one JourneyPlannerViewModel.Factory per component. Every
     * screen injected from the same instance shares that factory and, through it, the repository.
     */
    private static final class JourneyPlannerComponentImpl implements JourneyPlannerComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final JourneyPlannerComponentImpl journeyPlannerComponentImpl = this;

      private Provider<JourneyRepository> journeyRepositoryProvider;

      private Provider<JourneyPlannerViewModel.Factory> factoryProvider;

      private JourneyPlannerComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;

        initialize();

      }

      /**
       * The repository provider must be assigned first, because the factory provider takes it.
       */
      private void initialize() {
        // Built from the root Context and PlanApiService.
        this.journeyRepositoryProvider = DoubleCheck.provider(JourneyRepository_Factory.create(mooseComponentImpl.contextProvider, mooseComponentImpl.providesPlanApiServiceProvider));
        this.factoryProvider = DoubleCheck.provider(JourneyPlannerViewModel_Factory_Factory.create(journeyRepositoryProvider));
      }

      /**
       * Receives the shared view-model factory along with the root location and operator
       * preferences.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SearchFragment_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
        SearchFragment_MembersInjector.injectOperatorPreferences(instance, mooseComponentImpl.operatorPreferencesProvider.get());
        SearchFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      /**
       * Fully qualified because search has its own SearchResultsFragment, which is the imported
       * one.
       */
      private com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment injectSearchResultsFragment(
          com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment instance) {
        com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.favouritesRepositoryProvider.get());
        com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      /**
       * The view-plan fragments and the activity receive the same cached factory object.
       */
      private ViewPlanFragment injectViewPlanFragment(ViewPlanFragment instance) {
        ViewPlanFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      private ViewPlanListFragment injectViewPlanListFragment(ViewPlanListFragment instance) {
        ViewPlanListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      private ViewPlanMapFragment injectViewPlanMapFragment(ViewPlanMapFragment instance) {
        ViewPlanMapFragment_MembersInjector.injectOperatorPreferences(instance, mooseComponentImpl.operatorPreferencesProvider.get());
        ViewPlanMapFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      private JourneyPlannerActivity injectJourneyPlannerActivity(JourneyPlannerActivity instance) {
        JourneyPlannerActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        return instance;
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }

      @Override
      public void inject(com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment fragment) {
        injectSearchResultsFragment(fragment);
      }

      @Override
      public void inject(ViewPlanFragment fragment) {
        injectViewPlanFragment(fragment);
      }

      @Override
      public void inject(ViewPlanListFragment fragment) {
        injectViewPlanListFragment(fragment);
      }

      @Override
      public void inject(ViewPlanMapFragment fragment) {
        injectViewPlanMapFragment(fragment);
      }

      @Override
      public void inject(JourneyPlannerActivity activity) {
        injectJourneyPlannerActivity(activity);
      }
    }

    /**
     * The search subcomponent has no cached state. Each injection gets a new
     * SearchViewModel.Factory, although the search service, lines repository and favourites
     * repository inside it are root singletons.
     */
    private static final class SearchComponentImpl implements SearchComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final SearchComponentImpl searchComponentImpl = this;

      private SearchComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;
      }

      private SearchViewModel.Factory searchViewModelFactory() {
        return new SearchViewModel.Factory(mooseComponentImpl.providesSearchApiServiceProvider.get(), mooseComponentImpl.providesLinesRepositoryProvider.get(), mooseComponentImpl.favouritesRepositoryProvider.get());
      }

      private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
        return instance;
      }

      /**
       * Also receives the root location repository, in addition to a fresh factory.
       */
      private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
        SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
        SearchResultsFragment_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
        return instance;
      }

      private LinesListFragment injectLinesListFragment(LinesListFragment instance) {
        LinesListFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
      }

      @Override
      public void inject(SearchResultsFragment fragment) {
        injectSearchResultsFragment(fragment);
      }

      @Override
      public void inject(LinesListFragment fragment) {
        injectLinesListFragment(fragment);
      }
    }

    /**
     * Caches one ServicesAdapter per component instance. View-model factories are new per
     * injection.
     */
    private static final class ServicesComponentImpl implements ServicesComponent {
      private final MooseComponentImpl mooseComponentImpl;

      private final ServicesComponentImpl servicesComponentImpl = this;

      private Provider<ServicesAdapter> servicesAdapterProvider;

      private ServicesComponentImpl(MooseComponentImpl mooseComponentImpl) {
        this.mooseComponentImpl = mooseComponentImpl;

        initialize();

      }

      /**
       * Takes four root repositories: services, lines, favourites and disruptions.
       */
      private ServicesViewModel.Factory servicesViewModelFactory() {
        return new ServicesViewModel.Factory(mooseComponentImpl.providesServicesRepositoryProvider.get(), mooseComponentImpl.providesLinesRepositoryProvider.get(), mooseComponentImpl.favouritesRepositoryProvider.get(), mooseComponentImpl.providesDisruptionsRepositoryProvider.get());
      }

      /**
       * The adapter is built from the ConfigComponent given to the root builder.
       */
      private void initialize() {
        this.servicesAdapterProvider = DoubleCheck.provider(ServicesAdapter_Factory.create(mooseComponentImpl.configProvider));
      }

      private ServicesFragment injectServicesFragment(ServicesFragment instance) {
        ServicesFragment_MembersInjector.injectViewModelFactory(instance, servicesViewModelFactory());
        // Two ServicesFragment injections from one component receive the same adapter object.
        ServicesFragment_MembersInjector.injectAdapter(instance, servicesAdapterProvider.get());
        return instance;
      }

      private NetworkChangeDetailFragment injectNetworkChangeDetailFragment(
          NetworkChangeDetailFragment instance) {
        NetworkChangeDetailFragment_MembersInjector.injectViewModelFactory(instance, servicesViewModelFactory());
        return instance;
      }

      @Override
      public void inject(ServicesFragment fragment) {
        injectServicesFragment(fragment);
      }

      @Override
      public void inject(NetworkChangeDetailFragment fragment) {
        injectNetworkChangeDetailFragment(fragment);
      }

      /**
       * Does nothing: ServicesActivity gets no values from this component.
       */
      @Override
      public void inject(ServicesActivity activity) {
      }
    }
  }
}
