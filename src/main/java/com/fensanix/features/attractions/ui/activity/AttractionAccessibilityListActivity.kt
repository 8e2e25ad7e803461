/*
 * Lists an attraction's accessibility fields, read from the Parcelable passed under
 * WhatsOnDetailsActivity.EXTRA_CONTENT. bindUi inflates one row per field into a container, and
 * onResume reports the page to EventsTracker.
 */
package com.fensanix.features.attractions.ui.activity

import android.view.View
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityAccessibilityListBinding
import com.fensanix.events.databinding.AttractionAccessibilityStubBinding
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.squareup.picasso.Picasso

/**
 * The facilities of one attraction, each with its icon and label.
 */
class AttractionAccessibilityListActivity : BaseActivity() {

    override val binding: ActivityAccessibilityListBinding by ViewBindingPropertyDelegate(this, ActivityAccessibilityListBinding::inflate)

    override fun bindUi() {
        displayUp = true
        title = str(R.string.venue_facilities_button)

        // Without an attraction there is nothing to list.
        val attraction = intent.getParcelableExtra<Attraction>(WhatsOnDetailsActivity.EXTRA_CONTENT)
        if (attraction == null) {
            finish()
            return
        }

        binding.headerTitle.text = str(R.string.venue_facilities_at, attraction.title)
        // Rows are added in the list's order; an empty list leaves only the header.
        attraction.accessibility.forEach { field ->
            val item = AttractionAccessibilityStubBinding.inflate(layoutInflater, binding.accessibilityListContainer, false)
            item.label.text = field.label
            // An empty icon URL hides the icon view, so it takes no space next to the label.
            if (field.icon.isNotEmpty()) {
                Picasso.with(this).load(field.icon).into(item.icon)
            } else {
                item.icon.visibility = View.GONE
            }
            binding.accessibilityListContainer.addView(item.root)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on each resume, not only when the screen is first opened.
        EventsTracker.currentPage(this)
    }
}
