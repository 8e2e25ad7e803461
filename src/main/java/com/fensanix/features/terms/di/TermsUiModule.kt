/*
 * Registers the terms feature as a UI module. Its entry is TermsActivity, which is told to forward
 * to the app's launch activity once the terms are accepted. It adds an about-screen item that
 * opens ViewTermsActivity. It asks to be shown only while the stored accepted flag is false.
 */
package com.fensanix.features.terms.di

import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.fensanix.api.model.AboutItem
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.di.userComponent

class TermsUiModule(context: Context) : UiModule(context) {

    override var order = 0
    override val entryClass: Class<out AppCompatActivity> = TermsActivity::class.java
    /**
     * The forward extra holds a class name, which TermsActivity.bindArguments turns back into a
     * class with Class.forName.
     */
    override val entryBundle: Bundle = bundleOf(
        TermsActivity.EXTRA_FORWARD to FrameworkConstants.launchActivity.name
    )

    override fun aboutItem(): List<AboutItem> = listOf(
        AboutItem(
            title = str(R.string.terms_and_conditions),
            listener = View.OnClickListener {
                val termsIntent = Intent(context, ViewTermsActivity::class.java)
                // The intent is started from a plain Context rather than an activity, so Android
                // needs NEW_TASK set.
                termsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(termsIntent)
            }
        )
    )

    override fun shouldDisplay(): Boolean = !context.userComponent().termsPreference().accepted
}
