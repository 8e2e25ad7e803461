/*
 * Assembles the config dependency graph. The nested Builder collects a Context, a base API string,
 * a ConfigLoader and an optional ConfigModule, and build() creates ConfigComponentImpl, which
 * wires ConfigModule and ApiModule factories into providers. Every accessor works from one
 * memoized ConfigRepository, whose first creation pulls in the HTTP client, Retrofit, the API
 * service, the loader and a coroutine scope. The map accessors ask ConfigModule to derive their
 * map anew on every call.
 */
package com.fensanix.config.di;

import android.content.Context;

import com.fensanix.config.api.ConfigApiKey;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigModuleKey;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigSettingsKey;
import com.fensanix.config.api.ConfigTokenKey;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerConfigComponent {
  private DaggerConfigComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so components built from different builders share no
   * state.
   */
  public static ConfigComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every setter rejects null through Preconditions.checkNotNull, so a field stays null only when
   * its setter was never called.
   */
  private static final class Builder implements ConfigComponent.Builder {
    private Context context;

    private ConfigModule configModule;

    private String configApi;

    private ConfigLoader configLoader;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder configApi(String configApi) {
      this.configApi = Preconditions.checkNotNull(configApi);
      return this;
    }

    @Override
    public Builder configLoader(ConfigLoader configLoader) {
      this.configLoader = Preconditions.checkNotNull(configLoader);
      return this;
    }

    /**
     * Context, configApi and configLoader are required; checkBuilderRequirement throws
     * IllegalStateException for any that was never set. ConfigModule is optional and defaults to a
     * new instance, and ApiModule cannot be supplied from outside, so it is always created here.
     */
    @Override
    public ConfigComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      Preconditions.checkBuilderRequirement(configApi, String.class);
      Preconditions.checkBuilderRequirement(configLoader, ConfigLoader.class);
      return new ConfigComponentImpl(configModule, new ApiModule(), context, configApi, configLoader);
    }
  }

  /**
   * Holds the wired providers for one component. Bindings wrapped in DoubleCheck produce a single
   * instance per ConfigComponentImpl, while InstanceFactory providers return the builder's values
   * unchanged.
   */
  private static final class ConfigComponentImpl implements ConfigComponent {
    /**
     * Kept after initialize because the map accessors pass it straight to the module's static
     * helpers.
     */
    private final ConfigModule configModule;

    private final ConfigComponentImpl configComponentImpl = this;

    private Provider<String> configApiProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<ConfigApiService> providesConfigApiServiceProvider;

    private Provider<ConfigLoader> configLoaderProvider;

    private Provider<CoroutineScope> providesConfigScopeProvider;

    private Provider<ConfigRepository> providesConfigRepositoryProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private ConfigComponentImpl(ConfigModule configModuleParam, ApiModule apiModuleParam,
        Context contextParam, String configApiParam, ConfigLoader configLoaderParam) {
      this.configModule = configModuleParam;
      initialize(configModuleParam, apiModuleParam, contextParam, configApiParam, configLoaderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfigModule configModuleParam,
        final ApiModule apiModuleParam, final Context contextParam, final String configApiParam,
        final ConfigLoader configLoaderParam) {
      // Order matters here. Each create call captures the provider fields passed to it, so a
      // provider must be assigned before any factory that depends on it. Moving a line above its
      // inputs would pass a null field.
      this.configApiProvider = InstanceFactory.create(configApiParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // The OkHttpClient.Builder needs the Context, and the HAL client on the next line is built
      // from that builder. Both are cached after their first get().
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Retrofit uses the configApi string as its URL, together with the cached HTTP client and
      // Retrofit.Builder, giving one Retrofit per component.
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, configApiProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
      this.configLoaderProvider = InstanceFactory.create(configLoaderParam);
      // Memoized, so the repository receives a single coroutine scope for the life of this
      // component.
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, configLoaderProvider, providesConfigScopeProvider));
    }

    @Override
    public ConfigRepository configRepository() {
      // The first call builds the whole chain, from the context through the client builder,
      // client, Retrofit and API service, plus the loader and scope, and then the repository.
      // Later calls return the same repository object.
      return providesConfigRepositoryProvider.get();
    }

    @Override
    public Map<ConfigApiKey, String> apis() {
      // Not cached: each call fetches the memoized repository and asks the module for the API map
      // again, so callers see whatever the module derives at that moment.
      return ConfigModule_ProvidesConfigApisFactory.providesConfigApis(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigTokenKey, String> tokens() {
      return ConfigModule_ProvidesConfigTokensFactory.providesConfigTokens(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigModuleKey, Boolean> modules() {
      return ConfigModule_ProvidesConfigModulesFactory.providesConfigModules(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigFeatureKey, Boolean> features() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<String, Boolean> experiments() {
      return ConfigModule_ProvidesConfigExperimentsFactory.providesConfigExperiments(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigModuleKey, Map<ConfigSettingsKey, Object>> settings() {
      // Follows the same uncached path as the other map accessors. The result maps each
      // ConfigModuleKey to its own map of settings values.
      return ConfigModule_ProvidesConfigSettingsFactory.providesConfigSettings(configModule, providesConfigRepositoryProvider.get());
    }
  }
}
