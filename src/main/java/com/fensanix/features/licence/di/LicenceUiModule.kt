/*
 * Adds one about-screen item whose click starts LicencesActivity, and reports that activity as the
 * feature's entry class. The click starts the activity from the context given to the constructor,
 * not from the tapped view.
 */
package com.fensanix.features.licence.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.features.licence.ui.activity.LicencesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str

open class LicenceUiModule(context: Context) : UiModule(context) {

    override fun aboutItem() = listOf(
        AboutItem(
            itemType = AboutItem.AboutItemType.Item,
            title = str(R.string.licences_title),
            listener = View.OnClickListener { view ->
                val intent = Intent(context, LicencesActivity::class.java)
                // Android requires this flag when startActivity is called from a context that is
                // not an Activity, which the constructor context may be.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        )
    )

    override val entryClass: Class<out AppCompatActivity> = LicencesActivity::class.java
}
