/*
 * Holds typed references to the favourites screen's views, looked up once by id in bind. Both
 * inflate overloads end in bind, and bind casts the root to LinearLayout. The included error
 * layout gets its own binding, so its inner views are reached through errorState rather than
 * through fields here.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.databinding.IncludeErrorStateBinding;
import com.fensanix.moose.R;

/**
 * View binding for the favourites list. The error state layout is included as error_state.
 */
public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final Button journeys;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button stops;

  @NonNull
  public final Button timetables;

  @NonNull
  public final LinearLayout widgetPromptContainer;

  /**
   * Private, so bind is the only way in, and bind passes a found view for every field.
   */
  private FragmentFavouritesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull TextView emptyBody, @NonNull IncludeErrorStateBinding errorState,
      @NonNull Button gotItButton, @NonNull Button journeys, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull Button stops, @NonNull Button timetables,
      @NonNull LinearLayout widgetPromptContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyBody = emptyBody;
    this.errorState = errorState;
    this.gotItButton = gotItButton;
    this.journeys = journeys;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.stops = stops;
    this.timetables = timetables;
    this.widgetPromptContainer = widgetPromptContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root tag are dropped, as the inflater has no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so root is the layout's own root
    // rather than the parent. attachToParent true therefore needs a non-null parent. Passing the
    // parent still lets the inflater build layout params from the root tag.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves
    // the id of the first view not found.
    missingId: {
      id = R.id.empty;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.error_state;
      // Kept as a plain View because it becomes the root handed to the included layout's own
      // binding.
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      // Binds the included layout right away, before the remaining lookups below.
      IncludeErrorStateBinding binding_errorState = IncludeErrorStateBinding.bind(errorState);

      id = R.id.got_it_button;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.journeys;
      Button journeys = ViewBindings.findChildViewById(rootView, id);
      if (journeys == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stops;
      Button stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      id = R.id.timetables;
      Button timetables = ViewBindings.findChildViewById(rootView, id);
      if (timetables == null) {
        break missingId;
      }

      id = R.id.widget_prompt_container;
      LinearLayout widgetPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetPromptContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentFavouritesBinding((LinearLayout) rootView, empty, emptyBody,
          binding_errorState, gotItButton, journeys, progressBar, recycler, stops, timetables,
          widgetPromptContainer);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
