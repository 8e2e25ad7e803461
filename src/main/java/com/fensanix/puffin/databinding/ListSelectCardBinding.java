/*
 * Binds the list_select_card layout: a RelativeLayout root with a card details text, a card icon
 * and a status text. Both inflate methods lead to bind. bind finds the three children by id and
 * either returns a complete binding or throws with the first missing id's resource name.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListSelectCardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cardDetails;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView statusBubble;

    private ListSelectCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardDetails, @NonNull ImageView cardIcon, @NonNull TextView statusBubble) {
        this.rootView = rootView;
        this.cardDetails = cardDetails;
        this.cardIcon = cardIcon;
        this.statusBubble = statusBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSelectCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps attachment under the caller's flag; a true flag with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.list_select_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSelectCardBinding bind(@NonNull View rootView) {
        int id;
        // Search order is card_details, card_icon, status_bubble; id is set before each search, so
        // a break carries out the first id that was not found.
        missingId: {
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

            id = R.id.status_bubble;
            TextView statusBubble = ViewBindings.findChildViewById(rootView, id);
            if (statusBubble == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // three children were found.
            return new ListSelectCardBinding((RelativeLayout) rootView, cardDetails, cardIcon, statusBubble);
        }
        // The numeric id becomes its resource name, so the NullPointerException message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
