package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter

/**
 * A row of the favourites list; rows reach the adapter's delete listener through adapter.
 */
abstract class FavouriteViewHolder(itemView: View, val adapter: FavouritesAdapter) :
    RecyclerView.ViewHolder(itemView)
