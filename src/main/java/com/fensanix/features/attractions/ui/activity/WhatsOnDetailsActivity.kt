/*
 * Shows the detail screen for one content item (reward, event, attraction or other BaseContent)
 * that arrives as a parcelable extra, along with an optional user location. onCreate reads both
 * values and finishes when there is no content; otherwise populateUi fills the bound views once.
 * populateUi branches on the content's runtime type to choose which blocks appear and to work out
 * a target Point. That point drives the distance labels and the directions button. It then adds
 * website and video link rows, a simplified-translation entry and a parallax effect on the header
 * image.
 */
package com.fensanix.features.attractions.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsonDetailBinding
import com.fensanix.events.databinding.IncludeThumbnailBinding
import com.fensanix.events.databinding.WhatsonLinkStubBinding
import com.fensanix.events.di.EventsConstants
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.Event
import com.fensanix.features.common.api.BaseContent
import com.fensanix.features.rewards.api.Reward
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asDateRange
import com.fensanix.framework.util.asVisibility
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.openUrl
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.distanceTo
import com.fensanix.mapping.ui.util.toLocation
import com.squareup.picasso.Picasso
import net.callumtaylor.geojson.Point
import kotlin.math.max

class WhatsOnDetailsActivity : BaseActivity() {
    /**
     * The binding is built by the delegate from a layout inflater; every view access in populateUi
     * goes through it.
     */
    override val binding: ActivityWhatsonDetailBinding by ViewBindingPropertyDelegate(this) { inflater ->
        ActivityWhatsonDetailBinding.inflate(inflater)
    }

    /**
     * Set only in onCreate; populateUi reads it with !!, so populateUi must run only after
     * onCreate's null check.
     */
    private var content: BaseContent? = null
    /**
     * Optional; without it the distance labels stay hidden, although the directions button can
     * still appear.
     */
    private var userLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayUp = true

