/*
 * Shows top-ups, categories and voucher-redeem rows in a RecyclerView through TopupListAdapter,
 * fed from the TicketingViewModel state that the fragment shares with its host activity. Once the
 * fragment is created, it collects location results if the ticketingLocationSort feature flag is
 * on and the fragment is root, and pushes them into the adapter as a location filter and a
 * permission-row state. bindUi wires the adapter callbacks, the permission handling and two item
 * decorations that depend on each other. bindVm turns each view state into adapter data, a
 * progress dialog, or navigation to payment success or login. Both the location flow and the state
 * flow change the same adapter instance.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.ApiResponse
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.checkout.ui.activity.PaymentSuccessActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter
import com.fensanix.features.tickets.ui.adapter.viewholders.OperatorHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.ViewStateDelegate
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.moose.ui.dialog.GpsDialog
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListTopupsBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopupsListFragment : BaseFragment() {

  @Inject
  internal lateinit var viewModelFactory: TicketingViewModel.Factory

  /**
   * activityViewModels scopes the ViewModel to the host activity, so every fragment of that
   * activity observes one shared state.
   */
  private val viewModel by activityViewModels<TicketingViewModel> { StateViewModelFactory(viewModelFactory, this) }

  private val viewStateDelegate by lazy { ViewStateDelegate(requireContext()) }

  override val binding by FragmentViewBindingPropertyDelegate(this, FragmentListTopupsBinding::inflate)
  override val injector: (Context) -> Unit = { puffinComponent(it).ticketsComponent().inject(this) }

  @Inject
  internal lateinit var locationRepository: LocationRepository

  internal val adapter = TopupListAdapter()

  /**
   * Lazy because requireActivity only works once the fragment is attached; any host other than
   * TicketingActivity or a TopupsListActivity whose isRoot is true gives false.
   */
  private val isRoot by lazy {
    requireActivity() is TicketingActivity || (activity as? TopupsListActivity)?.isRoot ?: false
  }

  private val redeemProgress by lazy {
    CustomProgressDialog(requireContext(), str(R.string.redeeming_indicator))
  }

  init {
    // launchWhenCreated holds the block until the CREATED state, so requireActivity inside isRoot
    // is never reached before then.
    lifecycleScope.launchWhenCreated {
      val isEnabled = puffinComponent().config().features().get(ConfigFeatureKey.ticketingLocationSort) == true
      if (isEnabled && isRoot) {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts the
        // collection when it returns there.
        locationRepository.locationFlow().flowWithLifecycle(lifecycle).onEach {
          when (it) {
            is LocationRepository.Result.LocationUpdate -> {
              // The repository is closed on the first update, and the location becomes the
              // adapter's filter with the permission row hidden; notifyDataSetChanged redraws
              // every row since no finer change is reported.
              locationRepository.close()
              adapter.locationFilter = it.location
              adapter.showPermission = TopupListAdapter.PermissionState.Hide
              adapter.notifyDataSetChanged()
            }
            is LocationRepository.Result.PermissionRequired -> {
              // PermissionRequired shows the Ask row, Listening shows Searching, and any other
              // result hides the row.
              adapter.showPermission = TopupListAdapter.PermissionState.Ask
              adapter.notifyDataSetChanged()
            }
            is LocationRepository.Result.Listening -> {
              adapter.showPermission = TopupListAdapter.PermissionState.Searching
              adapter.notifyDataSetChanged()
            }
            else -> {
              adapter.showPermission = TopupListAdapter.PermissionState.Hide
              adapter.notifyDataSetChanged()
            }
          }
        }.launchIn(this)
      }
    }
  }

  override fun bindArguments(args: Bundle?) {
    super.bindArguments(args)
    // Defaults to false when there is no activity, or when the intent has no from_gift extra.
    adapter.fromGift = activity?.intent?.getBooleanExtra("from_gift", false) ?: false
  }

  override fun bindUi() {
    PuffinTracker.currentPage(requireActivity())
    adapter.root = isRoot
    // The outcome of a redeem does not come back here: it arrives through bindVm as Posting,
    // VoucherRedeem, ApiError or LoginRequired.
    adapter.redeemCode = { code -> viewModel.redeemCode(code) }
    // This is the same flag-and-root test as in init, so the permission row's action and callback
    // are set only when location results are being collected.
    val isEnabled = puffinComponent().config().features().get(ConfigFeatureKey.ticketingLocationSort) == true
    if (isEnabled && isRoot) {
      adapter.permissionAction = { locationRepository.requestPermission(baseActivity) }
      // After the permission request returns, a GpsDialog is shown if permissionResult reports
      // false.
      baseActivity.permissionCallback = {
        if (!locationRepository.permissionResult()) {
          GpsDialog(requireContext()).show()
        }
      }
    }

    binding.recycler.adapter = adapter
    binding.recycler.layoutManager = LinearLayoutManager(requireContext())
    // Clearing first means that calling bindUi again on the same recycler does not stack a second
    // set of both decorations.
    binding.recycler.removeAllItemDecorations()
    // Decides per adapter view type whether a bottom shadow is drawn below the item
    val divider = BottomShadowDivider(requireContext(), { position, _, _ ->
      when (adapter.getItemViewType(position)) {
        // Top-up and coverage rows get a shadow only where adapter.isLastItem is true for their
        // position.
        TopupListAdapter.TYPE_FAVOURITE_TOPUP, TopupListAdapter.TYPE_TOPUP, TopupListAdapter.TYPE_COVERAGE_CATEGORY -> adapter.isLastItem(position)
        TopupListAdapter.TYPE_VOUCHER_REDEEM, TopupListAdapter.TYPE_FEEDBACK, TopupListAdapter.TYPE_LOCATION_PERMISSION -> true
        // A bottom shadow under the last TYPE_CATEGORY item is drawn only when the list is
        // expanded or has no location filter, and only if the next item exists and is not
        // TYPE_ACTION_EXPAND. The bounds check keeps getItemViewType from being called past the end
        // of the list.
        TopupListAdapter.TYPE_CATEGORY -> adapter.isLastItem(position) && (adapter.isExpanded || adapter.locationFilter == null)
          && position + 1 < adapter.itemCount && adapter.getItemViewType(position + 1) != TopupListAdapter.TYPE_ACTION_EXPAND
        // The expand row casts a shadow only while the list is collapsed.
        TopupListAdapter.TYPE_ACTION_EXPAND -> !adapter.isExpanded
        else -> false
      }
    })
    // The plain divider is skipped wherever the shadow divider draws, so the two never stack on
    // one item. It is also skipped for user-ticket rows, operator headers and view type TYPE_NONE.
    binding.recycler.addItemDecoration(
      SomeDividerItemDecoration(
        requireContext(),
        showDivider = { position, holder, recyclerAdapter ->
          !divider.showDivider(position, holder, recyclerAdapter)
            && holder !is UserTicketViewHolder
            && holder !is OperatorHeaderViewHolder
            && holder.itemViewType != TopupListAdapter.TYPE_NONE
        }
      )
    )
    binding.recycler.addItemDecoration(divider)
  }

  override fun bindVm() {
    // Collection follows the view's lifecycle, so it pauses below STARTED, but it is launched in
    // the fragment's scope.
    viewModel.state
      .flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach {
        when (it) {
          is TicketingViewState.Topups -> adapter.setTopups(
            activity is TicketingActivity,
            it.favourites,
            it.topups,
            it.categories,
            it.coverage,
            it.grouped,
            it.operator
          )
          is TicketingViewState.VoucherRedeem -> {
            // Posting shows the progress dialog, and every other handled outcome dismisses it.
            redeemProgress.dismiss()
            // Navigation happens only when the voucher embeds a ticket; without one, the dialog is
            // just dismissed.
            it.voucher.embeds.ticket?.let { ticket ->
              PuffinTracker.voucherRedeemed(requireContext())
              val intent = Intent(requireContext(), PaymentSuccessActivity::class.java)
              intent.putExtra("extra.ticket_id", ticket.id)
              intent.putExtra("extra.from_voucher", true)
              requireContext().startActivity(intent)
            }
          }
          is TicketingViewState.ApiError -> {
            redeemProgress.dismiss()
          }
          is TicketingViewState.Posting -> {
            redeemProgress.show()
          }
          is TicketingViewState.LoginRequired -> {
            redeemProgress.dismiss()
            // LoginRequired must carry an ApiResponse.Error; any other error type throws
            // ClassCastException here.
            val error = it.error as ApiResponse.Error
            val intent = userComponent(requireActivity()).loginUiModule().createLoginIntent(requireContext())
            intent.putExtra("extra.notice", str(R.string.voucher_redeem_requires_login))
            intent.putExtra("extra.forward_intent_class", VoucherRedeemActivity::class.java.name)
            // After login, the user is forwarded to VoucherRedeemActivity, with the error's error
            // field passed as the voucher code.
            intent.putExtra("extra.forward_intent_args", bundleOf("extra_voucher_code" to error.error))
            requireContext().startActivity(intent)
          }
          else -> Unit
        }
      }.launchIn(lifecycleScope)
  }
}
