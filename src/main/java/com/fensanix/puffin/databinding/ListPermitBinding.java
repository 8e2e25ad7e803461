/*
 * Binds the list_permit layout and exposes activation, coverage and expiry texts, a
 * PassengerClassesView, and the root itself as content. inflate produces the tree and hands it to
 * bind. bind resolves each child by id and throws, naming the first one missing; content needs no
 * lookup because it is the root.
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

import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.PassengerClassesView;

@SuppressWarnings("ALL")
public final class ListPermitBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activation;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView coverage;

    @NonNull
    public final TextView expiry;

    @NonNull
    public final PassengerClassesView passengerClasses;

    private ListPermitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activation, @NonNull ConstraintLayout content, @NonNull TextView coverage, @NonNull TextView expiry, @NonNull PassengerClassesView passengerClasses) {
        this.rootView = rootView;
        this.activation = activation;
        this.content = content;
        this.coverage = coverage;
        this.expiry = expiry;
        this.passengerClasses = passengerClasses;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListPermitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPermitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching waits for the flag, and a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_permit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPermitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activation;
            TextView activation = ViewBindings.findChildViewById(rootView, id);
            if (activation == null) {
                break missingId;
            }

            // This cast runs after activation is found and before coverage is searched, so a root
            // that is not a ConstraintLayout throws ClassCastException at this point.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.coverage;
            TextView coverage = ViewBindings.findChildViewById(rootView, id);
            if (coverage == null) {
                break missingId;
            }

            id = R.id.expiry;
            TextView expiry = ViewBindings.findChildViewById(rootView, id);
            if (expiry == null) {
                break missingId;
            }

            id = R.id.passenger_classes;
            PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
            if (passengerClasses == null) {
                break missingId;
            }

            // rootView and content are passed as the same reference, so changing one changes the
            // other.
            return new ListPermitBinding((ConstraintLayout) rootView, activation, content, coverage, expiry, passengerClasses);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
