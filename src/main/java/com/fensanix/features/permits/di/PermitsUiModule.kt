/*
 * Provides the permits feature's UI entry point, with PermitsActivity as the entry class and a
 * single about item whose click opens that activity.
 */
package com.fensanix.features.permits.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.features.permits.ui.activity.PermitsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.puffin.R

open class PermitsUiModule(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = PermitsActivity::class.java

    override fun aboutItem(): List<AboutItem> = listOf(
        AboutItem(
            title = str(R.string.permit_settings_title),
            listener = View.OnClickListener {
                // The intent is built from the clicked view's context but started below through
                // the module's context.
                val intent = Intent(it.context, entryClass).apply {
                    // Android requires this flag when an activity is started from a context that
                    // is not an Activity, and the module's context may be one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        )
    )
}
