/*
 * Registers the rewards screen with the navigation drawer. entryClass names RewardsActivity as the
 * activity to open, and navigationItem builds the drawer entry from the rewards menu id, localized
 * title and icon. It passes that same entryClass into the entry, so picking it in the drawer leads
 * to this screen.
 */
package com.fensanix.features.rewards.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.events.R
import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str

class RewardsUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = RewardsActivity::class.java

    /**
     * The drawer sorts entries by order, so 70 sets where Rewards sits among the other features.
     */
    override fun navigationItem(): MenuItem = FeatureMenuItem(
        order = 70,
        id = R.id.menu_rewards,
        title = R.string.rewards_title.str(),
        iconRes = R.drawable.ic_nav_rewards,
        entryClass = entryClass
    )
}
