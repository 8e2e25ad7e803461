/*
 * Holds typed references to the views of the activity_explore2 layout so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds each required child by ID in a fixed order and fails fast if one is absent, so
 * a returned binding always has every field filled. The tooltip section is exposed as its own
 * nested binding rather than as a raw view. All fields are final and set once in the private
 * constructor, so a binding never changes after creation.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.view.BlockDescendantsFrameLayout;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityExplore2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomBannerContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ConstraintLayout bottomExtras;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final FloatingActionButton currentLocation;

  /**
   * A nested binding for the included tooltip layout, not a view; its own fields give access to
   * the views inside it.
   */
  @NonNull
  public final IncludeTooltipExploreGpsBinding includeTooltipGps;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ConstraintLayout menuIconContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final BlockDescendantsFrameLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchFrame;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout toggleContainer;

  @NonNull
  public final ConstraintLayout toolbarFrame;

  @NonNull
  public final FrameLayout topBannerContainer;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Only bind calls this constructor, and only after every view has been found, so no argument
   * here is null.
   */
  private ActivityExplore2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomBannerContainer, @NonNull LinearLayout bottomContainer,
      @NonNull ConstraintLayout bottomExtras, @NonNull ImageView clearTextButton,
      @NonNull FloatingActionButton currentLocation,
      @NonNull IncludeTooltipExploreGpsBinding includeTooltipGps, @NonNull MapHolderView map,
      @NonNull AppCompatImageView menuIcon, @NonNull ConstraintLayout menuIconContainer,
      @NonNull LinearLayout middleContainer, @NonNull ConstraintLayout overlayContainer,
      @NonNull BlockDescendantsFrameLayout searchContainer, @NonNull EditText searchEditText,
      @NonNull ConstraintLayout searchFrame, @NonNull ImageView searchIcon,
      @NonNull LinearLayout toggleContainer, @NonNull ConstraintLayout toolbarFrame,
      @NonNull FrameLayout topBannerContainer, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.bottomBannerContainer = bottomBannerContainer;
    this.bottomContainer = bottomContainer;
    this.bottomExtras = bottomExtras;
    this.clearTextButton = clearTextButton;
    this.currentLocation = currentLocation;
    this.includeTooltipGps = includeTooltipGps;
    this.map = map;
    this.menuIcon = menuIcon;
    this.menuIconContainer = menuIconContainer;
    this.middleContainer = middleContainer;
    this.overlayContainer = overlayContainer;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchFrame = searchFrame;
    this.searchIcon = searchIcon;
    this.toggleContainer = toggleContainer;
    this.toolbarFrame = toolbarFrame;
    this.topBannerContainer = topBannerContainer;
    this.topContainer = topContainer;
  }

  /**
   * Returns the CoordinatorLayout the binding was built on; the covariant return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against any container. The caller must attach the returned root itself, for example via
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityExplore2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent still supplies layout
    // parameters for the root but the inflater returns the root itself rather than the parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_explore2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so when a view is missing and the block is left with
   * break, id still names the view that failed; the first absent view in this order is the one
   * reported. Throws NullPointerException naming that ID, and ClassCastException if a found view
   * or the root has a different type than declared.
   */
  @NonNull
  public static ActivityExplore2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_banner_container;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the ID, which is what each check below tests.
      FrameLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_extras;
      ConstraintLayout bottomExtras = ViewBindings.findChildViewById(rootView, id);
      if (bottomExtras == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.current_location;
      FloatingActionButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.include_tooltip_gps;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // IncludeTooltipExploreGpsBinding.bind, which builds the nested binding from it.
      View includeTooltipGps = ViewBindings.findChildViewById(rootView, id);
      if (includeTooltipGps == null) {
        break missingId;
      }
      IncludeTooltipExploreGpsBinding binding_includeTooltipGps = IncludeTooltipExploreGpsBinding.bind(includeTooltipGps);

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon_container;
      ConstraintLayout menuIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuIconContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      BlockDescendantsFrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_frame;
      ConstraintLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      LinearLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_frame;
      ConstraintLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      id = R.id.top_banner_container;
      FrameLayout topBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBannerContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast of rootView assumes the layout's
      // root element is a CoordinatorLayout.
      return new ActivityExplore2Binding((CoordinatorLayout) rootView, bottomBannerContainer,
          bottomContainer, bottomExtras, clearTextButton, currentLocation,
          binding_includeTooltipGps, map, menuIcon, menuIconContainer, middleContainer,
          overlayContainer, searchContainer, searchEditText, searchFrame, searchIcon,
          toggleContainer, toolbarFrame, topBannerContainer, topContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows the
    // missing view by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
