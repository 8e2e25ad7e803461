/*
 * Registers the releases screen as a UI module and offers one about-list item whose click opens
 * that screen.
 */
package com.fensanix.features.whatsnew.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str

open class WhatsNewUiModule(context: Context) : UiModule(context) {
    override var order: Int = 80
    override val entryClass: Class<out AppCompatActivity>? = ReleasesActivity::class.java

    override fun aboutItem(): List<AboutItem> = arrayListOf(
        AboutItem(
            0,
            AboutItem.AboutItemType.Item,
            title = str(R.string.whats_new_title),
            listener = View.OnClickListener {
                // Copied to a local because an open property cannot be smart-cast after the null
                // check.
                val entryClass = entryClass
                if (entryClass != null) {
                    val intent = Intent(it.context, entryClass)
                    // The view's context need not be an Activity, so the new-task flag lets
                    // startActivity run from any context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    it.context.startActivity(intent)
                }
            }
        )

    )
}
