/*
 * Registers the account feature with the app's UI module list. It names AccountActivity as the
 * entry activity, offers an about-screen item only to logged-in users, and builds intents that
 * open that activity.
 */
package com.fensanix.features.account.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.user.R

open class AccountUiModule(context: Context, val userRepository: UserRepository) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = com.fensanix.features.account.ui.activity.AccountActivity::class.java

    override fun aboutItem(): List<AboutItem> {
        return mutableListOf<AboutItem>().apply {
            // The login check runs each time the list is built, so a logged-out user gets an empty
            // list and no account entry.
            if (userRepository.isLoggedIn)
                add(
                        AboutItem(
                                id = R.id.about_account_details,
                                title = str(R.string.account_details_title),
                                listener = View.OnClickListener { it.context.startActivity(createAccountIntent(it.context)) }
                        )
                )
        }
    }


    /**
     * Create an intent to navigate to the [AccountActivity].
     */
    fun createAccountIntent(context: Context, newTask: Boolean = false) = Intent(context, entryClass).apply {
        // A non-activity context needs this flag to start an activity, because Android must then
        // open it in a new task.
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
