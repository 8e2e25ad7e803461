/*
 * Bottom sheet that offers two buttons for a subscription and reports which one was pressed
 * through a boolean passed to a callback. newInstance puts the subscription in the arguments and
 * sets the callback. onViewCreated wires both buttons to dismiss the sheet and then call back.
 */
package com.fensanix.features.subscriptions.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fensanix.features.subscriptions.api.Subscription
import com.fensanix.puffin.databinding.FragmentSubscriptionCancelMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CancelDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentSubscriptionCancelMenuBinding? = null
    /**
     * Reading this before onCreateView has assigned _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Kept in the arguments, so a sheet that the system recreates still has it.
     */
    private val subscription: Subscription? get() = arguments?.getParcelable("subscription")
    /**
     * Set through newInstance, and again by the owner (ManageFragment) when the system recreates
     * the sheet.
     */
    lateinit var actionCallback: (Subscription, Boolean) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSubscriptionCancelMenuBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionCancel.setOnClickListener {
            // The sheet is dismissed before the callback runs. The subscription is read fresh from
            // the arguments on each click.
            dismiss()
            actionCallback(subscription!!, false)
        }

        binding.actionConfirm.setOnClickListener {
            dismiss()
            // This follows the same path as the cancel button but passes true.
            actionCallback(subscription!!, true)
        }
    }

    companion object {
        fun newInstance(
            subscription: Subscription,
            actionCallback: (Subscription, Boolean) -> Unit,
        ): CancelDialogFragment {
            return CancelDialogFragment().apply {
                // This key must match the one the subscription getter reads, or that getter
                // returns null.
                arguments = bundleOf("subscription" to subscription)
                this.actionCallback = actionCallback
            }
        }
    }
}
