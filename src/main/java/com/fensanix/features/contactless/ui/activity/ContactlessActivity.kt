/*
 * Hosts the contactless screens inside a navigation-drawer activity, with injection, view binding
 * and a view model built from the intent extras. Launch arguments can jump to a navigation route
 * or queue a success snackbar. The toolbar icon and drawer lock follow the current destination.
 * While the view model reports tokenising, a loading dialog is shown and a tokenisation check runs
 * on each resume. View model actions open the tokenisation form URL, or clear the dialog and show
 * an error or deletion snackbar.
 */
package com.fensanix.features.contactless.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction.ApiError
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction.SourceDeleted
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction.SourceError
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction.Tokenise
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityContactlessBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContactlessActivity :
    NavigationDrawerBaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    /**
     * Fills viewModelFactory, which vmFactory reads, so injection must run before the view model
     * is first created or the lateinit access throws.
     */
    override val injector: (Context) -> Unit = {
        puffinComponent(this).contactlessComponent().inject(this)
    }

    override val binding: ActivityContactlessBinding by ViewBindingPropertyDelegate(this, ActivityContactlessBinding::inflate)
    override val vmFactory: () -> StateViewModelFactory<ContactlessViewModel> = {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    private val viewModel: ContactlessViewModel by viewModels()

    // Replacing the dialog dismisses the one currently shown
    private var progress: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    /**
     * Holds the job returned by checkTokenisation. Only its children are cancelled, and the
     * reference itself is never cleared.
     */
    internal var tokeniserJob: Job? = null


    override fun onResume() {
        super.onResume()

        // Stops any check left over from an earlier resume and dismisses a stale dialog before
        // deciding whether to start a new check.
        tokeniserJob?.cancelChildren()
        progress = null
        // A check starts only while tokenising. Otherwise the old job reference is kept unchanged.
        when(viewModel.viewState.isTokenising) {
            true -> tokeniserJob = viewModel.checkTokenisation()
            else -> null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super, this stops the check's child coroutines so they do not outlive the
        // activity.
        tokeniserJob?.cancelChildren()
    }

    override fun bindArguments(args: Bundle?) {
        args?.let {
            if (it.containsKey("route")) {
                val route = it.getInt("route")
                // A route of -1 means the caller asked for no navigation.
                if (route != -1) {
                    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.navController.navigate(route)
                }
            }

            // Matches only a Boolean true. The key is removed so the snackbar is not queued twice
            // if this bundle is bound again.
            if (it.get("newSource") == true) {
                SnackbarUtils.queueSnackbar(snackbar,
                              str(R.string.contactless_source_added),
                              SnackbarUtils.Style.Success)
                it.remove("newSource")
            }
        }
    }

    /**
     * Back always closes the activity instead of popping the navigation stack.
     */
    override fun onBackPressed() = finish()

    override fun bindUi() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        toolbar?.setNavigationOnClickListener {
            when {
                displayUp -> finish()
                else      -> openDrawer()
            }
        }

        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            displayUp = destination.id != R.id.chargesFragment
            navigationDrawer.setDrawerLockMode(
                when (destination.id) {
                    R.id.chargesFragment -> DrawerLayout.LOCK_MODE_UNLOCKED
                    else                 -> DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                }
            )
        }
    }

    override fun bindVm() {
        lifecycleScope.launch {
            // Collects only while resumed, so no dialog is created when paused. Each state clears
            // the dialog and recreates it only if tokenising is still true.
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach { state ->
                progress = null
                if (state.isTokenising) {
                    showTokenisationProgress()
                }
            }.launchIn(this)

            viewModel.action.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach { viewAction ->
                when (viewAction) {
                    is Tokenise -> {
                        // The user leaves for the form, so the running check is stopped. onResume
                        // restarts it on return.
                        tokeniserJob?.cancelChildren()
                        viewAction.formUrl.openUrl(this@ContactlessActivity)
                    }
                    is ApiError -> {
                        progress = null
                        // The dialog is cleared even when there is no error to show.
                        viewAction.error?.let {
                            it.showSnackbar(this@ContactlessActivity)
                        }
                    }
                    is SourceError -> {
                        progress = null
                        viewAction.error.showSnackbar(this@ContactlessActivity)
                    }
                    is SourceDeleted -> {
                        progress = null
                        SnackbarUtils.queueSnackbar(snackbar,
                                      str(R.string.contactless_source_deleted),
                                      SnackbarUtils.Style.Success)
                    }
                    else -> {}
                }

            }.launchIn(this)

        }
    }

    internal fun showTokenisationProgress() {
        // Assigning through the setter dismisses any dialog already shown, so at most one is open.
        progress = CustomProgressDialog(this@ContactlessActivity, str(R.string.generic_loading))

        progress!!.show()
    }

}
