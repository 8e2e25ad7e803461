/*
 * Hosts the login, registration and password-reset screens in a NavHostFragment and drives them
 * from two LiveData streams of the view model. The intent stream picks the navigation destination
 * or opens the external terms screen, and the state stream handles the progress dialog, the
 * success snackbar and finishing after login. bindArguments turns launch extras into a starting
 * intent, an optional activity to forward to after login, and a one-time notice. The terms result
 * comes back through a launcher registered at construction, and an accepted result asks the view
 * model to save the login.
 */
package com.fensanix.features.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.baseApplication
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityUserAccountBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject

/**
 * UserAuthenticationActivity
 *
 * Activity which handles login, registration and password reset
 */
class UserAuthenticationActivity : BaseActivity() {

    /**
     * Entry point setup
     */
    override val injector: (Context) -> Unit = { userComponent(this).loginComponent().inject(this) }

    /**
     * View binding
     */
    override val binding: ActivityUserAccountBinding by ViewBindingPropertyDelegate(this, ActivityUserAccountBinding::inflate)

    /**
     * View model
     */
    private val viewModel: UserAuthenticationViewModel by viewModels {
        // Lazy, so viewModelFactory must already be injected when viewModel is first read, or the
        // lateinit access throws UninitializedPropertyAccessException.
        StateViewModelFactory(
            viewModelFactory,
            this
        )
    }

    /**
     * Factory for the view model
     */
    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    /**
     * Intent to start once logged in
     */
    private var forwardIntent: Intent? = null

    /**
     * Progress indicator
     */
    private var progressIndicator: CustomProgressDialog? = null

