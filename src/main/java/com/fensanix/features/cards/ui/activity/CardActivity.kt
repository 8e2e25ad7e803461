/*
 * Hosts the card management navigation graph. When the new-card extra from CardsUiModule is
 * present, it jumps straight to the add-card destination. While that extra stays in the intent,
 * back closes the whole activity instead of returning to the card list.
 */
package com.fensanix.features.cards.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.features.cards.ui.viewmodel.CardViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityUserCardsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject

class CardActivity : BaseActivity() {

    companion object {
        const val ACTION_NEW_CARD = "new_card"
    }

    @Inject
    internal lateinit var viewModelFactory: CardViewModel.Factory

    /**
     * Injection goes through the cards subcomponent. It must set viewModelFactory before viewModel
     * is first read, because the lazy factory lambda uses it.
     */
    override val injector: (Context) -> Unit = {
        puffinComponent().cardsComponent().inject(this)
    }

    override val binding: ActivityUserCardsBinding by ViewBindingPropertyDelegate(this, ActivityUserCardsBinding::inflate)

    private val viewModel: CardViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    override fun bindUi() {
        displayUp = true

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        intent?.extras?.let {
            // The destination check avoids navigating a second time if bindUi runs while the
            // add-card screen is already current.
            if (it.containsKey(ACTION_NEW_CARD) && navController.currentDestination?.id != R.id.addCardFragment) {
                intent.extras?.remove(ACTION_NEW_CARD)
                // The intent's remaining extras become the add-card destination's arguments.
                navController.navigate(
                    resId = R.id.action_manageCardListFragment_to_addCardFragment,
                    args = intent.extras
                )
            }
        }
    }

    override fun bindVm() {}

    override fun onBackPressed() {
        // An activity opened for adding a card ends on back rather than popping to the list.
        if (intent?.extras?.containsKey(ACTION_NEW_CARD) == true) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
