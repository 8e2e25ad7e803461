/*
 * Shows the app's release notes in a divided vertical list. onCreate injects the repository, wires
 * up the list, then loads notes in a lifecycle coroutine. A successful response goes through the
 * repository's process step into the adapter, and any other response empties the list. On pause,
 * the adapter's first item is stored in the WhatsNew preferences and used to set the menu icon
 * highlight flag.
 */
package com.fensanix.features.whatsnew.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.R
import com.fensanix.api.ApiResponse
import com.fensanix.databinding.ActivityWhatsNewBinding
import com.fensanix.di.appComponent
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository
import com.fensanix.features.whatsnew.ui.adapter.ReleasesAdapter
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str
import javax.inject.Inject

class ReleasesActivity : BaseActivity() {
    private val adapter by lazy { ReleasesAdapter(str(R.string.app_name)) }
    override val binding by ViewBindingPropertyDelegate(this, ActivityWhatsNewBinding::inflate)
    @Inject
    internal lateinit var releaseRepository: ReleaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the coroutine below touches releaseRepository, which stays uninitialised
        // until injection.
        appComponent().whatsNewComponent().inject(this)
        displayUp = true

        binding.releases.adapter = adapter
        binding.releases.itemAnimator = DefaultItemAnimator()
        binding.releases.layoutManager = LinearLayoutManager(this)
        binding.releases.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // The coroutine is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            val response = releaseRepository.getReleaseNotes()
            if (response is ApiResponse.Success) {
                adapter.items = releaseRepository.process(
                    str(R.string.app_name),
                    response.data
                )
            } else {
                adapter.items = arrayListOf()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.currentPage(this)
    }

    override fun onPause() {
        super.onPause()

        // Nothing is recorded or changed when the list is empty, as after a failed load or before
        // it finishes.
        adapter.items.firstOrNull()?.let { release ->
            appComponent().whatsNewComponent().preferences().recordLastReleaseSeen(release)
            FrameworkConstants.highlightMenuIcon = release.date.isAfter(
                appComponent().whatsNewComponent().preferences().lastReleaseSeen()
            )
        }
    }
}
