/*
 * Keeps the user's tickets in one sorted backing list and shows them in a RecyclerView, with an
 * optional feedback prompt row after the tickets. Assigning items copies and sorts the new tickets
 * into that single ArrayList and refreshes the whole list. The prompt row is a FeedbackItem posing
 * as a UserTicket so it can share the list, and dismissing it removes it from the same backing
 * list.
 */
package com.fensanix.features.tickets.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.puffin.R
import com.fensanix.puffin.util.UserTicketComparator
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * A wallet of all the tickets owned by the user
 */
class UserTicketListAdapter @Inject constructor(
    val feedbackPrefs: FeedbackPromptPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing ArrayList is created once and reused, because the setter and the feedback
     * callback both cast it to ArrayList and change it in place; the getter always returns this
     * same instance.
     */
    var items: List<UserTicket> = ArrayList()
        set(value) {
            (field as ArrayList<UserTicket>).apply {
                clear()
                addAll(value)

                // Sorting runs before the prompt is added, so the FeedbackItem always ends up
                // last, after every ticket.
                sortWith(UserTicketComparator())

                // show feedback item when there's a list of user tickets and
                // feedback prefs say show
                if (field.isNotEmpty() && feedbackPrefs.showPrompt()) {
                    add(FeedbackItem())
                }
            }
            // A full refresh is used because the whole list is replaced and may have gained or
            // lost the prompt row.
            notifyDataSetChanged()
        }

    // View types: 0 = ticket, 1 = feedback prompt
    override fun getItemViewType(position: Int) = when (items[position]) {
        is FeedbackItem -> 1
        is UserTicket -> 0
        else -> error("Invalid item type ${items[position]}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> UserTicketViewHolder(parent.inflate(R.layout.list_user_ticket))
        // Dismissing the prompt removes FeedbackItem from the backing list directly, not through
        // the items setter, so tickets are not re-sorted and the prompt preference is not checked
        // again until items is next assigned.
        1 -> FeedbackViewHolder(
            parent.inflate(R.layout.list_feedback),
            actionComplete = {
                (items as ArrayList<UserTicket>).removeAll { it is FeedbackItem }
                notifyDataSetChanged()
            }
        )
        else -> error("Invalid view holder $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is UserTicketViewHolder -> holder.bind(items[position])
            is FeedbackViewHolder -> holder.populate()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Used to prompt the passenger to provide feedback on the app
     */
    class FeedbackItem : UserTicket(
        id = "",
        expiry = DateTime(),
        activationDate = null,
        purchaseDate = DateTime(),
        purchaseExpiry = null,
        purchasePrice = 0,
        originalQuantity = 0,
        remainingQuantity = 0
    ) {
        /**
         * FeedbackItem extends UserTicket with empty and zero fields only so it fits in the ticket
         * list; it writes a single int so its parcel form is never empty.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder value; the item carries no data
            out.writeInt(1)
        }

        /**
         * The creator restores no state and always returns a fresh FeedbackItem, because the item
         * holds nothing worth keeping.
         */
        class Creator : Parcelable.Creator<FeedbackItem> {
            override fun createFromParcel(parcel: Parcel): FeedbackItem {
                // Consume the placeholder value
                parcel.readInt()

                return FeedbackItem()
            }

            override fun newArray(size: Int): Array<FeedbackItem?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * lookup expects to find the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<FeedbackItem> = Creator()
        }
    }
}