    /**
     * Terms results
     */
    private val termsResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // True only when the registration screen is showing, so saveLogin can tell a
                // sign-up from a plain login.
                val isRegisterDest = navHost.navController.currentDestination?.id == R.id.registerFragment
                viewModel.saveLogin(isRegisterDest)
            } else {
                // Any result other than RESULT_OK, including the user backing out of the terms
                // screen, saves nothing and shows only this error.
                SnackbarUtils.queueSnackbar(
                    container = snackbar,
                    message = R.string.accept_terms_to_continue,
                    style = SnackbarUtils.Style.Error
                )
            }
        }

    /**
     * Bind UI
     */
    override fun bindUi() {
        displayUp = true
    }

    /**
     * Bind arguments
     */
    override fun bindArguments(args: Bundle?) {
        // Navigation
        args?.apply {
            // An unrecognised EXTRA_INTENT value matches no branch, so no navigation happens, but
            // the key is still removed.
            if(containsKey(EXTRA_INTENT)) {
                when(get(EXTRA_INTENT)) {
                    INTENT_LOGIN -> viewModel.moveTo(UserAuthenticationViewModel.Intent.Login())
                    INTENT_REGISTER -> viewModel.moveTo(UserAuthenticationViewModel.Intent.Register())
                    // A missing username becomes an empty string, so the reset screen always
                    // receives a non-null value.
                    INTENT_RESET -> viewModel.moveTo(UserAuthenticationViewModel.Intent.ResetPassword(getString(EXTRA_USERNAME) ?: ""))
                }
                // Removing the key from the same Bundle keeps a later pass over these arguments
                // from issuing the navigation again.
                remove(EXTRA_INTENT)
            }
        }

        // The original intent
        args?.getString(EXTRA_FORWARD_INTENT_CLASS)?.let{
            // Class.forName throws ClassNotFoundException when the name does not resolve.
            // CLEAR_TOP with NEW_TASK reuses an existing instance of that activity and clears the
            // activities above it.
            forwardIntent = Intent(this, Class.forName(it)).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // The extra arguments are attached only when a forward class was also given; otherwise
        // forwardIntent is null and they are dropped.
        args?.getBundle(EXTRA_FORWARD_INTENT_ARGS)?.let{
            forwardIntent?.putExtras(it)
        }

        // Notice
        args?.getString(EXTRA_NOTICE_TEXT)?.let{
            SnackbarUtils.queueSnackbar(
                container = snackbar,
                message = it,
                style = SnackbarUtils.Style.Error
            )
            // Removed so the notice shows once rather than on every pass over these arguments.
            args.remove(EXTRA_NOTICE_TEXT)
        }
    }

    /**
     * Nav
     */
    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        when(navHost.navController.currentDestination?.id) {
            // On these two screens back closes the whole activity instead of popping the
            // navigation graph.
            R.id.loginFragment, R.id.registerPreferencesFragment -> {
                finish()
            } else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Bind View Model
     */
    override fun bindVm() {
        // Setup navigation
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // Each emitted intent is a navigation request, and an intent aimed at the screen already
        // showing is ignored so it is not stacked twice.
        viewModel.intent.observe(this) { i ->
            // Skip intents that point to the current destination
            if (i?.dest == navController.currentDestination?.id) return@observe

            when(i) {
                is UserAuthenticationViewModel.Intent.Login -> {
                    // The current entry is popped first, so the login screen replaces it instead
                    // of sitting on top of it.
                    navController.popBackStack()
                    navController.navigate(i.dest, bundleOf(EXTRA_USERNAME to i.username, EXTRA_PASSWORD to i.password))
                }
                is UserAuthenticationViewModel.Intent.Register -> {
                    navController.navigate(i.dest, bundleOf(EXTRA_USERNAME to i.username, EXTRA_PASSWORD to i.password))
                }
                is UserAuthenticationViewModel.Intent.ResetPassword -> {
                    navController.navigate(i.dest, bundleOf(EXTRA_USERNAME to i.username))
                }
                is UserAuthenticationViewModel.Intent.ShowTerms -> {
                    currentFocus?.apply { hideKeyboard() }

                    // The terms screen is an activity taken from the terms UI module, and `!!`
                    // throws if that module has no entry class. Its result arrives in termsResult.
                    termsResult.launch(Intent(this, userComponent(this).termsUiModule().entryClass!!))
                }
                is UserAuthenticationViewModel.Intent.ShowPreferences -> {
                    navController.navigate(i.dest)
                }
                else -> Unit
            }
        }

        // Every new state first dismisses the previous dialog, so a later Loading replaces the old
        // dialog and any other state closes it.
        viewModel.state.observe(this) { s ->
            progressIndicator?.dismiss()

            when (s) {
                is UserAuthenticationViewModel.ViewState.PasswordRequested -> {
                    SnackbarUtils.queueSnackbar(
                        container = snackbar,
                        message = getString(R.string.Response_Password_Recovery),
                        style = SnackbarUtils.Style.Success
                    )
                    // After the recovery request succeeds, the reset screen is popped and the user
                    // returns to the previous screen.
                    navController.popBackStack()
                }
                is UserAuthenticationViewModel.ViewState.Loading -> {
                    // Hide keyboard
                    currentFocus?.apply { hideKeyboard() }

                    // Update the progress dialog
                    progressIndicator = CustomProgressDialog(this, s.message.str()).apply { show() }
                }
                is UserAuthenticationViewModel.ViewState.LoggedIn -> {
                    // Hide keyboard
                    currentFocus?.apply { hideKeyboard() }

                    // Track login completion
                    UserTracker.trackLoginAttempt(this, true, s.user.userId)

                    // Update shortcuts
                    baseApplication.updateAppShortcuts()

                    // Forward
                    forwardIntent?.run{
                        // The forwarded activity starts before finish(); without a forward class
                        // the activity just closes.
                        startActivity(this)
                    }

                    // Close
                    finish()
                }
                else -> Unit
            }
        }
    }

    /**
     * Keys for the launch Intent extras. EXTRA_INTENT takes one of the INTENT_ values, and the
     * forward class is a fully qualified activity name.
     */
    companion object {
        internal const val EXTRA_FORWARD_INTENT_CLASS = "extra.forward_intent_class"
        internal const val EXTRA_FORWARD_INTENT_ARGS = "extra.forward_intent_args"
        internal const val EXTRA_INTENT = "extra.intent"
        internal const val INTENT_LOGIN = "intent.login"
        internal const val INTENT_REGISTER = "intent.register"
        internal const val INTENT_RESET = "intent.reset"
        internal const val EXTRA_USERNAME = "extra.username"
        internal const val EXTRA_PASSWORD = "extra.password"
        internal const val EXTRA_NOTICE_TEXT = "extra.notice"
    }
}
