/*
 * Plugs the contactless feature into the app shell. It names ContactlessActivity as the entry
 * point and adds a navigation-drawer item and an about-screen entry. It also builds intents that
 * open the activity on the default source's charges, on a given source's charges, or on the
 * sources list. Every intent carries plain string extras, which the activity has to read under the
 * same keys.
 */
package com.fensanix.features.contactless.di

import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.fensanix.api.model.AboutItem
import com.fensanix.features.contactless.api.FundingSource
import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.puffin.R

import javax.inject.Inject

class ContactlessUiModule @Inject constructor(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = ContactlessActivity::class.java

    /**
     * Opening from the drawer shows charges for the default source, as createRootIntent does.
     */
    override val entryBundle: Bundle = bundleOf(
        "defaultSourceCharges" to true
    )

    override fun navigationItem(): MenuItem =
        FeatureMenuItem(
            order = 15,
            id = R.id.menu_contactless,
            title = str(R.string.contactless_title),
            iconRes = R.drawable.ic_nav_contactless,
            entryClass = entryClass,
            defaultArgs = entryBundle,
        )

    override fun aboutItem(): List<AboutItem> = arrayListOf(
        AboutItem(
            id = R.id.about_contactless,
            title = str(R.string.contactless_cards_settings_title),
            listener = View.OnClickListener {
                // The clicked view's context builds and starts the settings intent.
                createSettingsIntent(it.context).launch(it.context)
            },
        )
    )

    fun createRootIntent(context: Context): Intent =
        Intent(context, entryClass).apply {
            putExtra("defaultSourceCharges", true)
        }

    fun createChargesIntent(
        context: Context,
        source: FundingSource,
        newSource: Boolean = false
    ): Intent =
        Intent(context, entryClass).apply {
            putExtra("route", R.id.chargesFragment)
            putExtra("sourceId", source.id)
            // False, because a specific source is named by sourceId.
            putExtra("defaultSourceCharges", false)
            putExtra("newSource", newSource)

            // NEW_TASK lets callers without an activity context launch it; CLEAR_TOP reuses an
            // existing instance and drops the activities above it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    fun createSettingsIntent(context: Context): Intent =
        Intent(context, entryClass).apply {
            // Routes to the sources list instead of charges.
            putExtra(
                "route", R.id.sourcesListFragment
            )
            putExtra(
                "defaultSourceCharges", false
            )
        }

}