        // Saved state is checked first; if it lacks the key, the launch intent's extra is used
        // instead.
        content = savedInstanceState?.getParcelable(EXTRA_CONTENT)
            ?: intent?.getParcelableExtra(EXTRA_CONTENT)
        userLocation = savedInstanceState?.getParcelable(EXTRA_USER_LOCATION)
            ?: intent?.getParcelableExtra(EXTRA_USER_LOCATION)
        // Finishing and returning before populateUi keeps the !! there from ever seeing null.
        if (null == content) {
            finish()
            return
        }
        populateUi()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not just on first creation.
        EventsTracker.currentPage(this)
    }

    private fun populateUi() {
        // A local val so that the type checks below smart-cast content to Reward, Event or
        // Attraction.
        val content = content!!
        title = str(if (content is Reward) R.string.rewards_title else R.string.events_and_attractions_title)

        // Event and any other non-Attraction, non-Reward type fall through to the event
        // placeholder.
        val placeholderResId = when (content) {
            is Attraction -> R.drawable.placeholder_attraction
            is Reward -> R.drawable.placeholder_reward
            else -> R.drawable.placeholder_event
        }
        // Precedence: an explicit description, then the unavailable text when there is no image
        // URL, then the generic image description.
        val imageContentDescription = if (content.imageContentDescription.isNotBlank()) content.imageContentDescription
        else if (content.imageUrl.isBlank()) str(R.string.content_description_attraction_image_unavailable)
        else str(R.string.content_description_attraction_image)

        binding.contentTitle.text = content.title
        binding.image.contentDescription = imageContentDescription

        // A blank imageUrl builds the request with load(-1) rather than a URL; in both cases the
        // type-specific placeholder is set.
        Picasso.with(this)
            .let { if (content.imageUrl.isNotBlank()) it.load(content.imageUrl) else it.load(-1) }
            .centerCrop()
            .fit()
            .placeholder(placeholderResId.resolveDrawable(this))
            .into(binding.image)


        // The body is trimmed before parsing and the resulting Spanned trimmed again, which drops
        // whitespace left over from leading or trailing block tags.
        @Suppress("DEPRECATION")
        val contentBody = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(content.body.trim(), Html.FROM_HTML_MODE_LEGACY, null, null)
        else
            Html.fromHtml(content.body.trim(), null, null))
            .trim()

        val expandTextView = binding.expandTextView
        // Fades from fully transparent, through alpha 144, to the opaque theme colour, so the
        // collapsed text's last lines blend into the background.
        val faderDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                R.attr.base1_primary.resolveColor(this).alpha(0),
                R.attr.base1_primary.resolveColor(this).alpha(144),
                R.attr.base1_primary.resolveColor(this)
            )
        )
        binding.textFade.background = faderDrawable

        // Without this movement method, links in the parsed HTML would render but could not be
        // tapped.
        binding.expandableText.movementMethod = LinkMovementMethod.getInstance()
        expandTextView.text = contentBody
        // The fade is visible only while the text is collapsed.
        expandTextView.setOnExpandStateChangeListener { _, isExpanded ->
            binding.textFade.visibility = (!isExpanded).asVisibility()
        }
        // Posted so it runs after layout; if the view is not collapsed at that point, the fade is
        // hidden.
        expandTextView.post {
            if (expandTextView.isCollapsed.not()) binding.textFade.visibility = View.GONE
        }

        // Both values are filled in by the type branches below and read later by the Get me here
        // handler.
        var location: Point? = null
        var title = content.title
        // Hidden by default; only the branches that have data make these visible.
        binding.getMeHere.visibility = View.GONE
        binding.eventDetailsContainer.visibility = View.GONE

        when (content) {
            is Reward -> {
                binding.distance.visibility = View.GONE
                location = content.location
                binding.area.text = content.summary
                binding.area.visibility = View.VISIBLE

                // A second business name is shown in the attraction row, with a distance only when
                // both the user location and the reward location are known.
                if (!content.business_2.isNullOrEmpty()) {
                    binding.eventDetailsContainer.visibility = View.VISIBLE
                    binding.attractionLayout.visibility = View.VISIBLE
                    binding.priceFromContainer.visibility = View.GONE
                    binding.dateLayout.visibility = View.GONE
                    binding.attractionTitle.text = content.business_2
                    binding.attractionDistance.visibility = View.GONE
                    userLocation?.let { userLocation ->
                        location?.let { location ->
                            val distance = location.distanceTo(userLocation)
                            binding.attractionDistance.text = distance.asDistanceString()
                            binding.attractionDistance.visibility = View.VISIBLE
                        }
                    }
                }
            }

            is Event -> {
                binding.distance.visibility = View.GONE
                binding.eventDetailsContainer.visibility = View.VISIBLE

                binding.date.text = (content.dateFrom to content.dateTo).asDateRange()

                binding.priceFromContainer.visibility = View.GONE
                // A null priceFrom leaves the price row hidden; "" shows the free label; a value
                // such as "5" is formatted into the "from" string.
                content.priceFrom?.let { priceFrom ->
                    binding.priceFrom.text = if (priceFrom.isEmpty()) {
                        str(R.string.events_price_free)
                    } else {
                        str(R.string.events_price_from, priceFrom)
                    }
                    binding.priceFromContainer.visibility = View.VISIBLE
                }

                when {
                    // A custom location wins over the attraction's; the attraction also supplies
                    // the title. If neither applies, location stays null, so no distance is shown
                    // and there is no Get me here button.
                    content.isLocationCustom && content.customLocation != null -> location =
                        content.customLocation!!
                    content.attraction != null -> {
                        title = content.attraction!!.title
                        location = content.attraction!!.location
                    }
                }

                // Overrides both the content and attraction titles, and so also becomes the
                // directions search term.
                if (content.alternateLocationTitle.isNotBlank())
                    title = content.alternateLocationTitle

                binding.attractionTitle.text = title
                userLocation?.let { userLocation ->
                    location?.let { location ->
                        val distance = location.distanceTo(userLocation)
                        binding.attractionDistance.text = distance.asDistanceString()
                        binding.attractionDistance.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // Shown only for an Attraction with accessibility entries; the click listener is
                // attached either way.
                binding.accessibilityList.visibility =
                    if (content is Attraction && content.accessibility.isNotEmpty()) View.VISIBLE else View.GONE
                binding.accessibilityList.setOnClickListener {
                    it.context.startActivity(Intent(
                        it.context,
                        AttractionAccessibilityListActivity::class.java
                    )
                        .also { intent ->
                            EventsTracker.tappedFacilities(this, content)
                            // The accessibility list screen receives the same content under
                            // EXTRA_CONTENT.
                            intent.putExtra(EXTRA_CONTENT, content)
                        })
                }

                location = content.location
                // In this branch the distance appears in the top distance label rather than in the
                // attraction row.
                binding.distance.visibility = if (userLocation != null) {
                    binding.distance.text = location!!.distanceTo(userLocation!!).asDistanceString()
                    View.VISIBLE
                } else View.GONE

                // Area text is shown only for an Attraction with a non-empty area.
                if (content is Attraction && content.getArea().isNotEmpty()) {
                    binding.area.text = content.getArea()
                    binding.area.visibility = View.VISIBLE
                }
            }
        }

        // Appears only when one of the branches above set a location.
        if (location != null) {
            binding.getMeHere.visibility = View.VISIBLE
            binding.getMeHere.setOnClickListener { view ->
                EventsTracker.tappedGetMeHere(this)
                val deviceLocation = location!!.toLocation()
                // A Reward searches by its first business value, falling back to the title; other
                // types use the title as it stands after the overrides above.
                val searchTerm = if (content is Reward) content.business.firstOrNull()?.value ?: title else title
                EventsConstants.directUserToLocation(searchTerm, deviceLocation)
            }
        }

        // The stub is inflated without attaching and then added by hand, so each link row is
        // appended after any rows already in the container.
        if (content.websiteUri.isNotBlank()) {
            val linkBinding = WhatsonLinkStubBinding.inflate(layoutInflater, binding.linksContainer, false)
                .apply {
                    linkTitle.text = str(R.string.events_visit_website)
                    root.setOnClickListener { v ->
                        EventsTracker.tappedWebsite(this@WhatsOnDetailsActivity, content)
                        content.websiteUri.openUrl(v.context)
                    }
                }
            binding.linksContainer.addView(linkBinding.root)
        }

        // One link row per video, in list order, each opening that video's uri.
        content.videos.forEach { video ->
            val videoBinding =
                WhatsonLinkStubBinding.inflate(layoutInflater, binding.linksContainer, false).apply {
                    linkTitle.text = video.title
                    root.setOnClickListener { view ->
                        EventsTracker.tappedLink(this@WhatsOnDetailsActivity, content, video.uri)
                        video.uri.openUrl(view.context)
                    }
                }
            binding.linksContainer.addView(videoBinding.root)
        }

        // The first translation tagged en-x-simple supplies the URL passed under the "link" extra.
        if (content.translations.any { it.lang == "en-x-simple" }) {
            binding.simpleText.visibility = View.VISIBLE
            binding.simpleText.setOnClickListener { view ->
                EventsTracker.tappedTranslation(this, content)
                val intent = Intent(view.context, TranslationViewActivity::class.java)
                intent.putExtra("link",
                    content.translations.first { it.lang == "en-x-simple" }
                        .url)
                startActivity(intent)
            }
        }

        // Parallax scroll of the header image
        binding.scroller.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.image.scrollY = -max(0, scrollY) + (scrollY * .25).toInt()
        })
    }

    /**
     * An Html.ImageGetter that loads each image in the HTML into a detached thumbnail view instead
     * of rendering it inline.
     */
    private class HtmlImageLoader(
        val activity: AppCompatActivity,
        var thumbContainer: ViewGroup
    ) : Html.ImageGetter {

        /**
         * Returns a 1x1 RGB_565 bitmap with zero bounds whatever the source, so the image span
         * takes up no space in the text. Only a non-null source triggers the thumbnail inflate and
         * Picasso load.
         */
        override fun getDrawable(source: String?): Drawable {
            if (source != null) {
                val binding = IncludeThumbnailBinding.inflate(
                    activity.layoutInflater,
                    thumbContainer,
                    false
                )
                Picasso.with(activity).load(source).into(binding.image)
            }

            val blank = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            return BitmapDrawable(activity.resources, blank).apply {
                setBounds(0, 0, 0, 0)
            }
        }

    }

    companion object {
        /**
         * Keys shared with launching callers; EXTRA_CONTENT is also used to pass content on to the
         * accessibility list screen.
         */
        const val EXTRA_CONTENT = "content"
        const val EXTRA_USER_LOCATION = "user_location"
    }
}
