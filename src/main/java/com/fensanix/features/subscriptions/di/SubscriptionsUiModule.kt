/*
 * Registers the subscriptions screen with the UiModule framework. It names SubscriptionsActivity
 * as the entry class and supplies one about-item whose click listener opens that activity.
 */
package com.fensanix.features.subscriptions.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.puffin.R

open class SubscriptionsUiModule(context: Context): UiModule(context){
    override val entryClass: Class<out AppCompatActivity> = SubscriptionsActivity::class.java
    override fun aboutItem(): List<AboutItem> = listOf(
        AboutItem(title = str(R.string.subscriptions_title),
            listener = View.OnClickListener {
                val intent = Intent(it.context, entryClass)
                // The start goes through the module's plain Context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        )
    )
}
