/*
 * Binds the list_topup_action_expand layout: a ConstraintLayout root with an expand text and an
 * arrow image. The inflate methods feed bind. bind requires both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

@SuppressWarnings("ALL")
public final class ListTopupActionExpandBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionExpand;

    @NonNull
    public final ImageView topupCategoryArrow;

    private ListTopupActionExpandBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionExpand, @NonNull ImageView topupCategoryArrow) {
        this.rootView = rootView;
        this.actionExpand = actionExpand;
        this.topupCategoryArrow = topupCategoryArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListTopupActionExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTopupActionExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the flag below; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.list_topup_action_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTopupActionExpandBinding bind(@NonNull View rootView) {
        int id;
        // action_expand is searched first; if it is missing, topup_category_arrow is never looked
        // up, so only the first absent id appears in the message.
        missingId: {
            id = R.id.action_expand;
            TextView actionExpand = ViewBindings.findChildViewById(rootView, id);
            if (actionExpand == null) {
                break missingId;
            }

            id = R.id.topup_category_arrow;
            ImageView topupCategoryArrow = ViewBindings.findChildViewById(rootView, id);
            if (topupCategoryArrow == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ListTopupActionExpandBinding((ConstraintLayout) rootView, actionExpand, topupCategoryArrow);
        }
        // Converts the id stored at the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
