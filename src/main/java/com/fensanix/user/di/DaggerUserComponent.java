/*
 * Builds the object graph for the user features. A builder collects a Context and a UserModule,
 * then a root component wires lazy, memoized providers for the HTTP client, Retrofit, API
 * services, repositories, UI modules and view-model factories. Four child components (account,
 * login, terms, preferences) each keep a reference to the root and inject activities and fragments
 * by pulling from the root's providers, so every child made from one root shares the same
 * repository and factory instances. Providers are wired once, in dependency order, and both
 * builder inputs must be set before build.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.preference.OAuthTokenPreference;
import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.account.api.AccountApiService;
import com.fensanix.features.account.di.AccountComponent;
import com.fensanix.features.account.di.AccountUiModule;
import com.fensanix.features.account.ui.activity.AccountActivity;
import com.fensanix.features.account.ui.activity.AccountActivity_MembersInjector;
import com.fensanix.features.account.ui.fragment.AccountManageFragment;
import com.fensanix.features.account.ui.fragment.AccountManageFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment_MembersInjector;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel_Factory_Factory;
import com.fensanix.features.login.api.helper.LoginApiService;
import com.fensanix.features.login.di.LoginComponent;
import com.fensanix.features.login.di.LoginUiModule;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity_MembersInjector;
import com.fensanix.features.login.ui.fragment.LoginFragment;
import com.fensanix.features.login.ui.fragment.LoginFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterFragment;
import com.fensanix.features.login.ui.fragment.RegisterFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment_MembersInjector;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel_Factory_Factory;
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider;
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider_Factory;
import com.fensanix.features.preferences.api.service.UserPreferenceApiService;
import com.fensanix.features.preferences.di.PreferencesComponent;
import com.fensanix.features.preferences.di.PreferencesUiModule;
import com.fensanix.features.preferences.ui.activity.PreferencesActivity;
import com.fensanix.features.preferences.ui.activity.PreferencesActivity_MembersInjector;
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel;
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel_Factory_Factory;
import com.fensanix.features.terms.api.helpers.TermsApiService;
import com.fensanix.features.terms.api.helpers.TermsRepository;
import com.fensanix.features.terms.api.helpers.TermsRepository_Factory;
import com.fensanix.features.terms.api.preference.TermsPreference;
import com.fensanix.features.terms.di.TermsComponent;
import com.fensanix.features.terms.di.TermsUiModule;
import com.fensanix.features.terms.ui.activity.TermsActivity;
import com.fensanix.features.terms.ui.activity.TermsActivity_MembersInjector;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity_MembersInjector;
import com.fensanix.framework.di.ApiModule;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.framework.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.framework.di.ApiModule_ProvidesOkHttpClientBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for callers; the constructor is private, so the builder is the only way to obtain a
 * component.
 */
public final class DaggerUserComponent {
  private DaggerUserComponent() {
  }

  /**
   * Each call returns a new, empty builder, so separate builds produce separate graphs with no
   * shared instances.
   */
  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs until build; nothing is constructed until build is called.
   */
  private static final class Builder implements UserComponent.Builder {
    private Context context;

    private UserModule userModule;

    @Override
    public Builder context(Context context) {
      // A null context fails here with NullPointerException rather than later inside a provider.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder userModule(UserModule module) {
      // A null module likewise fails immediately with NullPointerException.
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public UserComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException,
      // so a half-configured component cannot be built.
      Preconditions.checkBuilderRequirement(context, Context .class);
      Preconditions.checkBuilderRequirement(userModule, UserModule .class);
      return new UserComponentImpl(new UserModule(), new ApiModule(), context, userModule);
    }
  }

  /**
   * Root component: owns every shared provider and hands itself to the child components it
   * creates.
   */
  private static final class UserComponentImpl implements UserComponent {
    private final UserComponentImpl userComponentImpl = this;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<Context> contextProvider;

    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<AccountViewModel.Factory> factoryProvider;

    private Provider<TermsApiService> providesTermsApiServiceProvider;

    private Provider<TermsRepository> termsRepositoryProvider;

    private Provider<TermsPreference> providesTermsPreferencesProvider;

    private Provider<UserAuthenticationViewModel.Factory> factoryProvider2;

    /**
     * Kept only so userModule() can return the module passed to the builder.
     */
    private final UserModule userModule;

    private Provider<AccountUiModule> providesAccountUiModuleProvider;

    private Provider<LoginUiModule> providesLoginUiModuleProvider;

    private Provider<TermsUiModule> providesTermsUiModuleProvider;

    private Provider<UserPreferenceApiService> providesUserPreferenceApiServiceProvider;

    private Provider<OptInPreferenceProvider> optInPreferenceProvider;

