/*
 * Shows the user's tickets from a view model shared with the host activity, with a heartbeat
 * status bar whose text and colours follow the heartbeat state. The injector fills the adapter and
 * view model factory, bindUi wires the list, buttons and scroll listener, and bindVm collects the
 * date-time and ticket state flows. Scrolling and both flows all call refreshIntersectStatus,
 * which recolours the heartbeat bar depending on whether it overlaps the last visible list row.
 * Each ticket state also starts or cancels background workers and updates home screen widgets and
 * app shortcuts.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.notifications.api.service.ExpiredTicketWorker
import com.fensanix.features.notifications.api.service.HeartbeatWorker
import com.fensanix.features.notifications.api.service.TicketRefreshWorker
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter
import com.fensanix.features.tickets.ui.view.helper.HeartbeatViewHelper
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.intersects
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListUserTicketsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import com.fensanix.puffin.util.PuffinTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * The adapter and viewModelFactory are lateinit and are read by the view model delegate and
 * bindUi, so they must be injected first.
 */
class UserTicketListFragment: BaseFragment() {

	@Inject
	internal lateinit var adapter: UserTicketListAdapter

	@Inject
	internal lateinit var viewModelFactory: TicketingViewModel.Factory

	override val injector: (Context) -> Unit = { context ->
		puffinComponent(context).ticketsComponent().inject(this)
	}

	/**
	 * Scoped to the activity, so the same instance is shared with the activity and its other
	 * fragments.
	 */
	private val viewModel: TicketingViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

	override val binding: FragmentListUserTicketsBinding by FragmentViewBindingPropertyDelegate(this, FragmentListUserTicketsBinding::inflate)

	/**
	 * Kept per fragment instance, so the heartbeat warning is reported to the tracker once until
	 * the fragment is recreated.
	 */
	private var heartbeatWarningTracked = false

