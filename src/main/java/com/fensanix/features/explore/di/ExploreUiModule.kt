package com.fensanix.features.explore.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.framework.di.UiModule

/**
 * The map of stops and buses.
 */
class ExploreUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = ExploreActivity::class.java

    fun createStopsIntent(context: Context): Intent = Intent(context, entryClass)
}
