/*
 * Shows the screen telling users the app is decommissioned, with the action bar hidden and the
 * heading filled in with the app name. When the config has a non-blank website URL, it reveals an
 * action that opens that URL with ACTION_VIEW. It also shows the body text if the moose module
 * flag is on.
 */
package com.fensanix.features.offboarding.ui.activity

import android.content.Intent
import android.net.Uri
import com.fensanix.R
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigModuleKey
import com.fensanix.databinding.ActivityDecommissionedBinding
import com.fensanix.di.appComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str

class DecommissionedActivity : BaseActivity() {
    override val binding by ViewBindingPropertyDelegate(this, ActivityDecommissionedBinding::inflate)

    override fun bindUi() {
        supportActionBar?.hide()
        val config = appComponent().config()

        binding.heading.text = str(R.string.decommissioned_title, str(R.string.app_name))

        config.apis()
                .get(ConfigApiKey.websiteUrl)
                ?.takeUnless { it.isBlank() }
                ?.let {
                    val mooseEnabled = config.modules().get(ConfigModuleKey.moose)

                    // A null flag counts as off, so only an explicit true reveals the body.
                    if (mooseEnabled == true) {
                        binding.body.setVisible(true)
                    }

                    binding.action.setVisible(true)
                    binding.action.setOnClickListener {
                        startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    // The URL is read from the config again at click time instead
                                    // of reusing the value checked above.
                                    data = config.apis().get(ConfigApiKey.websiteUrl)?.let { url -> Uri.parse(url) }
                                }
                        )
                    }
                }
    }
}
