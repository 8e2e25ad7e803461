/*
 * Sets up the app at start: initFrameworkComponent fills FrameworkConstants, UserConstants and
 * AppLocale from resources, then runs loadAppConfig, initComponents and setupModules, each reading
 * what the one before produced. The config component built first is passed into the app, moose and
 * puffin components, and is read again by the feedback URL lambda, updateAppConfig and
 * setupAppShortcuts. initComponents publishes components through static providers and gathers
 * every UiModule into uiModules, which setupModules and setupAboutItems both read. Whether moose
 * is initialised and whether PuffinModuleProvider.component is set are what later code checks to
 * learn which optional modules were built.
 */
package com.fensanix

import android.content.pm.ShortcutInfo
import androidx.work.Configuration
import com.fensanix.api.interceptor.HeartbeatInterceptor
import com.fensanix.api.interceptors.AccessTokenInterceptor
import com.fensanix.api.interceptors.ChannelInterceptor
import com.fensanix.api.interceptors.DeviceInterceptor
import com.fensanix.api.interceptors.OAuthInterceptor
import com.fensanix.api.loader.AppConfigLoader
import com.fensanix.api.model.AboutItem
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.config.di.ConfigComponent
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.DaggerConfigComponent
import com.fensanix.di.AppComponentProvider
import com.fensanix.di.AppModule
import com.fensanix.di.DaggerAppComponent
import com.fensanix.events.di.DaggerEventsComponent
import com.fensanix.events.di.EventsConstants
import com.fensanix.events.di.EventsComponentProvider
import com.fensanix.events.di.EventsModule
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.tickets.api.interceptor.BarcodeSupportInterceptor
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.tracking.FirebaseTracker
import com.fensanix.locales.AppLocale
import com.fensanix.mapping.di.DaggerMappingComponent
import com.fensanix.mapping.di.MappingModule
import com.fensanix.moose.di.DaggerMooseComponent
import com.fensanix.moose.di.MooseComponent
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.MooseModule
import com.fensanix.moose.di.MooseModuleProvider
import com.fensanix.moose.ui.shortcuts.FavouritesShortcut
import com.fensanix.moose.ui.shortcuts.JourneyPlanShortcut
import com.fensanix.moose.ui.shortcuts.ServicesShortcut
import com.fensanix.moose.ui.shortcuts.TimetablesShortcut
import com.fensanix.puffin.di.DaggerPuffinComponent
import com.fensanix.puffin.di.PuffinModule
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.PuffinModuleProvider
import com.fensanix.puffin.ui.shortcuts.TicketListShortcut
import com.fensanix.puffin.ui.shortcuts.TicketShortcut
import com.fensanix.user.di.DaggerUserComponent
import com.fensanix.user.di.UserComponentProvider
import com.fensanix.user.di.UserConstants
import com.fensanix.user.di.UserModule

/**
 * The app: sets the framework's constants from the settings, loads the config, builds every component once and hands
 * the framework the UiModules of the modules the config turns on. WorkManager starts on demand with its default
 * configuration, so the ticket workers that the modules schedule while they are built find it ready.
 */
open class FensanixApplication : BaseFrameworkApplication(), MooseModuleProvider, Configuration.Provider {

    /**
     * Assigned by loadAppConfig; initComponents and every later reader depend on that having run
     * first.
     */
    private lateinit var config: ConfigComponent
    /**
     * Assigned only when the moose module is on, which is why setupAppShortcuts tests
     * isInitialized before reading it.
     */
    private lateinit var moose: MooseComponent
    /**
     * Filled once by initComponents in group order (app, user, events, then moose and puffin when
     * on) and read by setupModules and setupAboutItems.
     */
    private val uiModules = mutableListOf<UiModule>()

    override fun mooseComponent(): MooseComponent = moose

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun initFrameworkComponent() {
        AppLocale.localeProvider = ContextLocaleProvider(this)
        FirebaseTracker.getInstance(this)
        FrameworkConstants.apiUrl = getString(R.string.api_url)
        // versionName can be null, in which case an empty build name is stored.
        FrameworkConstants.buildName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        FrameworkConstants.launchActivity = LaunchActivity::class.java
        // Kept as a lambda so the URL is read from the config each time it is asked for; it must
        // not run before loadAppConfig has set config.
        FrameworkConstants.feedbackUrl = { config.apis()[ConfigApiKey.feedbackUrl] }
        FrameworkConstants.interceptors = mutableListOf(
            NetworkConnectionInterceptor(this), AccessTokenInterceptor(this), DeviceInterceptor(this),
            ChannelInterceptor(), OAuthInterceptor(this), HeartbeatInterceptor(this), BarcodeSupportInterceptor(),
            AppVersionInterceptor(this, R.drawable.ic_notifications)
        )
        UserConstants.clientId = getString(R.string.oauth_client_id)
        UserConstants.clientSecret = getString(R.string.oauth_client_secret)

        // Order matters: initComponents reads config, setupModules reads the uiModules that
        // initComponents fills, and setup runs last.
        loadAppConfig()
        initComponents()
        setupModules(uiModules)
        setup()
    }

    /**
     * Each call assigns a new config component, so components built before it keep the instance
     * they were given.
     */
    override fun loadAppConfig() {
        config = DaggerConfigComponent.builder()
            .context(this)
            .configModule(ConfigModule())
            .configApi(getString(R.string.config_url))
            .configLoader(AppConfigLoader(this))
            .build()
    }

    /**
     * Returns at once, since checkForUpdates launches the fetch on the repository's scope; a newer
     * config shows only on later reads.
     */
    override fun updateAppConfig() {
        config.configRepository().checkForUpdates()
    }

