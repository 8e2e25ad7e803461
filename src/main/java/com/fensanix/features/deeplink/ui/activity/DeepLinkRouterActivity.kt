/*
 * Routes an incoming link to the first UI module that returns an intent for it, then finishes
 * without showing anything. If the terms have not been accepted, it opens the terms entry screen
 * instead. That intent carries this class name under intent.forward and the link under
 * intent.bundle.
 */
package com.fensanix.features.deeplink.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.util.parseAsUri
import com.fensanix.user.di.userComponent

class DeepLinkRouterActivity() : Activity() {
    companion object {
        const val EXTRA_URI = "router.uri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Intent data takes precedence; the EXTRA_URI string is the same key this activity packs
        // into intent.bundle below.
        var uri: Uri? = intent.data ?: intent.extras?.getString(EXTRA_URI)?.parseAsUri()

        if (uri != null) {
            if (userComponent(this).termsPreference().accepted) {
                // The first module that can handle the link wins
                for (module in frameworkComponent(this).uiModules()) {
                    val intent = module.handleDeepLink(this, uri)
                    if (intent != null) {
                        startActivity(intent)
                        break
                    }
                }
            } else {
                startActivity(Intent(this@DeepLinkRouterActivity, userComponent(this).termsUiModule().entryClass).apply {
                    putExtra("intent.forward", DeepLinkRouterActivity::class.java.name)
                    putExtra("intent.bundle", bundleOf(EXTRA_URI to uri.toString()))
                })
            }
        }

        // Runs on every path, including a null link or no module handling it.
        finish()
    }
}
