/*
 * Shows the user's vouchers in a list, with a progress bar while they load, an empty view when
 * there are none, and a button to buy a gift. Each resume rebuilds the list setup and fetches the
 * vouchers again through the injected helper. The isLoading flag and the adapter's item count
 * decide which views refreshUiState shows. The scroll position saved on pause is restored once a
 * fetch succeeds.
 */
package com.fensanix.features.vouchers.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.vouchers.api.helpers.VoucherHelper
import com.fensanix.features.vouchers.ui.adapter.VoucherListAdapter
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.util.intersects
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentVouchersBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject

class VoucherListFragment : BaseFragment(
) {
    /**
     * Filled in onActivityCreated, which runs before onResume first calls loadVouchers, so it is
     * set before use.
     */
    @Inject
    lateinit var voucherHelper: VoucherHelper
    override val binding: FragmentVouchersBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentVouchersBinding::inflate
    )
    /**
     * Set before a fetch starts and cleared in every callback, so a second call made during a
     * fetch returns at once.
     */
    private var isLoading = false
    private val adapter = VoucherListAdapter()
    /**
     * Index of the first visible item, saved in onPause and restored after a successful fetch.
     */
    private var scrollPosition = 0
    /**
     * Pixel top of the first child view, or 0 when the list has no children, so the exact partial
     * scroll comes back with the index.
     */
    private var scrollOffset = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireContext().puffinComponent().vouchersComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()

        populateUi()
    }

    override fun onPause() {
        super.onPause()
        // The cast holds because populateUi always installs a LinearLayoutManager.
        scrollPosition = (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        scrollOffset  = binding.recycler.getChildAt(0)?.top ?: 0
    }


    /**
     * Exactly one of the three callbacks runs for a fetch: success, server error with an optional
     * message, or network failure.
     */
    private fun loadVouchers() {
        if (isLoading) {
            return
        }

        isLoading = true

        voucherHelper.getVouchers(
            lifecycleScope,
            {
                isLoading = false
                // A null embeds section counts as an empty list, which leads to the empty view.
                adapter.items = it.embeds?.voucher ?: arrayListOf()
                refreshUiState()

                (binding.recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, scrollOffset)
            },
            { message, _ ->
                isLoading = false
                // The server's message is used when present; otherwise a generic error text is
                // shown in the error style.
                showSnackbar(message ?: R.string.Error_Generic_Server_Error.str(), false)

            },
            {
                isLoading = false


                showNetworkError()
            }
        )
    }

    private fun populateUi() {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // Decorations are cleared first because this runs on every resume and would otherwise
        // stack duplicate dividers.
        binding.recycler.removeAllItemDecorations()
        binding.recycler.addItemDecoration(
            SomeDividerItemDecoration(
                context = requireContext(),
                showDivider = { itemPosition, _, adapter ->
                    itemPosition < (adapter.itemCount - 1)
                },
            )
        )
        binding.recycler.addItemDecoration(BottomShadowDivider(requireContext()))

        binding.buyGift.setOnClickListener {
            startActivity(
                it.context.puffinComponent().ticketsUiModule().createTopupsIntent(
                    context = it.context,
                    fromGift = true,
                )
            )
        }

        // The fetch runs before the refresh so that isLoading is already true and the progress bar
        // shows.
        loadVouchers()
        refreshUiState()
    }

    private fun refreshUiState() {
        // Every state view is hidden first, and only the chosen set is shown again.
        binding.progressBar.visibility = View.GONE
        binding.recyclerGroup.visibility = View.GONE
        binding.empty.visibility = View.GONE
        binding.buyGift.visibility = View.GONE

        val visibleViews = if (isLoading) {
            arrayOf(binding.progressBar)
        } else if (adapter.itemCount == 0) {
            arrayOf(
                binding.empty,
                binding.buyGift,
            )
        } else if (adapter.itemCount > 0) {
            arrayOf(
                binding.recyclerGroup,
                binding.buyGift,
            )
        } else {
            null
        }

        visibleViews?.forEach {
            it.visibility = View.VISIBLE
        }

        // Highlight the ticker when it overlaps the list
        binding.recycler.post {
            val recyclerBottom = binding.visibilityTicker.intersects(binding.recycler)

            binding.visibilityTicker.setBackgroundColor(
                if (recyclerBottom) {
                    R.attr.info_primary.resolveColor(binding.visibilityTicker.context)
                } else {
                    ContextCompat.getColor(binding.visibilityTicker.context, android.R.color.transparent)
                }
            )
            binding.visibilityTicker.setTextColor(
                if (recyclerBottom) {
                    R.attr.text_info_primary.resolveColor(binding.visibilityTicker.context)
                } else {
                    R.attr.accent_primary.resolveColor(binding.visibilityTicker.context)
                }
            )
        }
    }

    private fun showSnackbar(
        snackbarText: String,
        positive: Boolean = true
    ) {
        // A fetch may finish after the fragment has left its activity, so no snackbar is queued
        // then.
        if (activity != null) {
            SnackbarUtils.queueSnackbar(
                requireActivity().findViewById(R.id.root_view),
                snackbarText,
                if (positive) {
                    SnackbarUtils.Style.Success
                } else {
                    SnackbarUtils.Style.Error
                }
            )
        }
    }

    private fun showNetworkError() {
        if (activity != null) {
            binding.progressBar.visibility = View.GONE
            SnackbarUtils.queueSnackbar(
                requireActivity().findViewById(R.id.root_view),
                R.string.generic_network_error.str(),
                R.string.common_retry.str(),
                {
                    // Retry shows the progress bar at once and fetches again, and isLoading guards
                    // the new fetch.
                    binding.progressBar.visibility = View.VISIBLE
                    loadVouchers()
                },
                SnackbarUtils.Style.Error
            )
        }
    }
}