	override fun bindUi() {

		requireActivity().setTitle(str(R.string.Menu_My_Tickets))

		PuffinTracker.currentPage(requireActivity())

		binding.recycler.adapter = adapter
		binding.recycler.layoutManager = LinearLayoutManager(requireContext())
		// Clearing decorations and, below, scroll listeners keeps repeated bindUi calls from
		// stacking duplicates on the same recycler.
		binding.recycler.removeAllItemDecorations()

		binding.addTicket.setOnClickListener {
			startActivity(Intent(it.context, TopupsListActivity::class.java))
		}

		binding.redeemButton.setOnClickListener {
			PuffinTracker.tappedRedeemVoucher(requireContext())
			startActivity(Intent(it.context, VoucherRedeemActivity::class.java))
		}

		binding.heartbeatLayout.setOnClickListener {
			puffinComponent(it.context).ticketsUiModule().createHeartbeatIntent(it.context).launch(it.context)
		}

		binding.recycler.clearOnScrollListeners()
		// Scrolling moves rows under the heartbeat bar, so the overlap colours are rechecked on
		// every scroll step.
		binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				refreshIntersectStatus()
			}
		})
	}


	override fun bindVm() {
		// flowWithLifecycle pauses collection while the view lifecycle is below started, so no
		// view updates reach a view that is not shown.
		viewModel.datetimeFlow
			.flowWithLifecycle(viewLifecycleOwner.lifecycle)
			.onEach {
				if (it is DateTimeRepository.ClientState.Error) {
					refreshIntersectStatus()
				}
				// Rebinds every row on each date-time emission, whatever its state.
				adapter.notifyDataSetChanged()
			}
			.launchIn(lifecycleScope)

		viewModel.state
			.flowWithLifecycle(viewLifecycleOwner.lifecycle)
			.onEach {
				if (it is TicketingViewState.UserTickets) {

					// The heartbeat bar becomes visible once the first ticket list state arrives;
					// for other states its text is left unchanged.
					binding.heartbeatLayout.setVisible(true)

					when (val heartbeatState = it.heartbeatState) {
						is HeartbeatRepository.HeartbeatState.Warning -> {
							if (!heartbeatWarningTracked) {
								heartbeatWarningTracked = true
								// Whole minutes since the last refresh, truncated: last refreshed
								// at 10:00:00 and now 10:47:59 gives 47.
								val minutes = Minutes.minutesBetween(heartbeatState.lastRefreshed, DateTime()).minutes


								PuffinTracker.showedHeartbeatWarning(requireContext(), minutes)
							}
							binding.heartbeatStatusText.setText(HeartbeatViewHelper.heartbeatLastConnectedText(heartbeatState.lastRefreshed))
						}
						is HeartbeatRepository.HeartbeatState.Beat-> {
							binding.heartbeatStatusText.setText(HeartbeatViewHelper.heartbeatLastConnectedText(heartbeatState.lastRefreshed))
						}
						else -> {}
					}
					// Runs before the adapter gets its items, so it measures the rows still laid
					// out from the previous list.
					refreshIntersectStatus()

					adapter.items = it.tickets

					// With no tickets, the refresh worker and expired-ticket notification are
					// cancelled; with any ticket, the refresh worker is woken.
					if (it.tickets.isEmpty()) {
						TicketRefreshWorker.cancelTicketsRefresh(requireContext())
						ExpiredTicketWorker.cancelExpiredTicketNotification(requireContext())
					} else {
						TicketRefreshWorker.wakeUpAndRefreshTickets(requireContext())
					}
					PuffinWidgetUtils.updateWidgets(requireContext())

					//Also refresh the notification worker
					HeartbeatWorker.scheduleHeartbeatNotification(requireContext())
					ExpiredTicketWorker.scheduleExpiredTicketNotification(requireContext())

					//And refresh shortcuts
					(requireActivity().application as BaseFrameworkApplication).updateAppShortcuts()
				}
			}
			.launchIn(lifecycleScope)
	}

	/**
	 * Reads viewModel.heartbeatState rather than a passed state, so it can run from scroll and
	 * date-time callbacks too.
	 */
	private fun refreshIntersectStatus() {
		// Skips all work when the host activity is not ready or already destroyed.
		if (baseActivity.isReady() && !baseActivity.isDestroyed) {
			// A child is taken only when at least two are laid out; with one or none, no overlap
			// is assumed.
			val lastChild = if (binding.recycler.childCount - 1 > 0) binding.recycler.getChildAt(binding.recycler.childCount - 1) else null
			val intersect = lastChild != null && binding.heartbeatLayout.intersects(lastChild)

			// Warning and Disabled both use the error colour; any other state uses an info colour
			// for text and an accent colour for the icon.
			val colorRes = if (viewModel.heartbeatState is HeartbeatRepository.HeartbeatState.Warning || viewModel.heartbeatState is HeartbeatRepository.HeartbeatState.Disabled) R.attr.error_primary else R.attr.text_info_primary
			val iconColorRes = if (viewModel.heartbeatState is HeartbeatRepository.HeartbeatState.Warning || viewModel.heartbeatState is HeartbeatRepository.HeartbeatState.Disabled) R.attr.error_primary else R.attr.alt_accent_primary

			// Example: a Beat state overlapping a row gives icon and text in text_info_primary on
			// an info_primary background; without overlap they use alt_accent_primary on a
			// transparent background.
			if (intersect) {
				binding.heartbeatStatusIcon.setImageResource(
					R.drawable.ic_ticket_heartbeat_help,
					tint = resolveColor(colorRes, requireActivity())
				)
				binding.heartbeatLayout.setBackgroundColor(resolveColor(R.attr.info_primary, requireActivity()))
				binding.heartbeatStatusText.setTextColor(resolveColor(colorRes, requireActivity()))
			} else {
				binding.heartbeatStatusIcon.setImageResource(
					R.drawable.ic_ticket_heartbeat_help,
					tint = resolveColor(iconColorRes, requireActivity())
				)
				binding.heartbeatLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
				binding.heartbeatStatusText.setTextColor(resolveColor(iconColorRes, requireActivity()))
			}
		}
	}

	companion object {
		const val STATE_CONNECTION = 7
	}

}
