/*
 * Holds typed references to the three child views of the list_journey_charge_item_bubble layout
 * under its ConstraintLayout root: a data value text, a label and a StatusTextView. Callers either
 * inflate the layout through one of the inflate methods, which both end in bind, or pass an
 * already inflated view straight to bind. bind finds every child by id before any instance is
 * built, so a returned binding always has all fields set.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListJourneyChargeItemBubbleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dataValue;

    @NonNull
    public final TextView label;

    @NonNull
    public final StatusTextView statusValue;

    private ListJourneyChargeItemBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dataValue, @NonNull TextView label, @NonNull StatusTextView statusValue) {
        this.rootView = rootView;
        this.dataValue = dataValue;
        this.label = label;
        this.statusValue = statusValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListJourneyChargeItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListJourneyChargeItemBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets parent still supply layout params,
        // while attachment follows the caller's flag; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.list_journey_charge_item_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListJourneyChargeItemBubbleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so after a break id names the first missing view
        // in this order, and the code below turns it into a resource name for the exception
        // message.
        missingId: {
            id = R.id.data_value;
            TextView dataValue = ViewBindings.findChildViewById(rootView, id);
            if (dataValue == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.status_value;
            StatusTextView statusValue = ViewBindings.findChildViewById(rootView, id);
            if (statusValue == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ListJourneyChargeItemBubbleBinding((ConstraintLayout) rootView, dataValue, label, statusValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
