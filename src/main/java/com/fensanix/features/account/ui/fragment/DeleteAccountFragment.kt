/*
 * Screen that asks for the account password and requests deletion of the account. Each keystroke
 * re-checks the password through the shared view model and enables or disables the save button to
 * match. A click sends a tracking event and then passes the typed password to the view model's
 * deletion request. The view model's factory comes from the lateinit field, so the injector must
 * have run before the view model is first read.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentDeleteAccountBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class DeleteAccountFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    /**
     * Scoped to the activity, so other fragments in the same activity get this same view model
     * instance, and it outlives this fragment.
     */
    private val viewModel: AccountViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentDeleteAccountBinding by FragmentViewBindingPropertyDelegate(this, FragmentDeleteAccountBinding::inflate)

    override val injector: (Context) -> Unit = {
        requireActivity().userComponent().accountComponent().inject(this)
    }

    override fun bindVm() {
        // Collects only while the lifecycle is at least started, and stops when the view's
        // lifecycle scope is cancelled.
        viewModel.state.flowWithLifecycle(lifecycle).onEach {user ->
            (user.user ?: return@onEach)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.account_delete_title))
        binding.password.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The button is enabled exactly when validatePassword accepts the whole current
                // text.
                binding.actionSave.isEnabled = viewModel.validatePassword(binding.password.editText!!.text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
 
        binding.actionSave.setOnClickListener {
            it as MaterialButton
            // The tracking event is sent before the deletion request on every click.
            UserTracker.accountDeletionRequested(baseActivity)
            // The password is read from the field at click time rather than stored by the watcher.
            viewModel.requestAccountDeletion(binding.password.editText!!.text.toString())
        }
    }
}