    override fun initComponents() {
        DaggerMappingComponent.builder().context(this).mappingModule(MappingModule()).build()
        val app = DaggerAppComponent.builder().context(this).config(config).appModule(AppModule()).build()
        val user = DaggerUserComponent.builder().context(this).userModule(UserModule()).build()
        val events = DaggerEventsComponent.builder().context(this).eventsModule(EventsModule()).build()
        // Published through static providers so code outside this class can reach these
        // components, before any optional module is built.
        AppComponentProvider.component = app
        UserComponentProvider.component = user
        EventsComponentProvider.component = events

        // Only an explicit false turns a module off: for {moose=false} moose is skipped, while a
        // missing puffin entry reads as null, and null != false lets puffin be built.
        val modules = config.modules()
        uiModules += listOf(app.decommissionedUiModule(), app.appUiModule(), app.aboutUiModule(), app.licenceUiModule(),
            app.updateUiModule(), app.whatsNewUiModule(), app.demoUiModule())
        uiModules += listOf(user.termsUiModule(), user.loginUiModule(), user.accountUiModule(), user.preferencesUiModule())
        uiModules += listOf(events.attractionsUiModule(), events.rewardsUiModule())
        if (modules[ConfigModuleKey.moose] != false) {
            moose = DaggerMooseComponent.builder().context(this).config(config).mooseModule(MooseModule()).build()
            with(moose) {
                uiModules += listOf(exploreUiModule(), liveBusesUiModule(), departuresUiModule(), lineJourneyUiModule(),
                    linesUiModule(), servicesUiModule(), favouritesUiModule(), disruptionsUiModule(), searchUiModule(),
                    journeyPlannerUiModule())
            }
            // Search results end with a carousel of the attractions that match the search.
            val advert = AdvertHelper()
            MooseConstants.searchAdvertLayout = R.layout.advert_search
            // Both lambdas share the one AdvertHelper made above, so removal destroys the same
            // instance that set-up configured; within each set-up call, setUp runs before search.
            MooseConstants.setUpSearchAdvertHelper = { parent, term, location -> advert.setUp(this, parent); advert.search(term, location) }
            MooseConstants.removeSearchAdvertHelper = { advert.destroy() }
            // "Get me here" on a travel centre or an attraction plans the journey there.
            PuffinConstants.directUserToLocation = { name, location -> MooseConstants.directUserToLocation(this, name, location) }
            // Both hooks route through moose, so they are set here only when moose is built.
            EventsConstants.directUserToLocation = { name, location -> MooseConstants.directUserToLocation(this, name, location) }
        }
        if (modules[ConfigModuleKey.puffin] != false) {
            val puffin = DaggerPuffinComponent.builder().context(this).config(config).puffinModule(PuffinModule()).build()
            // setupAppShortcuts treats a non-null component as the sign that puffin is on, so this
            // assignment is what enables the ticket shortcuts.
            PuffinModuleProvider.component = puffin
            with(puffin) {
                uiModules += listOf(ticketsUiModule(), checkoutUiModule(), cardsUiModule(), coverageUiModule(),
                    notificationsUiModule(), permitsUiModule(), verificationUiModule(), vouchersUiModule(),
                    subscriptionsUiModule(), contactlessUiModule())
            }
        }
    }

    override fun setupModules(modules: List<UiModule>) {
        frameworkComponent = DaggerFrameworkComponent.builder()
            .context(this)
            .frameworkModule(initFrameworkModule())
            .uiModules(modules)
            .navOverlay(mapOf<Int, MenuItem>())
            .appShortcuts(mutableListOf())
            .build()
    }

    /** The about items of every module, as they stand now (signed in or out), go after the app's own. */
    override fun setupAboutItems(items: List<AboutItem>) {
        val list = items as MutableList<AboutItem>
        // Removing every item except the initial screen and dark theme ones first stops repeated
        // calls from stacking module items: [InitialScreen, DarkTheme, A] with one module now
        // giving [B] ends as [InitialScreen, DarkTheme, B].
        list.retainAll { it is InitialScreenAboutItem || it is DarkThemeAboutItem }
        // Module items are appended in uiModules order; a module whose aboutItem is null adds
        // nothing.
        list.addAll(uiModules.flatMap { it.aboutItem().orEmpty() })
    }

    /**
     * The ticket shortcuts, when the ticketing module is on and the user has tickets; then favourites, the journey
     * planner and the timetables (the services list where it has replaced the lines list) when the map module is on.
     */
    override fun setupAppShortcuts(shortcuts: MutableList<ShortcutInfo>) {
        // Cleared first so each call rebuilds the list instead of adding to what the last call
        // left.
        shortcuts.clear()
        if (PuffinModuleProvider.component != null) {
            // Either create may return null; listOfNotNull drops those, so zero, one or two ticket
            // shortcuts are added.
            listOfNotNull(TicketShortcut.create(this), TicketListShortcut.create(this)).let { shortcuts.addAll(it) }
        }
        if (::moose.isInitialized) {
            val features = config.features()
            // Services replace timetables only when servicesList is explicitly true and linesList
            // is not: {servicesList=true} gives services, {linesList=true, servicesList=true}
            // gives timetables, and a missing servicesList gives timetables.
            val servicesOnly = features[ConfigFeatureKey.linesList] != true && features[ConfigFeatureKey.servicesList] == true
            shortcuts += listOf(FavouritesShortcut.create(this), JourneyPlanShortcut.create(this),
                if (servicesOnly) ServicesShortcut.create(this) else TimetablesShortcut.create(this))
        }
    }
}
