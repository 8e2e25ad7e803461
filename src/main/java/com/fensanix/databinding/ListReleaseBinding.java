/*
 * Holds typed references to the views of the list_release layout: a LinearLayout root with a
 * rating container and six TextViews for release and rating text. Callers go through inflate,
 * which inflates the layout and passes its root to bind, or call bind directly on a view that is
 * already inflated. bind resolves every child by ID once, so every field is set in the constructor
 * and never changes afterwards.
 */
package com.fensanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.R;

public final class ListReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingPrompt;

  @NonNull
  public final TextView ratingPromptTitle;

  @NonNull
  public final TextView releaseName;

  @NonNull
  public final TextView releaseNotes;

  @NonNull
  public final TextView releaseTitle;

  @NonNull
  public final TextView releaseTitleNew;

  private ListReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratingContainer, @NonNull TextView ratingPrompt,
      @NonNull TextView ratingPromptTitle, @NonNull TextView releaseName,
      @NonNull TextView releaseNotes, @NonNull TextView releaseTitle,
      @NonNull TextView releaseTitleNew) {
    this.rootView = rootView;
    this.ratingContainer = ratingContainer;
    this.ratingPrompt = ratingPrompt;
    this.ratingPromptTitle = ratingPromptTitle;
    this.releaseName = releaseName;
    this.releaseNotes = releaseNotes;
    this.releaseTitle = releaseTitle;
    this.releaseTitleNew = releaseTitleNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater returns
    // the parent rather than the inflated root, and bind would then search the wrong view; parent
    // is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.list_release, parent, false);
    // When attachToParent is true, parent must not be null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReleaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id always holds the ID being looked up at that moment, so after a break it names the view
      // that was missing.
      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_prompt;
      TextView ratingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ratingPrompt == null) {
        break missingId;
      }

      id = R.id.rating_prompt_title;
      TextView ratingPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptTitle == null) {
        break missingId;
      }

      id = R.id.release_name;
      TextView releaseName = ViewBindings.findChildViewById(rootView, id);
      if (releaseName == null) {
        break missingId;
      }

      id = R.id.release_notes;
      TextView releaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotes == null) {
        break missingId;
      }

      id = R.id.release_title;
      TextView releaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseTitle == null) {
        break missingId;
      }

      id = R.id.release_title_new;
      TextView releaseTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (releaseTitleNew == null) {
        break missingId;
      }

      // Reached only when all seven children were found; rootView must itself be a LinearLayout
      // for this cast to succeed.
      return new ListReleaseBinding((LinearLayout) rootView, ratingContainer, ratingPrompt,
          ratingPromptTitle, releaseName, releaseNotes, releaseTitle, releaseTitleNew);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message shows
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
