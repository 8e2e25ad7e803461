/*
 * Binds the list_journey_charges_header layout: a ConstraintLayout root under which are found a
 * CardView, an expiry text, two number texts (one of them named hidden), icon and highlight
 * images, and a swap ConstraintLayout. The two inflate methods share one path that ends in bind,
 * and bind also works alone for a view inflated elsewhere. bind resolves all seven children before
 * it calls the private constructor, so no partly bound instance can exist.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListJourneyChargesHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView cardExpiry;

    @NonNull
    public final ImageView cardHighlight;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardNumber;

    /**
     * A separate view from cardNumber; this class sets neither, so showing one or the other is up
     * to the code holding the binding.
     */
    @NonNull
    public final TextView cardNumberHidden;

    @NonNull
    public final ConstraintLayout swap;

    private ListJourneyChargesHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull TextView cardExpiry, @NonNull ImageView cardHighlight, @NonNull ImageView cardIcon, @NonNull TextView cardNumber, @NonNull TextView cardNumberHidden, @NonNull ConstraintLayout swap) {
        this.rootView = rootView;
        this.card = card;
        this.cardExpiry = cardExpiry;
        this.cardHighlight = cardHighlight;
        this.cardIcon = cardIcon;
        this.cardNumber = cardNumber;
        this.cardNumberHidden = cardNumberHidden;
        this.swap = swap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListJourneyChargesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListJourneyChargesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; addView below attaches only when the
        // flag is true, and a null parent with a true flag throws there.
        View root = inflater.inflate(R.layout.list_journey_charges_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListJourneyChargesHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in the order card, card_expiry, card_highlight, card_icon,
        // card_number, card_number_hidden, swap; each stores its id first, so if both card_icon
        // and swap are absent, the message names card_icon.
        missingId: {
            id = R.id.card;
            // Assigning the generic result to a CardView variable casts it, so a view with this id
            // but another class fails with ClassCastException rather than the missing-view
            // message.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.card_expiry;
            TextView cardExpiry = ViewBindings.findChildViewById(rootView, id);
            if (cardExpiry == null) {
                break missingId;
            }

            id = R.id.card_highlight;
            ImageView cardHighlight = ViewBindings.findChildViewById(rootView, id);
            if (cardHighlight == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.card_number;
            TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.card_number_hidden;
            TextView cardNumberHidden = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberHidden == null) {
                break missingId;
            }

            id = R.id.swap;
            ConstraintLayout swap = ViewBindings.findChildViewById(rootView, id);
            if (swap == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found, so a wrong
            // root type surfaces only in a layout that is otherwise complete.
            return new ListJourneyChargesHeaderBinding((ConstraintLayout) rootView, card, cardExpiry, cardHighlight, cardIcon, cardNumber, cardNumberHidden, swap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
