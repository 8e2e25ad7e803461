/*
 * Binds a top-up category to a list row: its texts, colours, optional logo image and a click that
 * opens that category's top-ups. Colours come from the category when present and from theme
 * attributes otherwise. A feature flag decides whether a tinted ticket logo and slice image
 * appear. Each view whose state depends on the category is set again on every bind, because
 * RecyclerView reuses holders across rows.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupsCategoryBinding
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.squareup.picasso.Picasso

open class TopupCategoryViewHolder(itemView: View) :
	RecyclerView.ViewHolder(itemView) {

    private val binding = ListTopupsCategoryBinding.bind(itemView)

	private val title = binding.topupCategoryName
	private val description = binding.topupCategoryDescription
	private val categoryLogo = binding.topupCategoryLogo
	private val ticketLogo = binding.ticketLogo
	private val slice = binding.slice
	private val arrow = binding.topupCategoryArrow

	private val background = binding.background

	open fun bind(
		category: TopupCategory,
		root: Boolean = false,
		fromGift: Boolean = false
    ) {
		title.text = category.title
		description.text = category.description

        val isTopupCategorySliceTicketLogoEnabled = PuffinConstants.topupCategorySliceTicketLogoEnabled

        // Hidden first so that a recycled row does not keep them when the flag is off.
        ticketLogo.setVisible(false)
        slice.setVisible(false)

        if (isTopupCategorySliceTicketLogoEnabled) {

            // The secondary background colour tints both images, and without it the theme's accent
            // colour is used. Color.parseColor throws IllegalArgumentException on a string it
            // cannot parse.
            val backgroundColor = if (category.colors.secondaryBackground != null)
                Color.parseColor(category.colors.secondaryBackground)
            else
                resolveColor(R.attr.accent_primary, itemView.context)

            ticketLogo.setImageDrawable(itemView.context.getDrawable(
                R.drawable.ic_nav_tickets,
                backgroundColor
            ))

            slice.setImageDrawable(itemView.context.getDrawable(
                R.drawable.slice,
                backgroundColor
            ))

            ticketLogo.setVisible(true)
            slice.setVisible(true)

        }


		val contentColor : Int
		// With category colours, the theme's base1 drawable is tinted with the parsed background
		// and the text uses the foreground colour. Otherwise the untinted drawable and the theme
		// text colour apply. The !! requires base1 to resolve to a drawable.
		if( category.colors.isNotEmpty() ){
			val backgroundColor = Color.parseColor( category.colors.background).asColorStateList( true )
			val backgroundResource = R.attr.base1.resolveRes(itemView.context)
			val background = resolveDrawable( backgroundResource, itemView.context )!!
			background.setTintList( backgroundColor )
			this.background.background = background
			contentColor = Color.parseColor( category.colors.foreground )
		}else {
			val backgroundResource = R.attr.base1.resolveRes(itemView.context)
			val background = resolveDrawable(backgroundResource, itemView.context)
			this.background.background = background
			contentColor = R.attr.text_base1_primary.resolveInt(itemView.context)
		}

		// The same content colour tints the chevron, so the text and the arrow match.
		title.setTextColor( contentColor )
		description.setTextColor( contentColor )
		arrow.setImageDrawable(itemView.context.getDrawable(
			R.drawable.ic_chevron_right,
			contentColor
		))

		// The title shows by default. When the category has a logo, the image replaces the title,
		// and the title becomes the logo's content description.
		title.setVisible(true)
		categoryLogo.setVisible(false)

		category.getLogo()?.also {
			Picasso.with( itemView.context )
				.load( it )
				.into( categoryLogo )
			categoryLogo.contentDescription = category.title
            title.setVisible(false)
			categoryLogo.setVisible(true)
		}

		itemView.setOnClickListener{ view ->
			PuffinTracker.viewedTicketList( view.context, category )
			// The intent is built from the category's href and the fromGift flag passed to bind.
			val intent = view.context.puffinComponent().ticketsUiModule()
                .createTopupsIntent( view.context, category.href, fromGift )
			view.context.startActivity( intent )
		}
	}

}
