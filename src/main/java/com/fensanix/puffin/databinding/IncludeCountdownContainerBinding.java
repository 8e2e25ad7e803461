/*
 * Binds a countdown layout of eleven text views. There is a value and a title for each of days,
 * hours, minutes and seconds, and a separator after days, hours and minutes. Unlike the other
 * bindings here, its inflate always adds the layout into a required parent and then binds that
 * parent. After inflate, the binding's root is therefore the parent view, not a view from the
 * layout. bind looks the eleven views up in order and throws a NullPointerException naming the
 * first absent id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class IncludeCountdownContainerBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; after inflate, that is the
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysSeparator;

  @NonNull
  public final TextView daysTitle;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView hoursSeparator;

  @NonNull
  public final TextView hoursTitle;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesSeparator;

  @NonNull
  public final TextView minutesTitle;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView secondsTitle;

  private IncludeCountdownContainerBinding(@NonNull View rootView, @NonNull TextView days,
      @NonNull TextView daysSeparator, @NonNull TextView daysTitle, @NonNull TextView hours,
      @NonNull TextView hoursSeparator, @NonNull TextView hoursTitle, @NonNull TextView minutes,
      @NonNull TextView minutesSeparator, @NonNull TextView minutesTitle,
      @NonNull TextView seconds, @NonNull TextView secondsTitle) {
    this.rootView = rootView;
    this.days = days;
    this.daysSeparator = daysSeparator;
    this.daysTitle = daysTitle;
    this.hours = hours;
    this.hoursSeparator = hoursSeparator;
    this.hoursTitle = hoursTitle;
    this.minutes = minutes;
    this.minutesSeparator = minutesSeparator;
    this.minutesTitle = minutesTitle;
    this.seconds = seconds;
    this.secondsTitle = secondsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload and no attach flag, so this layout can only be inflated
   * into an existing parent.
   */
  @NonNull
  public static IncludeCountdownContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation is not enforced at runtime. A null parent
    // fails here with the message parent, rather than later inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views under parent and returns parent, so its
    // result is not needed.
    inflater.inflate(R.layout.include_countdown_container, parent);
    // Binding parent means every lookup searches all of parent's descendants, not just the views
    // just inflated.
    return bind(parent);
  }

  /**
   * Can be called directly on a view that already contains the countdown views. No cast is made,
   * so a root of any view type is accepted.
   */
  @NonNull
  public static IncludeCountdownContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the exception, with id still holding the failing id.
    missingId: {
      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.days_separator;
      TextView daysSeparator = ViewBindings.findChildViewById(rootView, id);
      if (daysSeparator == null) {
        break missingId;
      }

      id = R.id.days_title;
      TextView daysTitle = ViewBindings.findChildViewById(rootView, id);
      if (daysTitle == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hours_separator;
      TextView hoursSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hoursSeparator == null) {
        break missingId;
      }

      id = R.id.hours_title;
      TextView hoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (hoursTitle == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutes_separator;
      TextView minutesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (minutesSeparator == null) {
        break missingId;
      }

      id = R.id.minutes_title;
      TextView minutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (minutesTitle == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.seconds_title;
      TextView secondsTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondsTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, which matches the plain View type of the root field.
      return new IncludeCountdownContainerBinding(rootView, days, daysSeparator, daysTitle, hours,
          hoursSeparator, hoursTitle, minutes, minutesSeparator, minutesTitle, seconds,
          secondsTitle);
    }
    // Reached only through a break. The id named is the first absent one in lookup order, starting
    // with days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
