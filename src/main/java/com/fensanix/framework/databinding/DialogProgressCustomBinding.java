/*
 * Inflates dialog_progress_custom and exposes its text view and progress bar on a LinearLayout
 * root. bind looks up the text first, then the progress bar, and stops at the first one missing,
 * naming that id in a NullPointerException. A root that is not a LinearLayout fails instead at the
 * cast in the constructor call.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;

public final class DialogProgressCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customProgressText;

  @NonNull
  public final ProgressBar progressBar;

  private DialogProgressCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customProgressText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.customProgressText = customProgressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; it is added to parent
    // only when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_progress_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that after a break it names the view not found; with both
    // views missing, only custom_progress_text is reported, because the search stops at the first.
    missingId: {
      id = R.id.custom_progress_text;
      TextView customProgressText = ViewBindings.findChildViewById(rootView, id);
      if (customProgressText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogProgressCustomBinding((LinearLayout) rootView, customProgressText,
          progressBar);
    }
    // Resolves the numeric id to its resource name so the exception text shows the layout's id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
