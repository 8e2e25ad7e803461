/*
 * Binds one price-option row of the top-up layout: the cost, a frequency label, an icon, a main
 * radio label and a sub text, with a barrier laid out around the cost. inflate builds the row and
 * defers to bind. bind finds all six children in a fixed order and reports the first absent one by
 * name. The resulting object only holds the references; reading or changing the row's text is left
 * to callers.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class StubTopupPriceOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cost;

  /**
   * Held as a field although a Barrier only guides layout; bind still fails if it is missing.
   */
  @NonNull
  public final Barrier costBarrier;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final TextView subText;

  private StubTopupPriceOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cost,
      @NonNull Barrier costBarrier, @NonNull TextView frequency, @NonNull ImageView icon,
      @NonNull TextView radioText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.cost = cost;
    this.costBarrier = costBarrier;
    this.frequency = frequency;
    this.icon = icon;
    this.radioText = radioText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTopupPriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTopupPriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent but left unattached; the attachToParent branch does
    // the attaching.
    View root = inflater.inflate(R.layout.stub_topup_price_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTopupPriceOptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_barrier;
      // As with every lookup here, the generic result is cast on assignment, so a cost_barrier id
      // on a view that is not a Barrier throws ClassCastException instead of breaking out.
      Barrier costBarrier = ViewBindings.findChildViewById(rootView, id);
      if (costBarrier == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radio_text;
      TextView radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a wrong
      // root type surfaces after the id checks.
      return new StubTopupPriceOptionBinding((ConstraintLayout) rootView, cost, costBarrier,
          frequency, icon, radioText, subText);
    }
    // Example: a row lacking icon passes cost, cost_barrier and frequency, breaks at icon, and the
    // message ends with id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
