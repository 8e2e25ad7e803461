/*
 * Binds the list_journey_charges layout, whose CardView root holds a charge text, a date text, a
 * date header ConstraintLayout and a LinearLayout container. inflate creates the view tree and
 * hands it to bind. bind checks the four ids in a fixed order and builds the binding only when all
 * are found. The binding keeps only the views it found, so callers read and change them through
 * the public fields.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListJourneyChargesBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView charge;

    @NonNull
    public final LinearLayout chargesContainer;

    @NonNull
    public final TextView date;

    @NonNull
    public final ConstraintLayout dateHeaderContainer;

    private ListJourneyChargesBinding(@NonNull CardView rootView, @NonNull TextView charge, @NonNull LinearLayout chargesContainer, @NonNull TextView date, @NonNull ConstraintLayout dateHeaderContainer) {
        this.rootView = rootView;
        this.charge = charge;
        this.chargesContainer = chargesContainer;
        this.date = date;
        this.dateHeaderContainer = dateHeaderContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListJourneyChargesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListJourneyChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the layout params here; whether the view joins it is decided
        // by attachToParent on the next lines.
        View root = inflater.inflate(R.layout.list_journey_charges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListJourneyChargesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run charge, charges_container, date, date_header_container, and id always holds
        // the one being searched; if both date and date_header_container are missing, the message
        // names date.
        missingId: {
            id = R.id.charge;
            TextView charge = ViewBindings.findChildViewById(rootView, id);
            if (charge == null) {
                break missingId;
            }

            id = R.id.charges_container;
            LinearLayout chargesContainer = ViewBindings.findChildViewById(rootView, id);
            if (chargesContainer == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.date_header_container;
            ConstraintLayout dateHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateHeaderContainer == null) {
                break missingId;
            }

            // Casting to CardView requires the layout's root to be a CardView; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new ListJourneyChargesBinding((CardView) rootView, charge, chargesContainer, date, dateHeaderContainer);
        }
        // getResourceName turns the numeric id into its full resource name, so the
        // NullPointerException message names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
