/*
 * Hosts the account screens in a navigation graph and reacts to AccountViewModel. One flow of view
 * actions drives progress dialogs, snackbars, back navigation and account deletion. A second flow
 * of intents moves the nav controller to their destinations. Both flows are collected with
 * flowWithLifecycle in lifecycleScope, so events reach the UI only while the lifecycle is active,
 * and the progress property holds at most one dialog at a time.
 */
package com.fensanix.features.account.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.api.ApiResponse
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityManageAccountBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccountActivity : BaseActivity() {
    /**
     * viewModels is lazy, so viewModelFactory is read only when the view model is first used,
     * which must come after this injector has run.
     */
    override val injector: (Context) -> Unit = { userComponent(this).accountComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    override val binding: ActivityManageAccountBinding by ViewBindingPropertyDelegate(this, ActivityManageAccountBinding::inflate)

    private val viewModel: AccountViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * Assigning any value, including null, dismisses the dialog already shown, so a new dialog
     * replaces the old one instead of stacking and NoOp simply closes it.
     */
    var progress: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value

        }

    override fun bindVm() {
        viewModel.action.flowWithLifecycle(lifecycle).onEach { action ->
            when (action) {
                is AccountViewModel.ViewAction.NoOp -> progress = null
                is AccountViewModel.ViewAction.NotLoggedIn -> finish()
                is AccountViewModel.ViewAction.UsernameChangeRequested -> displayProgressDialog(str(R.string.update_account_progress_text))
                is AccountViewModel.ViewAction.AccountDeleteRequested -> displayProgressDialog(str(R.string.delete_account_progress_text))
                is AccountViewModel.ViewAction.RecoveryRequested -> displayProgressDialog(str(R.string.sending_password_reset_email))
                is AccountViewModel.ViewAction.AccountRecovered -> displayResponseAndPop(str(R.string.Response_Password_Recovery), action.error)
                is AccountViewModel.ViewAction.EmailChanged-> displayResponseAndPop(str(R.string.account_update_email_success), action.error)
                is AccountViewModel.ViewAction.AccountDeleted -> {
                    // A failed deletion only shows the error and leaves the user on the current
                    // screen.
                    if (action.error != null) {
                        displayErrorSnackbar(action.error)
                    } else {
                        // On success the activity finishes, a success toast is queued through
                        // framework prefs with addLaunchToast, and the first registered
                        // LoginUiModule, if there is one, logs out and restarts.
                        finish()
                        frameworkComponent(this).frameworkPrefs()
                                .addLaunchToast(str(R.string.account_delete_success), SnackbarUtils.Style.Success)
                        frameworkComponent(this).uiModules().filterIsInstance<LoginUiModule>().firstOrNull()?.logoutAndRestart()
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // Each intent looks up the NavHostFragment afresh, and the cast throws if
        // nav_host_fragment does not hold a NavHostFragment.
        viewModel.intent.flowWithLifecycle(lifecycle).onEach { intent ->
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = fragment.navController
            when (intent) {
                is AccountViewModel.Intent.ManageAccount -> navController.navigate(intent.dest)
                is AccountViewModel.Intent.ChangeEmail -> navController.navigate(intent.dest)
                is AccountViewModel.Intent.ResetPassword -> navController.navigate(intent.dest)
                is AccountViewModel.Intent.DeleteAccount -> navController.navigate(intent.dest)
            }
        }.launchIn(lifecycleScope)

    }

    override fun bindUi() {
        displayUp = true
        toolbar?.setNavigationOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = fragment.navController
            // With no current destination the id falls back to the manage screen, so Up finishes
            // the activity; from any other screen Up pops one back stack entry.
            val destId = navController.currentDestination?.id ?: R.id.accountManageFragment
            when (destId) {
                R.id.accountManageFragment -> finish()
                else -> navController.popBackStack()
            }
        }
    }

    private fun displayErrorSnackbar(error: ApiResponse.Error? = null) {
        // A null error shows nothing; a server error without text falls back to the generic server
        // error string.
        if (error != null) {
            val errorText = error.error ?: str(R.string.Error_Generic_Server_Error)
            SnackbarUtils.queueSnackbar(snackbar, errorText, SnackbarUtils.Style.Error)
        }
    }


    private fun displayProgressDialog(text: String) {
        progress = CustomProgressDialog(this, text)
        progress?.show()
    }


    private fun displayResponseAndPop(successText: String, error: ApiResponse.Error? = null) {
        // An error keeps the user on the current screen; only success queues the message and
        // navigates back.
        if(error != null)
            displayErrorSnackbar(error)
        else {
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = fragment.navController
            SnackbarUtils.queueSnackbar(snackbar, successText, SnackbarUtils.Style.Success)
            // This pops everything above the manage screen but keeps that screen. For example,
            // after ChangeEmail is opened from the manage screen, ChangeEmail is removed and the
            // manage screen is shown again.
            navController.popBackStack(R.id.accountManageFragment, inclusive = false)
        }
    }
}
