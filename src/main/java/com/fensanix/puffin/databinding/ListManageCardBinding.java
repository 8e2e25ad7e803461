/*
 * Binds the list_manage_card layout: a CardView root holding a card details text, an icon, a
 * status text, default and delete TextViews, a divider and a ConstraintLayout Barrier. inflate
 * builds the tree and passes it to bind. bind finds the seven children by id and constructs the
 * binding only when every one is present; otherwise it throws, naming the first missing id. The
 * class only holds the views, and its users set their text and listeners.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListManageCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final Barrier cardBarrier;

    @NonNull
    public final TextView cardDetails;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView defaultButton;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView statusBubble;

    private ListManageCardBinding(@NonNull CardView rootView, @NonNull Barrier cardBarrier, @NonNull TextView cardDetails, @NonNull ImageView cardIcon, @NonNull TextView defaultButton, @NonNull TextView deleteButton, @NonNull View divider, @NonNull TextView statusBubble) {
        this.rootView = rootView;
        this.cardBarrier = cardBarrier;
        this.cardDetails = cardDetails;
        this.cardIcon = cardIcon;
        this.defaultButton = defaultButton;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.statusBubble = statusBubble;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListManageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; the flag below decides attachment, and a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_manage_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListManageCardBinding bind(@NonNull View rootView) {
        int id;
        // The order here decides which id is reported: if card_icon and status_bubble are both
        // missing, only card_icon reaches the message, because the search stops at the first
        // failure.
        missingId: {
            id = R.id.card_barrier;
            Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
            if (cardBarrier == null) {
                break missingId;
            }

            id = R.id.card_details;
            TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardDetails == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.default_button;
            TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
            if (defaultButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.status_bubble;
            TextView statusBubble = ViewBindings.findChildViewById(rootView, id);
            if (statusBubble == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ListManageCardBinding((CardView) rootView, cardBarrier, cardDetails, cardIcon, defaultButton, deleteButton, divider, statusBubble);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
