/*
 * Lets a user choose opt-in preferences during registration, sending the choices to a view model
 * shared with the activity. When the view model emits OptInPreferences, bindVm builds one switch
 * row per preference and tags each row with its PreferenceEmbed. The continue button reads those
 * tags and switch states back into a map keyed by preference id. injector must run before
 * viewModel is first read, because the lateinit factory is needed to build it.
 */
package com.fensanix.features.login.ui.fragment

import android.content.Context
import android.widget.Button
import android.widget.Checkable
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.preferences.api.PreferenceEmbed
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.FragmentViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.FragmentRegisterPreferencesBinding
import com.fensanix.user.databinding.StubRegisterPreferenceItemBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import com.google.android.material.switchmaterial.SwitchMaterial
import javax.inject.Inject

class RegisterPreferencesFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    override val binding: FragmentRegisterPreferencesBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentRegisterPreferencesBinding::inflate
    )

    /**
     * Scoped to the activity, so other fragments of that activity share this instance and its
     * state.
     */
    private val viewModel: UserAuthenticationViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val injector: (Context) -> Unit = { requireActivity().userComponent().loginComponent().inject(this) }

    override fun onResume() {
        super.onResume()
        // Hides up navigation on every resume.
        baseActivity.displayUp = false
        baseActivity.setTitle(str(R.string.title_signup_optin_preferences))

        UserTracker.currentPage(baseActivity)
    }

    override fun bindUi() {
        binding.prefsContinue.setOnClickListener { it as Button

            val optin = hashMapOf<String, Boolean>()

            // Children without a PreferenceEmbed tag, such as the trailing view that bindVm keeps,
            // are skipped. If two rows share an id, the later row's value wins.
            binding.preferenceContainer.children.forEach { child ->
                val embed = child.tag as? PreferenceEmbed
                embed?.let {
                    val prefSwitch = child.findViewById<SwitchMaterial>(R.id.pref_switch)
                    if (prefSwitch is Checkable) {
                        optin[embed.id] = prefSwitch.isChecked
                    }
                }
            }

            viewModel.savePreferences(optin)
        }
    }

    override fun bindVm() {
        viewModel.state.observe(viewLifecycleOwner) {
            when(it) {
                is UserAuthenticationViewModel.ViewState.OptInPreferences -> {
                    // The last child of the container stays; preference rows are placed before it
                    binding.preferenceContainer.removeViews(0, binding.preferenceContainer.childCount -1)
                    // Clearing first means a re-emitted state rebuilds the rows instead of
                    // duplicating them. Rows go in at childCount - 1, so three prefs sit at
                    // indices 0 to 2, and the kept view ends up at 3.
                    it.prefs.forEach { pref ->
                        val view = StubRegisterPreferenceItemBinding.inflate(layoutInflater, binding.preferenceContainer, false)

                        view.prefSwitch.text = pref.name
                        // The continue handler reads this tag to find each row's preference id.
                        view.root.tag = pref

                        binding.preferenceContainer.addView(view.root, binding.preferenceContainer.childCount -1)
                    }
                }
                else -> Unit
            }
        }
    }
}
