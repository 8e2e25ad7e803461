/*
 * Builds the app's object graph. A builder collects a Context, a ConfigComponent and an optional
 * AppModule, then creates AppComponentImpl, which wires all providers once in initialize. Apart
 * from the context and config wrappers, every provider is wrapped in DoubleCheck, so each object
 * is built on its first request and then reused. One OkHttpClient.Builder feeds two chains:
 * AppModule's Retrofit leads to the release API and ReleaseRepository, and ApiModule's HAL
 * Retrofit leads to OperatorApiService. The about, licence and what's-new child components keep a
 * reference to the parent and read its providers, so they share its single instances.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.LaunchActivity;
import com.fensanix.LaunchActivity_MembersInjector;
import com.fensanix.api.model.AboutItem;
import com.fensanix.api.service.OperatorApiService;
import com.fensanix.config.di.ConfigComponent;
import com.fensanix.features.about.di.AboutComponent;
import com.fensanix.features.about.di.AboutUiModule;
import com.fensanix.features.about.ui.activity.AboutActivity;
import com.fensanix.features.demo.di.DemoUiModule;
import com.fensanix.features.demo.di.DemoUiModule_Factory;
import com.fensanix.features.licence.di.LicenceComponent;
import com.fensanix.features.licence.di.LicenceUiModule;
import com.fensanix.features.offboarding.di.DecommissionedUiModule;
import com.fensanix.features.update.di.UpdateUiModule;
import com.fensanix.features.whatsnew.api.helper.ReleaseApiService;
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository;
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository_Factory;
import com.fensanix.features.whatsnew.di.WhatsNewComponent;
import com.fensanix.features.whatsnew.di.WhatsNewUiModule;
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity;
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity_MembersInjector;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences;
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences_Factory;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * The private constructor blocks instantiation, so builder() is the only way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder, and each build() gives a separate graph whose cached
   * instances are not shared with other graphs.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * context and config must be set before build(). appModule may be left unset.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Context context;

    private ConfigComponent config;

    @Override
    public Builder context(final Context context) {
      // checkNotNull throws NullPointerException right away, so a null is caught at the setter
      // instead of later inside the graph.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder config(final ConfigComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder appModule(final AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException if this setter was never called. The
      // later check for config follows the same rule.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(config, ConfigComponent.class);
      // If no AppModule was supplied, a default instance is used, so a module passed through
      // appModule() only replaces this default.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // ApiModule and FrameworkModule are always new instances here, and this builder has no way
      // to replace them.
      return new AppComponentImpl(new ApiModule(), new FrameworkModule(), appModule, context, config);
    }
  }

  /**
   * Holds only the parent reference. Its inject method sets nothing on the activity.
   */
  private static final class AboutComponentImpl implements AboutComponent {
    private final AboutComponentImpl aboutComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private AboutComponentImpl(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Leaves the target untouched. AboutActivity gets nothing from this component.
     */
    @Override
    public void inject(final AboutActivity target) {
    }
  }

  /**
   * Keeps the parent reference and has no methods of its own.
   */
  private static final class LicenceComponentImpl implements LicenceComponent {
    private final LicenceComponentImpl licenceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private LicenceComponentImpl(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Reads every dependency from the parent's providers, so a new instance of this component
   * creates no new objects.
   */
  private static final class WhatsNewComponentImpl implements WhatsNewComponent {
    private final WhatsNewComponentImpl whatsNewComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private WhatsNewComponentImpl(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(final ReleasesActivity target) {
      injectReleasesActivity(target);
    }

    @Override
    public WhatsNewPreferences preferences() {
      // Returns the parent's cached WhatsNewPreferences, so every what's-new component and the
      // parent share one instance.
      return this.appComponentImpl.whatsNewPreferencesProvider.get();
    }

    private ReleasesActivity injectReleasesActivity(final ReleasesActivity instance) {
      // Passes in the same ReleaseRepository instance that LaunchActivity receives from the
      // parent.
      ReleasesActivity_MembersInjector.injectReleaseRepository(instance, this.appComponentImpl.releaseRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Owns all cached providers for the app's lifetime and serves the accessor methods and child
   * components from them.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Context> contextProvider;

    /**
     * Kept as a plain field so config() returns the supplied object directly, without going
     * through configProvider.
     */
    private final ConfigComponent config;

    private Provider<ArrayList<AboutItem>> aboutItemsProvider;

    private Provider<ConfigComponent> configProvider;

    private Provider<DecommissionedUiModule> providesDecommissionedUiModuleProvider;

    private Provider<CoroutineScope> providesSharedAppScopeProvider;

    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    private Provider<ReleaseApiService> providesReleaseApiServiceProvider;

    private Provider<WhatsNewPreferences> whatsNewPreferencesProvider;

    private Provider<ReleaseRepository> releaseRepositoryProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<OperatorApiService> providesOperatorApiServiceProvider;

    private Provider<OperatorPreferences> operatorPreferencesProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<AppUiModule> providesAppUiModuleProvider;

    private Provider<UpdateUiModule> providesUpdateUiModuleProvider;

    private Provider<WhatsNewUiModule> providesWhatsNewUiModuleProvider;

    private Provider<LicenceUiModule> providesLicenceUiModuleProvider;

    private Provider<AboutUiModule> providesAboutUiModuleProvider;

    private Provider<DemoUiModule> demoUiModuleProvider;

    private AppComponentImpl(final ApiModule apiModule, final FrameworkModule frameworkModule,
        final AppModule appModule, final Context contextParam, final ConfigComponent config) {
      this.config = config;
      initialize(apiModule, frameworkModule, appModule, contextParam, config);
    }

    private void initialize(final ApiModule apiModuleParam, final FrameworkModule frameworkModuleParam,
        final AppModule appModuleParam, final Context contextParam, final ConfigComponent config) {
      // InstanceFactory wraps the object that was passed in, and get() always returns that same
      // Context.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Each factory stores the provider references it is given at this point, so a provider must
      // be assigned before any line that passes it on. Reordering these lines could hand a factory
      // a field that is still null.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      // Because the builder provider is cached, the HAL client here and the Retrofit builder on
      // the next line are made from the same OkHttpClient.Builder instance.
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(AppModule_ProvidesRetrofitBuilderFactory.create(appModuleParam, providesOkHttpClientBuilderProvider));
      // This Retrofit pairs the HAL OkHttpClient with AppModule's Retrofit builder, not with the
      // HAL Retrofit builder set up further down.
      this.providesRetrofitProvider = DoubleCheck.provider(AppModule_ProvidesRetrofitFactory.create(appModuleParam, providesHalApiOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesReleaseApiServiceProvider = DoubleCheck.provider(AppModule_ProvidesReleaseApiServiceFactory.create(appModuleParam, providesRetrofitProvider));
      this.whatsNewPreferencesProvider = DoubleCheck.provider(WhatsNewPreferences_Factory.create(contextProvider));
      this.configProvider = InstanceFactory.create(config);
      // One CoroutineScope is created on first use and shared by everything that asks for it,
      // including ReleaseRepository.
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // ReleaseRepository needs four providers, and all of them are assigned above. It is built
      // only on its first get() and reused after that.
      this.releaseRepositoryProvider = DoubleCheck.provider(ReleaseRepository_Factory.create(providesReleaseApiServiceProvider, whatsNewPreferencesProvider, configProvider, providesSharedAppScopeProvider));
      // Takes nothing from the graph and depends only on the ApiModule instance.
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // OperatorApiService uses the HAL Retrofit, which is built from the same cached HAL
      // OkHttpClient as the release API's Retrofit.
      this.providesOperatorApiServiceProvider = DoubleCheck.provider(AppModule_ProvidesOperatorApiServiceFactory.create(appModuleParam, providesHalApiRetrofitProvider));
      this.operatorPreferencesProvider = DoubleCheck.provider(OperatorPreferences_Factory.create(contextProvider));
      // The list is cached, so every aboutItems() call returns the same ArrayList, and a change
      // made by one caller is seen by later callers.
      this.aboutItemsProvider = DoubleCheck.provider(AppModule_AboutItemsFactory.create(appModuleParam));
      // Each UI module provider from here on gets only the context and builds its module on first
      // request.
      this.providesAppUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAppUiModuleFactory.create(appModuleParam, contextProvider));
      this.providesDecommissionedUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesDecommissionedUiModuleFactory.create(appModuleParam, contextProvider));
      this.providesUpdateUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesUpdateUiModuleFactory.create(appModuleParam, contextProvider));
      this.providesWhatsNewUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesWhatsNewUiModuleFactory.create(appModuleParam, contextProvider));
      this.providesLicenceUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesLicenceUiModuleFactory.create(appModuleParam, contextProvider));
      this.providesAboutUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAboutUiModuleFactory.create(appModuleParam, contextProvider));
      this.demoUiModuleProvider = DoubleCheck.provider(DemoUiModule_Factory.create(contextProvider));
    }

    @Override
    public ConfigComponent config() {
      return config;
    }

    @Override
    public void inject(final LaunchActivity target) {
      injectLaunchActivity(target);
    }

    @Override
    public OperatorPreferences operatorPrefs() {
      // Returns the one cached OperatorPreferences that is also injected into LaunchActivity.
      return this.operatorPreferencesProvider.get();
    }

    @Override
    public ArrayList<AboutItem> aboutItems() {
      return this.aboutItemsProvider.get();
    }

    @Override
    public AppUiModule appUiModule() {
      return this.providesAppUiModuleProvider.get();
    }

    @Override
    public DecommissionedUiModule decommissionedUiModule() {
      return this.providesDecommissionedUiModuleProvider.get();
    }

    @Override
    public UpdateUiModule updateUiModule() {
      return this.providesUpdateUiModuleProvider.get();
    }

    @Override
    public WhatsNewUiModule whatsNewUiModule() {
      return this.providesWhatsNewUiModuleProvider.get();
    }

    @Override
    public LicenceUiModule licenceUiModule() {
      return this.providesLicenceUiModuleProvider.get();
    }

    @Override
    public AboutUiModule aboutUiModule() {
      return this.providesAboutUiModuleProvider.get();
    }

    @Override
    public DemoUiModule demoUiModule() {
      return this.demoUiModuleProvider.get();
    }

    /**
     * A new child component is made on each call, but all of them read the parent's cached
     * providers.
     */
    @Override
    public WhatsNewComponent whatsNewComponent() {
      return new WhatsNewComponentImpl(appComponentImpl);
    }

    @Override
    public LicenceComponent licenceComponent() {
      return new LicenceComponentImpl(appComponentImpl);
    }

    @Override
    public AboutComponent aboutComponent() {
      return new AboutComponentImpl(appComponentImpl);
    }

    /**
     * On the first injection, get() on releaseRepositoryProvider builds the OkHttpClient.Builder,
     * HAL client, Retrofit builder, Retrofit, release service, WhatsNewPreferences and scope, and
     * then the repository. The operator API call on the next line then reuses the cached builder
     * and HAL client, adding only the HAL Retrofit builder, the HAL Retrofit and the service.
     */
    private LaunchActivity injectLaunchActivity(final LaunchActivity instance) {
      LaunchActivity_MembersInjector.injectReleaseRepository(instance, this.releaseRepositoryProvider.get());
      LaunchActivity_MembersInjector.injectOperatorApi(instance, this.providesOperatorApiServiceProvider.get());
      LaunchActivity_MembersInjector.injectOperatorPreferences(instance, this.operatorPreferencesProvider.get());
      return instance;
    }
  }
}