    private Provider<PreferencesUiModule> providesPreferencesUiModuleProvider;

    /**
     * All wiring happens in initialize, so the object is fully usable as soon as the constructor
     * returns.
     */
    private UserComponentImpl(UserModule userModuleParam, ApiModule apiModuleParam,
        Context contextParam, UserModule userModule) {
      this.userModule = userModule;

      initialize(userModuleParam, apiModuleParam, contextParam, userModule);
    }

    /**
     * Each create call captures the Provider references passed to it, so every line must run after
     * the fields it reads are assigned. Moving a line above one of its inputs would capture null
     * and fail on the first get. DoubleCheck wraps a factory so the first get builds the value and
     * later gets return that same value.
     */
    private void initialize(final UserModule userModuleParam, final ApiModule apiModuleParam,
        final Context contextParam, final UserModule userModule) {
      // Wraps the given context so every get returns that same object; every provider that needs a
      // Context reads it from here.
      this.contextProvider = InstanceFactory.create(contextParam);
      // The base OkHttpClient.Builder depends only on the context and is memoized, so the HAL
      // client below always starts from one builder.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider));
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesOAuthTokenPreferencesFactory.create(userModuleParam, contextProvider));
      // One HAL OkHttpClient per component, built from the shared builder on first request.
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Combines the client and the Retrofit builder; the login, account, terms and
      // user-preference services are all created from this one Retrofit instance.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesLoginApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesAccountApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // The user repository combines the OAuth token preference with the login and account
      // services. Because it is memoized, the UI modules, the opt-in provider and both view-model
      // factories all receive the same repository.
      this.providesUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvidesUserRepositoryFactory.create(userModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesTermsApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesTermsApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      this.providesTermsPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesTermsPreferencesFactory.create(userModuleParam, contextProvider));
      // Built through its own factory from the terms service and terms preference rather than
      // through a module method, and memoized so both terms activities share it.
      this.termsRepositoryProvider = DoubleCheck.provider(TermsRepository_Factory.create(providesTermsApiServiceProvider, providesTermsPreferencesProvider));
      this.providesAccountUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesAccountUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesLoginUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesLoginUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesTermsUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesTermsUiModuleFactory.create(userModuleParam, contextProvider));
      this.providesUserPreferenceApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesUserPreferenceApiServiceFactory.create(userModuleParam, providesHalApiRetrofitProvider));
      // Not wrapped in DoubleCheck, so each get builds a new OptInPreferenceProvider. Its only
      // consumer here is the preferences UI module provider below, which is memoized, so in
      // practice one instance is made when that module is first requested.
      this.optInPreferenceProvider = OptInPreferenceProvider_Factory.create(providesUserRepositoryProvider, providesUserPreferenceApiServiceProvider);
      // Needs the repository and the opt-in provider, so it is assigned after both of them.
      this.providesPreferencesUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesPreferencesUiModuleFactory.create(userModuleParam, contextProvider, providesUserRepositoryProvider, optInPreferenceProvider));
      // AccountViewModel.Factory reads from the shared repository and the user-preference service;
      // one instance serves every account screen.
      this.factoryProvider = DoubleCheck.provider(AccountViewModel_Factory_Factory.create(providesUserRepositoryProvider, providesUserPreferenceApiServiceProvider));
      // The login-flow factory also needs the terms repository, which is why the terms wiring
      // above must come first.
      this.factoryProvider2 = DoubleCheck.provider(UserAuthenticationViewModel_Factory_Factory.create(providesUserRepositoryProvider, termsRepositoryProvider, providesUserPreferenceApiServiceProvider));
    }

    /**
     * The accessors delegate to memoized providers, so repeated calls return the same instance.
     * The first call builds the whole chain: for example, userRepository() creates the token
     * preference, the OkHttp builder, the client, the Retrofit builder, Retrofit, and the login
     * and account services.
     */
    @Override
    public UserRepository userRepository() {
      return providesUserRepositoryProvider.get();
    }

    @Override
    public TermsPreference termsPreference() {
      return providesTermsPreferencesProvider.get();
    }

    /**
     * Returns the stored module directly, without going through any provider.
     */
    @Override
    public UserModule userModule() {
      return userModule;
    }

    @Override
    public AccountUiModule accountUiModule() {
      return providesAccountUiModuleProvider.get();
    }

    @Override
    public LoginUiModule loginUiModule() {
      return providesLoginUiModuleProvider.get();
    }

    @Override
    public TermsUiModule termsUiModule() {
      return providesTermsUiModuleProvider.get();
    }

    @Override
    public PreferencesUiModule preferencesUiModule() {
      return providesPreferencesUiModuleProvider.get();
    }

    /**
     * Each call creates a new child, but the child reads the root's providers, so two account
     * components from one root inject the same factory object.
     */
    @Override
    public AccountComponent accountComponent() {
      return new AccountComponentImpl(userComponentImpl);
    }

    @Override
    public LoginComponent loginComponent() {
      return new LoginComponentImpl(userComponentImpl);
    }

    @Override
    public TermsComponent termsComponent() {
      return new TermsComponentImpl(userComponentImpl);
    }

    @Override
    public PreferencesComponent preferencesComponent() {
      return new PreferencesComponentImpl(userComponentImpl);
    }
  }

  /**
   * Injects the account activity and its four fragments, each receiving the root's
   * AccountViewModel.Factory.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    private final AccountComponentImpl accountComponentImpl = this;

    private final UserComponentImpl userComponentImpl;

    private AccountComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    @Override
    public void inject(AccountManageFragment fragment) {
      injectAccountManageFragment(fragment);
    }

    @Override
    public void inject(ChangeEmailFragment fragment) {
      injectChangeEmailFragment(fragment);
    }

    @Override
    public void inject(PasswordResetFragment fragment) {
      injectPasswordResetFragment(fragment);
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    /**
     * The members injector sets the factory on the instance. The instance is returned for
     * chaining, though inject ignores the return value.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      AccountActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private AccountManageFragment injectAccountManageFragment(AccountManageFragment instance) {
      AccountManageFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
      ChangeEmailFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private PasswordResetFragment injectPasswordResetFragment(PasswordResetFragment instance) {
      PasswordResetFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
      DeleteAccountFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }
  }

  /**
   * Injects the authentication activity and its four fragments, all from the root's
   * UserAuthenticationViewModel.Factory provider.
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    private final UserComponentImpl userComponentImpl;

    private LoginComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(UserAuthenticationActivity activity) {
      injectUserAuthenticationActivity(activity);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    @Override
    public void inject(PasswordRecoveryFragment fragment) {
      injectPasswordRecoveryFragment(fragment);
    }

    @Override
    public void inject(RegisterPreferencesFragment fragment) {
      injectRegisterPreferencesFragment(fragment);
    }

    /**
     * Calling get here on first use triggers construction of the repository, terms repository and
     * preference service if nothing has built them yet.
     */
    private UserAuthenticationActivity injectUserAuthenticationActivity(
        UserAuthenticationActivity instance) {
      UserAuthenticationActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private PasswordRecoveryFragment injectPasswordRecoveryFragment(
        PasswordRecoveryFragment instance) {
      PasswordRecoveryFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private RegisterPreferencesFragment injectRegisterPreferencesFragment(
        RegisterPreferencesFragment instance) {
      RegisterPreferencesFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }
  }

  /**
   * Both terms activities receive the root's single TermsRepository rather than a view-model
   * factory.
   */
  private static final class TermsComponentImpl implements TermsComponent {
    private final TermsComponentImpl termsComponentImpl = this;

    private final UserComponentImpl userComponentImpl;

    private TermsComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(TermsActivity activity) {
      injectTermsActivity(activity);
    }

    @Override
    public void inject(ViewTermsActivity activity) {
      injectViewTermsActivity(activity);
    }

    /**
     * The repository is injected directly, so the activity shares one repository with the other
     * terms activity and with the login-flow factory.
     */
    private TermsActivity injectTermsActivity(TermsActivity instance) {
      TermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
      return instance;
    }

    private ViewTermsActivity injectViewTermsActivity(ViewTermsActivity instance) {
      ViewTermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Unlike its siblings, this child owns a provider of its own in addition to reading from the
   * root.
   */
  private static final class PreferencesComponentImpl implements PreferencesComponent {
    private final PreferencesComponentImpl preferencesComponentImpl = this;

    private final UserComponentImpl userComponentImpl;

    /**
     * Scoped to this child. Each preferencesComponent() call makes a fresh memoized provider, so
     * separate children hold separate factories, while repeated injects through one child reuse
     * one.
     */
    private Provider<PreferencesViewModel.Factory> factoryProvider;

    private PreferencesComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;

      initialize();
    }

    /**
     * Runs from the constructor, before any inject call, so factoryProvider is never null when it
     * is read.
     */
    private void initialize() {
      // The factory depends only on the root's context provider.
      this.factoryProvider = DoubleCheck.provider(PreferencesViewModel_Factory_Factory.create(userComponentImpl.contextProvider));
    }

    @Override
    public void inject(PreferencesActivity activity) {
      injectPreferencesActivity(activity);
    }

    private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      // Uses this child's own provider, not the root's fields.
      PreferencesActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }
}
