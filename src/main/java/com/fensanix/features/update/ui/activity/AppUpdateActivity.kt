/*
 * Shows the update screen: it reads the download URL passed under KEY_FORCED_UPDATE_URL, shows the
 * update button only when that URL isn't blank, and opens the URL with an ACTION_VIEW intent on
 * tap. Binding the UI also clears AppVersionInterceptor.hasLaunchedUpdateActivity.
 */
package com.fensanix.features.update.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.fensanix.databinding.ActivityAppUpdateBinding
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.tracking.Tracker

class AppUpdateActivity : BaseActivity() {

    companion object {
        const val KEY_FORCED_UPDATE_URL = "forced_update_url"
    }

    override fun onResume() {
        super.onResume()

        Tracker.currentPage(this)
    }

    override val binding: ActivityAppUpdateBinding by ViewBindingPropertyDelegate(this, ActivityAppUpdateBinding::inflate)
   
    private var updateUrl = ""



    override fun bindArguments(args: Bundle?) {
        // A missing bundle or key leaves the URL empty, which hides the button in bindUi.
        updateUrl = args?.getString(KEY_FORCED_UPDATE_URL) ?: ""
    }

    override fun bindUi() {
        binding.updateButton.visibility = if (updateUrl.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.updateButton.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            startActivity(browserIntent)
        }

        // Reset each time the UI is bound, after the button is set up.
        AppVersionInterceptor.hasLaunchedUpdateActivity = false
    }
}
