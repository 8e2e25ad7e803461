/*
 * Binds one Reward to a list row: it fills the title, business, summary, image and distance views,
 * hides those without data, and makes the row open a details screen. populate runs on every bind.
 * It sets each view's visibility both ways and replaces the click listener, so a recycled row
 * keeps nothing from the previous reward. The user's location, when given, drives both the
 * distance label and an extra passed to the details activity.
 */
package com.fensanix.features.rewards.ui.adapter.viewholder

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fensanix.events.R
import com.fensanix.events.databinding.ListRewardBinding
import com.fensanix.features.attractions.ui.activity.WhatsOnDetailsActivity
import com.fensanix.features.common.adapter.viewholder.WhatsOnViewHolder
import com.fensanix.features.rewards.api.Reward
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.highlight
import com.fensanix.framework.util.isVisible
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

internal class RewardViewHolder(itemView: View) : WhatsOnViewHolder(itemView) {

    /**
     * The views are looked up once per holder, so later binds reuse these references instead of
     * searching the layout again.
     */
    private val binding = ListRewardBinding.bind(itemView)
    private val image: ImageView = binding.rewardImage
    private val title: TextView = binding.rewardTitle
    private val business: TextView = binding.rewardBusiness
    private val summary: TextView = binding.rewardSummary
    private val distance: TextView = binding.rewardDistance

    fun populate(reward: Reward, filter: String, userLocation: Location?) {

        // Title
        title.text = reward.title

        // Business
        business.text = reward.business_2 ?: ""
        // A business line that is null or empty is hidden, and this state feeds the
        // businessContainer check further down.
        business.isVisible = !reward.business_2.isNullOrEmpty()

        // Apply Filter Highlight
        title.highlight(filter)

        // Image
        with(Picasso.with(itemView.context)) {
            val creator: RequestCreator = if (reward.imageUrl.isNotBlank()) {
                load(reward.imageUrl)
            } else {
                load(-1)
            }
            // Both branches yield a RequestCreator, so the crop, fit and placeholder settings
            // apply to either request.
            creator
                .centerCrop()
                .fit()
                .placeholder(R.drawable.placeholder_reward.resolveDrawable(itemView.context))
                .into(image)
        }
        // An explicit description wins; otherwise the wording depends only on whether imageUrl is
        // empty.
        image.contentDescription = reward.imageContentDescription.ifEmpty {
            if (reward.imageUrl.isEmpty()) str(R.string.content_description_reward_image_unavailable)
            else str(R.string.content_description_reward_image)
        }

        // Location
        val rewardLocation = reward.location

        // Summary
        summary.visibility = View.GONE
        // The summary is first set to GONE, so a recycled row that showed a summary hides it when
        // this reward has none.
        if (reward.summary.isNotEmpty()) {
            summary.text = reward.summary
            summary.visibility = View.VISIBLE
        }

        // Distance
        distance.visibility = View.GONE
        if (userLocation != null) {
            // Measured from the reward's location to the user's location and formatted by
            // asDistanceString; with no user location the label stays hidden.
            distance.text = rewardLocation.distanceTo(userLocation).asDistanceString()
            distance.visibility = View.VISIBLE
        }

        // Business Container
        binding.businessContainer.isVisible = distance.isVisible || business.isVisible

        // Click Listener
        itemView.setOnClickListener { view ->
            val context = view.context
            val intent = Intent(context, WhatsOnDetailsActivity::class.java)
            // The listener captures this bind's reward and userLocation, and "user_location" is
            // added only when a location is known.
            intent.putExtra("content", reward)
            if (userLocation != null) {
                intent.putExtra("user_location", userLocation)
            }
            context.startActivity(intent)
        }
    }
}
