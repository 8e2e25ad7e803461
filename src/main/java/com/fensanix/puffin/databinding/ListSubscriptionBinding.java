/*
 * Binds the list_subscription layout: a FrameLayout root holding an actionCancel ConstraintLayout,
 * cancel label and cancel body texts, a caution text, a divider, a next label, a price, a
 * StatusTextView status bubble and a title. inflate produces the tree, and bind resolves all nine
 * children in declaration order, building the binding only when each one exists. A missing child
 * stops the search at once and raises a NullPointerException that names that child's resource. A
 * child of the wrong class fails with ClassCastException instead.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListSubscriptionBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout actionCancel;

    @NonNull
    public final TextView cancelBody;

    @NonNull
    public final TextView cancelLabel;

    @NonNull
    public final TextView cautionText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nextLabel;

    @NonNull
    public final TextView price;

    @NonNull
    public final StatusTextView statusBubble;

    @NonNull
    public final TextView title;

    private ListSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout actionCancel, @NonNull TextView cancelBody, @NonNull TextView cancelLabel, @NonNull TextView cautionText, @NonNull View divider, @NonNull TextView nextLabel, @NonNull TextView price, @NonNull StatusTextView statusBubble, @NonNull TextView title) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.cancelBody = cancelBody;
        this.cancelLabel = cancelLabel;
        this.cautionText = cautionText;
        this.divider = divider;
        this.nextLabel = nextLabel;
        this.price = price;
        this.statusBubble = statusBubble;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only; attaching happens below when the flag
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.list_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups run from action_cancel through title, and id is updated before each one; if
        // next_label and title are both absent, the message names next_label.
        missingId: {
            id = R.id.action_cancel;
            ConstraintLayout actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) {
                break missingId;
            }

            id = R.id.cancel_body;
            TextView cancelBody = ViewBindings.findChildViewById(rootView, id);
            if (cancelBody == null) {
                break missingId;
            }

            id = R.id.cancel_label;
            TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
            if (cancelLabel == null) {
                break missingId;
            }

            id = R.id.caution_text;
            TextView cautionText = ViewBindings.findChildViewById(rootView, id);
            if (cautionText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.next_label;
            TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
            if (nextLabel == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.status_bubble;
            StatusTextView statusBubble = ViewBindings.findChildViewById(rootView, id);
            if (statusBubble == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException even though
            // every child was found.
            return new ListSubscriptionBinding((FrameLayout) rootView, actionCancel, cancelBody, cancelLabel, cautionText, divider, nextLabel, price, statusBubble, title);
        }
        // getResourceName maps the stored id to its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
