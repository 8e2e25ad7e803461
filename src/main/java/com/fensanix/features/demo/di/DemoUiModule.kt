/*
 * Registers the design demo screen as a singleton UI module. Its entry class is
 * DesignDemoActivity, and it adds one About entry whose click starts that activity.
 */
package com.fensanix.features.demo.di

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.features.demo.ui.activity.DesignDemoActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DemoUiModule @Inject constructor(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = DesignDemoActivity::class.java

    override fun aboutItem() = listOf(
        AboutItem(
            itemType = AboutItem.AboutItemType.Item,
            title = str(R.string.activity_demo_ui_title),
            listener = View.OnClickListener { context.run { startActivity(Intent(this, DesignDemoActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }) } }
        )
    )
}
