package com.fensanix.features.common.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the what's on rows; a plain holder shows the view as it is.
 */
open class WhatsOnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
