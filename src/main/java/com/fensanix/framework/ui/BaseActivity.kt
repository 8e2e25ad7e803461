package com.fensanix.framework.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.R
import com.fensanix.framework.baseApplication
import com.fensanix.framework.databinding.ActivityBaseBinding
import com.fensanix.framework.databinding.ActivityFragmentHolderBinding
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.darkMode
import com.fensanix.framework.util.setVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Base class for Activities.  The content view is supplied as a [ViewBinding] through [binding],
 * whose root gets placed inside the content frame of the base layout during [bindView].
 *
 * Other method overrides of note include [bindArguments], [bindUi], and [bindVm], which are
 * called in that order at the end of [onCreate].
 */
abstract class BaseActivity : AppCompatActivity() {
    /** Called with this Activity before super.onCreate, so subclasses can perform injection. */
    open val injector: (Context) -> Unit = {}

    /** Subclasses may override to return their own [ViewModelProvider.Factory]. */
    open val vmFactory: () -> ViewModelProvider.Factory = { super.defaultViewModelProviderFactory }

    /**
     * The activity's ViewModels are created through vmFactory, so an overriding subclass must
     * build it from fields already set when the first ViewModel is requested.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = vmFactory()

    private lateinit var rootBinding: ActivityBaseBinding

    /**
     * The content of this Activity.  Defaults to the fragment holder layout; avoid calling
     * setContentView() in subclasses.
     */
    open val binding: ViewBinding by ViewBindingPropertyDelegate(this, ActivityFragmentHolderBinding::inflate)


    /** If set, this assumes that the toolbar should show an 'Up' navigation button.  Otherwise,
     * no navigation button should be visible on the toolbar.
     * False by default.  */
    var displayUp: Boolean = false
        set(value) {
            field = value
            supportActionBar?.setDisplayHomeAsUpEnabled(field)
            supportActionBar?.setDisplayShowHomeEnabled(field)
        }

    /** Set this to force light mode for this Activity instead of applying the app's dark mode
     * setting. */
    var ignoreDark: Boolean = false

    /** Whether the night mode of the current configuration is active. */
    var isDark: Boolean = false

    val snackbar: View by lazy { findViewById(R.id.root_view) }
    val bottomSheet: View by lazy {
        findViewById(R.id.bottom_sheet)
    }

    val appbarLayout: AppBarLayout by lazy {
        findViewById(R.id.appbar_layout)
    }

    var toolbar: Toolbar? = null
    var tablayout: TabLayout? = null

    var insets: Rect = Rect()

    var permissionCallback: ((Boolean) -> Unit) = {}

    /**
     * Registered at construction, as the result API requires registration before the activity is
     * started; set permissionCallback before launching.
     */
    val permissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            permissionCallback(it)
        }

    private val nfcAdapter
        /**
         * Null on devices without NFC, so the reader-mode calls are skipped there.
         */
        get () = if (!this.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) null
        else NfcAdapter.getDefaultAdapter(this)

    var suppressNfc = false

    /**
     * Reader mode may only be enabled while resumed, hence it is turned on here and off again in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        disableNFC()
    }

    override fun onPause() {
        super.onPause()
        enableNFC()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BaseFrameworkApplication.appContext = applicationContext
        injector(this)
        // Injection must run before super.onCreate, since restoring saved fragments there may
        // already need injected members or the ViewModel factory.
        super.onCreate(savedInstanceState)
        checkForConfig()
        // ignoreDark only forces light mode for this activity's delegate; otherwise the app-wide
        // default night mode is reapplied on every creation.
        if (ignoreDark) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        } else {
            AppCompatDelegate.setDefaultNightMode(darkMode)
        }

        // Read after the night mode is applied, though a changed mode may recreate the activity
        // and recompute this.
        isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        bindView()
        // A restored state bundle takes precedence over the launching intent's extras, so
        // subclasses must save in onSaveInstanceState anything they read here.
        bindArguments(if (savedInstanceState == null) intent.extras else savedInstanceState)
        bindUi()
        bindVm()
    }

    private fun checkForConfig() {
        baseApplication.updateAppConfig()
    }

    /** Sets up the app bar with the default toolbar and tab layout.  Navigating up goes to the
     * parent Activity, or finishes this one if there is none. */
    open fun bindToolbar() {
        toolbar = rootBinding.defaultToolbar
        tablayout = rootBinding.tabLayout
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            // With no declared parent the activity just finishes; when up would leave this task,
            // the parent stack is rebuilt in a new task instead.
            NavUtils.getParentActivityIntent(this).let {
                if (it == null) finish() else {
                    if (NavUtils.shouldUpRecreateTask(this, it))
                        TaskStackBuilder.create(this).addNextIntentWithParentStack(it).startActivities()
                    else
                        NavUtils.navigateUpTo(this, it)
                }
            }
        }
    }

    /** Don't leave argument binding until later for no reason. */
    open fun bindArguments(args: Bundle?) {}

    /** UI components come after binding. */
    open fun bindUi() {}

    /** Establishing view model for this activity. */
    open fun bindVm() {}

    /** Inflates the base layout, places the root of [binding] in its content frame and sets the
     * base layout as the content view. */
    open fun bindView() {
        // rootBinding is only initialised here, so bindToolbar and anything reading it must run
        // after this point.
        rootBinding = ActivityBaseBinding.inflate(layoutInflater)
        val contentView = binding.root
        rootBinding.contentFrame.addView(contentView)
        // finally, attach the base view
        setContentView(rootBinding.root)
        bindToolbar()
        // The insets are recorded after the view consumes them; insets stays an empty Rect until
        // the first dispatch.
        rootBinding.root.setOnApplyWindowInsetsListener { v, i ->
            v.onApplyWindowInsets(i).also {
                this.insets = Rect(
                    i.systemWindowInsetLeft, i.systemWindowInsetTop,
                    i.systemWindowInsetRight, i.systemWindowInsetBottom
                )
            }
        }
    }

    /** Turns on reader mode with a no-op callback, so tags are swallowed while [suppressNfc] is set. */
    private fun disableNFC() {
        // Only acts when suppressNfc is set, so changing the flag while resumed leaves the current
        // reader-mode state untouched.
        if (suppressNfc && nfcAdapter != null) {
            nfcAdapter?.enableReaderMode(
                this, { _ -> /** No-op. */ },
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or
                    NfcAdapter.FLAG_READER_NFC_BARCODE or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                    NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                null
            )
        }
    }

    private fun enableNFC() {
        if (suppressNfc && nfcAdapter != null) {
            nfcAdapter?.disableReaderMode(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refreshed here because an activity handling uiMode changes itself is not recreated.
        isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun setTabPagerAdapter(viewPager: ViewPager?, adapter: PagerAdapter) {
        viewPager?.adapter = adapter
        tablayout?.setupWithViewPager(viewPager)
        // Passing a null pager clears the tab link and hides the tabs.
        tablayout?.setVisible(viewPager != null)
    }

    @Deprecated(
        message = "Override [binding] or [bindView] to provide the content view",
        replaceWith = ReplaceWith("bindView")
    )
    /**
     * Kept only to mark it deprecated; calling it would replace the base layout and its toolbar.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    @Deprecated(
        message = "Override [binding] or [bindView] to provide the content view",
        replaceWith = ReplaceWith("bindView")
    )
    override fun setContentView(view: View?) {
        super.setContentView(view)
    }
}
