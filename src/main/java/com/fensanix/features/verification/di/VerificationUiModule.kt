/*
 * Builds the intents that open the verification screens and this app's system settings page. It
 * also sets the verification screen as the feature's entry point and as a clickable about entry.
 * The about entry's listener builds its intent from the clicked view's context, so the module
 * keeps no context of its own for launching.
 */
package com.fensanix.features.verification.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.puffin.R

open class VerificationUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = VerificationActivity::class.java

    /**
     * Returns a single item whose click launches VerificationActivity.
     */
    override fun aboutItem(): List<AboutItem> {
        return listOf(
                AboutItem(
                        itemType = AboutItem.AboutItemType.Item,
                        title = str(R.string.verification_title),
                        listener = View.OnClickListener {
                            createVerificationIntent(it.context).launch(it.context)
                        }
                )
        )
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent start the activity from any context, not only from
     * an activity.
     */
    fun createVerificationIntent(context: Context): Intent {
        return Intent(context, VerificationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * The location is sent under the extra key "href", so the receiving activity must read that
     * same key.
     */
    fun createVerificationLocationIntent(context: Context, href: String): Intent {
        return Intent(context, VerificationLocationsActivity::class.java)
                .putExtra("href", href)
    }

    fun createPermissionSettingsIntent(activity: Activity): Intent{
        return Intent().also {
            it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            it.addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI points the settings screen at this app's own details page, where
            // the user can grant permissions that were denied.
            it.data = Uri.parse("package:" + activity.packageName)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Keeps the settings screen out of the recents list.
            it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }
}
