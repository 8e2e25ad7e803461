/*
 * Points the UI entry of the services feature at ServicesActivity.
 */
package com.fensanix.features.services.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.framework.di.UiModule

class ServicesUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = ServicesActivity::class.java

    /**
     * Opens the services list at its start; the intent carries no extras.
     */
    fun createRootIntent(context: Context): Intent = Intent(context, entryClass)
}
