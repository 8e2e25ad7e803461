/*
 * Shows a list of top-ups by hosting a TopupsListFragment and switching between content, progress,
 * empty and error views according to the TicketingViewModel's state. The href to load comes from
 * the launch extras or from the intent's data URI, and bindArguments hands it to the view model.
 * bindVm then collects the state flow while the activity is at least started and maps each state
 * to one of the four views registered in bindUi. Results returned from other activities can ask
 * for a refresh or a verification snackbar, and a 404 error opens the ticketing screen and closes
 * this one.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.SnackbarUtils.queueSnackbar
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.views
import com.fensanix.framework.util.viewState
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTopupsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopupsListActivity : BaseActivity() {

    companion object {
        /**
         * Key for the href extra read in bindArguments; an intent data URI takes precedence over
         * it.
         */
        const val EXTRA_HREF = "href"
        const val EXTRA_GIFT = "from_gift"
    }

    override val binding: ActivityTopupsBinding by ViewBindingPropertyDelegate(
        this,
        ActivityTopupsBinding::inflate,
    )

    @Inject
    internal lateinit var viewModelFactory: TicketingViewModel.Factory

    private val viewModel: TicketingViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val injector = { _: Context ->
        puffinComponent()
            .ticketsComponent()
            .inject(this)
        Unit
    }

    private val viewStateDelegate by lazy { ViewStateDelegate(this) }
    private var href: String? = null
    /**
     * True when neither the extras nor the data URI supplied an href, and also when the href is an
     * empty string.
     */
    val isRoot: Boolean
        get() = href.isNullOrEmpty()

    /**
     * A returned Intent with a "refresh" extra of any value triggers a reload, while "verified"
     * must be true to queue the success snackbar. The two checks are independent, so one result
     * can do both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // allow for other activities to tell this activity to refresh
        if (data?.hasExtra("refresh") == true) {
            intent.extras?.remove("refresh")
            viewModel.refresh()
        }

        // allow for other activities to tell this activity to show snackbar
        if (data?.getBooleanExtra("verified", false) == true) {
            intent.extras?.remove("verified")
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.verification_verified), SnackbarUtils.Style.Success)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialise(false)
    }

    override fun bindArguments(args: Bundle?) {
        href = args?.getString(EXTRA_HREF)
        // The data URI wins when present; otherwise the value read from the extra, possibly null,
        // is kept.
        href = intent.data?.toString() ?: href
        if (href?.startsWith("app://") == true) {
            href = href?.let { Uri.parse(it) }?.buildUpon()?.scheme("https")?.build()?.toString()
        }

        // Leaves topupsHref untouched once the view model already holds a Topups state, so binding
        // again does not replace the href behind the loaded list.
        if (viewModel.getTicketingViewState() !is TicketingViewState.Topups) {
            viewModel.topupsHref = href
        }

        // The title extra is optional. Without it the activity keeps its current title until a
        // Topups state with a parent sets one.
        if ((args != null) && args.containsKey("title")) {
            title = args.getString("title")
        }
    }

    override fun bindUi() {
        displayUp = true
        // state ids: 1 content, 4 progress, 6 empty, 2 error
        viewStateDelegate.states[1] = viewState {
            views { arrayListOf(binding.fragmentHolder) }
        }
        viewStateDelegate.states[4] = viewState {
            views { arrayListOf(binding.progress) }
        }
        viewStateDelegate.states[6] = viewState {
            views { arrayListOf(binding.emptyView) }
        }
        viewStateDelegate.states[2] = viewState {
            views { arrayListOf(binding.errorState.root) }
        }
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is TicketingViewState.Loading -> {
                        // Loading shows the progress view, which bindUi registers under 4.
                        viewStateDelegate.setState(4)
                    }

                    is TicketingViewState.ApiError -> {
                        val message = when (it.error) {
                            is ApiResponse.ClientError -> {
                                // Client errors only produce the snackbar message. The current
                                // view stays as it is and no retry is wired up.
                                it.error.error ?: str(R.string.Error_Generic_Server_Error)
                            }

                            is ApiResponse.NetworkError -> {
                                // Network and server errors switch to the error view, with the
                                // message as its title. The retry button shows progress and
                                // reloads through refresh.
                                viewStateDelegate.setState(2)
                                val error = str(R.string.generic_network_error)
                                binding.errorState.errorTitle.text = error
                                binding.errorState.errorRetry.setOnClickListener {
                                    viewStateDelegate.setState(4)
                                    viewModel.refresh()
                                }
                                error
                            }

                            is ApiResponse.ServerError -> {
                                viewStateDelegate.setState(2)
                                val error =
                                    it.error.error ?: str(R.string.Error_Generic_Server_Error)
                                binding.errorState.errorTitle.text = error
                                binding.errorState.errorRetry.setOnClickListener {
                                    viewStateDelegate.setState(4)
                                    viewModel.refresh()
                                }
                                error
                            }

                            else -> str(R.string.Error_Generic_Server_Error)
                        }
                        // Every ApiError queues a snackbar, including the network and server
                        // errors that also show the error view.
                        SnackbarUtils.queueSnackbar(snackbar,
                            message,
                            SnackbarUtils.Style.Error
                        )

                        // A 404 also shows the message as a long toast, starts the ticketing
                        // screen from the tickets UI module and finishes this activity.
                        if (it.error.code == 404) {
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                            startActivity(
                                puffinComponent().ticketsUiModule()
                                    .createTicketingIntent(this)
                            )
                            finish()
                        }
                    }

                    is TicketingViewState.Topups -> {
                        // The empty view is chosen only when categories and topups are both empty.
                        // If either has items, the content view is shown.
                        if (it.categories.isEmpty() && it.topups.isEmpty()) {
                            viewStateDelegate.setState(6)
                        } else {
                            viewStateDelegate.setState(1)

                            // The title follows the parent only when a parent is present;
                            // otherwise the title from bindArguments stays.
                            it.parent?.let { parent ->
                                title = parent.title
                            }

                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.fragment_holder)
                            // The fragment is added only when the holder does not already contain
                            // a TopupsListFragment. Later Topups emissions therefore reuse the
                            // existing fragment instead of replacing it.
                            if (fragment !is TopupsListFragment) {
                                supportFragmentManager.commit {
                                    replace(R.id.fragment_holder, TopupsListFragment::class.java, null)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }
}
