/*
 * Plugs user authentication into the framework's UI module system through an about entry, a
 * navigation drawer entry and teardown, each chosen by whether the user repository reports a
 * logged-in user. The about entry either opens the authentication activity or shows a confirmation
 * dialog whose log out button tears down every registered UI module and recreates the current
 * activity. Teardown logs out and wipes the app cache directory. The intent builders all target
 * the same activity and differ in the extra that selects the login, register or reset flow.
 */
package com.fensanix.features.login.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.view.UserMenuItem
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.user.R
import java.io.File

class LoginUiModule(context: Context, val userRepository: UserRepository) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = UserAuthenticationActivity::class.java

    /**
     * Evaluated on each call, so the entry switches between log in and log out as login state
     * changes; the list always holds exactly one item.
     */
    override fun aboutItem(): List<AboutItem> =
        arrayListOf(if (userRepository.isLoggedIn) getLogoutAboutItem() else getLoginAboutItem())

    override fun navigationItem(): MenuItem? {
        return if (userRepository.isLoggedIn) UserMenuItem() else null
    }

    override fun tearDown() {
        userRepository.logout()
        deleteRecursive(context.cacheDir)
    }

    /**
     * Depth-first, deleting children before their parent because a non-empty directory cannot be
     * deleted; a null listFiles result is treated as empty, and delete failures are ignored.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles() ?: emptyArray())
                deleteRecursive(child)

        fileOrDirectory.delete()
    }

    private fun getLogoutAboutItem(): AboutItem {

        val logoutClickAction = View.OnClickListener { view ->
            // create a dialog with stay in and log out options
            // if log out is selected then tear down every ui module and recreate the activity
            // if stay in is selected the dialog is dismissed
            val alertDialog = AlertDialog.Builder(view.context)
                    .setTitle(R.string.ll_logout_are_you_sure)
                    .setMessage(R.string.ll_logout_description)
                    .setPositiveButton(R.string.ll_logout_log_out) { _, _ ->
                        for (module in context.frameworkComponent().uiModules()) {
                            // The loop includes this module's own tearDown, so logout and the
                            // cache wipe happen here.
                            module.tearDown()
                        }

                        val activity = view.context
                        // Only an Activity context can be recreated; any other context skips the
                        // restart.
                        if (activity is Activity) activity.recreate()
                    }
                    .setNegativeButton(R.string.ll_logout_stay_in, null)
            alertDialog.show()
        }

        // Relies on lastUser and its username being non-null while isLoggedIn is true, since the
        // !! throws otherwise.
        return AboutItem(
                id = R.id.about_sign_out,
                title = R.string.ll_log_out_of.str(userRepository.lastUser?.username!!),
                listener = logoutClickAction
        )
    }

    private fun getLoginAboutItem(): AboutItem {
        return AboutItem(
                id = R.id.about_sign_in,
                title = R.string.login_title.str(),
                listener = View.OnClickListener { view -> view.context.startActivity(createLoginIntent(view.context, true)) }
        )
    }

    private fun getResetPasswordAboutItem(): AboutItem {
        return AboutItem(
                id = R.id.about_reset_password,
                title = R.string.user_password_reset_title.str(),
                listener = View.OnClickListener { view -> view.context.startActivity(createRecoveryIntent(view.context, true)) }
        )
    }

    fun logoutAndRestart() {
        userRepository.logout()
        val activityClass = FrameworkConstants.launchActivity
        val i = Intent(context, activityClass)
        // Together these flags discard the existing back stack so the launch activity starts as
        // the only screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
    }

    fun createLoginIntent(context: Context, newTask: Boolean = false): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        // Assigning flags replaces any already set; the about item listeners always pass true.
        if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("extra.intent", "intent.login")
        return intent
    }

    fun createRegisterIntent(context: Context, newTask: Boolean = false): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("extra.intent", "intent.register")
        return intent
    }

    fun createRecoveryIntent(context: Context, newTask: Boolean = false): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("extra.intent", "intent.reset")

        val existingUser = userRepository.lastUser
        // Holds null when no user is stored.
        intent.putExtra("extra.username", existingUser?.username)
        return intent
    }
}
