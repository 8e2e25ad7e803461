/*
 * Fills one About row from an AboutItem. The row becomes tappable only when the entry has its own
 * click listener. A tap records a row name with Tracker, notifies the adapter listener, runs the
 * entry's listener, and may then request a snackbar.
 */
package com.fensanix.features.about.ui.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.R
import com.fensanix.api.model.AboutItem
import com.fensanix.databinding.ListAboutItemBinding
import com.fensanix.features.about.ui.adapter.AboutAdapter
import com.fensanix.framework.util.asVisibility
import com.fensanix.framework.util.tracking.Tracker

class AboutItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListAboutItemBinding.bind(itemView)
    private val title: TextView = binding.aboutTitle
    private val highlight: TextView = binding.highlight
    private val additionalInfo: TextView = binding.aboutAdditionalInfo

    fun populate(aboutItem: AboutItem, listener: AboutAdapter.Listener? = null) {
        val context = itemView.context
        aboutItem.invalidate(context)
        itemView.id = aboutItem.id
        highlight.visibility = aboutItem.highlight.asVisibility()
        title.text = aboutItem.title
        // Only an empty string hides the extra text. A null value takes the else branch and leaves
        // the view visible.
        if (aboutItem.additionalInfo?.isEmpty() == true) {
            additionalInfo.visibility = View.GONE
        } else {
            additionalInfo.visibility = View.VISIBLE
            additionalInfo.text = aboutItem.additionalInfo
        }

        // RecyclerView reuses holders, so click and focus are cleared on every bind. Otherwise a
        // row without a listener could keep a previous entry's tappable state.
        itemView.isFocusable = false
        itemView.isClickable = false
        aboutItem.listener?.let { aboutListener ->
            itemView.isClickable = true
            itemView.isFocusable = true
            // The sign-out row is tracked under the fixed name "Logout". Every other row is
            // tracked under its title.
            itemView.setOnClickListener { v ->
                val itemName = if (aboutItem.id == R.id.about_sign_out) {
                    "Logout"
                } else {
                    aboutItem.title
                }
                Tracker.tappedAboutItem(itemView.context, itemName)

                // The adapter hears of the tap before the entry's own action runs.
                listener?.itemClicked()
                aboutListener.onClick(v)
                // A snackbar needs showSnackbar set and non-empty text. positiveSnackbar is passed
                // through as the positive flag.
                if (aboutItem.showSnackbar) {
                    aboutItem.snackbarText?.let {
                        if (it.isNotEmpty()) {
                            listener?.showSnackbar(aboutItem.positiveSnackbar, aboutItem.snackbarText!!)
                        }
                    }
                }
            }
        }
    }
}
