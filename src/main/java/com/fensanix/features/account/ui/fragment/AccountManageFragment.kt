/*
 * Shows the signed-in user's email and three actions, each of which sends an intent to the shared
 * AccountViewModel. The injector fills viewModelFactory from the account subcomponent. The view
 * model is then created lazily through StateViewModelFactory and scoped to the activity, so the
 * other account fragments of that activity share its state.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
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
import com.fensanix.user.databinding.FragmentAccountManageBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The start of the account screens: the signed-in email and the ways to change the account.
 */
class AccountManageFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    /**
     * The lambda reads viewModelFactory, so the view model must not be touched before injector has
     * run.
     */
    private val viewModel: AccountViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentAccountManageBinding by FragmentViewBindingPropertyDelegate(this, FragmentAccountManageBinding::inflate)

    override val injector: (Context) -> Unit = {
        requireActivity().userComponent().accountComponent().inject(this)
    }

    override fun bindVm() {
        // Collects while the fragment's lifecycle is at least STARTED and stops when the view is
        // destroyed; a null user shows no email.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            binding.email.text = state.user?.username
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        baseActivity.setTitle(str(R.string.account_details_title))
        // Each button only sends an intent; this fragment does no navigation itself.
        binding.actionChangeEmail.setOnClickListener {
            viewModel.moveTo(AccountViewModel.Intent.ChangeEmail)
        }
        binding.actionResetPassword.setOnClickListener {
            viewModel.moveTo(AccountViewModel.Intent.ResetPassword)
        }
        binding.actionDelete.setOnClickListener {
            viewModel.moveTo(AccountViewModel.Intent.DeleteAccount)
        }
    }
}
