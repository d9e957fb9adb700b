/*
 * Declares the data binding for the dialog_event_detail layout: a public final field for each view
 * that has an ID, plus one bindable EventItem variable. Its inflate and bind overloads all end in
 * the data binding library, which builds the concrete subclass for this layout ID, so callers hold
 * this abstract type. The concrete class implements setEventItem and, when it binds, copies the
 * item's event fields into a subset of the text views. The remaining titles, images, dividers and
 * layouts are only reached through these fields. Inflation can attach to a parent directly, unlike
 * the plain view bindings beside it.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.domain.model.feature.event.EventItem;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding for accessing the layouts
 */
public abstract class DialogEventDetailBinding extends ViewDataBinding {
  /**
   * The capacity image, title and text view stay empty after binding; callers must fill them
   * through these fields.
   */
  @NonNull
  public final ImageView capacityImage;

  @NonNull
  public final TextView capacityTextView;

  @NonNull
  public final TextView capacityTitle;

  /**
   * Exposed so the hosting dialog can attach a dismiss handler.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView connectTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView descriptionTitle;

  /**
   * The eleven divider fields are named by word rather than by layout order; the subclass maps
   * each one to its own slot in the bindings array.
   */
  @NonNull
  public final MaterialDivider dividerEight;

  @NonNull
  public final MaterialDivider dividerFive;

  @NonNull
  public final MaterialDivider dividerFour;

  @NonNull
  public final MaterialDivider dividerNew;

  @NonNull
  public final MaterialDivider dividerNine;

  @NonNull
  public final MaterialDivider dividerOne;

  @NonNull
  public final MaterialDivider dividerSeven;

  @NonNull
  public final MaterialDivider dividerSix;

  @NonNull
  public final MaterialDivider dividerTen;

  @NonNull
  public final MaterialDivider dividerThree;

  @NonNull
  public final MaterialDivider dividerTwo;

  @NonNull
  public final TextView earlierTextView;

  @NonNull
  public final TextView earlierTitle;

  @NonNull
  public final TextView endTextView;

  @NonNull
  public final TextView eventCreatorTextView;

  @NonNull
  public final TextView eventCreatorTitle;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final TextView eventNameTitle;

  @NonNull
  public final ImageView facilitiesImage;

  /**
   * Exposed as a group, so callers can show or hide the whole facilities row at once instead of
   * each of its views.
   */
  @NonNull
  public final LinearLayout facilitiesLayout;

  @NonNull
  public final TextView facilitiesTextView;

  @NonNull
  public final TextView facilitiesTitle;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView repeatEventTitle;

  @NonNull
  public final TextView repeatTextView;

  @NonNull
  public final TextView roomUserTextView;

  @NonNull
  public final TextView roomUserTitle;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeZoneTextView;

  @NonNull
  public final TextView timeZoneTitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected EventItem mEventItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 0, since EventItem is read only when binding runs.
   */
  protected DialogEventDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView capacityImage, @NonNull TextView capacityTextView,
      @NonNull TextView capacityTitle, @NonNull ImageButton closeButton,
      @NonNull TextView connectTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView descriptionTitle, @NonNull MaterialDivider dividerEight,
      @NonNull MaterialDivider dividerFive, @NonNull MaterialDivider dividerFour,
      @NonNull MaterialDivider dividerNew, @NonNull MaterialDivider dividerNine,
      @NonNull MaterialDivider dividerOne, @NonNull MaterialDivider dividerSeven,
      @NonNull MaterialDivider dividerSix, @NonNull MaterialDivider dividerTen,
      @NonNull MaterialDivider dividerThree, @NonNull MaterialDivider dividerTwo,
      @NonNull TextView earlierTextView, @NonNull TextView earlierTitle,
      @NonNull TextView endTextView, @NonNull TextView eventCreatorTextView,
      @NonNull TextView eventCreatorTitle, @NonNull TextView eventNameTextView,
      @NonNull TextView eventNameTitle, @NonNull ImageView facilitiesImage,
      @NonNull LinearLayout facilitiesLayout, @NonNull TextView facilitiesTextView,
      @NonNull TextView facilitiesTitle, @NonNull ImageView locationImage,
      @NonNull TextView locationTextView, @NonNull TextView locationTitle,
      @NonNull TextView repeatEventTitle, @NonNull TextView repeatTextView,
      @NonNull TextView roomUserTextView, @NonNull TextView roomUserTitle,
      @NonNull TextView startTextView, @NonNull ImageView timeImage, @NonNull TextView timeTitle,
      @NonNull TextView timeZoneTextView, @NonNull TextView timeZoneTitle,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capacityImage = capacityImage;
    this.capacityTextView = capacityTextView;
    this.capacityTitle = capacityTitle;
    this.closeButton = closeButton;
    this.connectTextView = connectTextView;
    this.descriptionTextView = descriptionTextView;
    this.descriptionTitle = descriptionTitle;
    this.dividerEight = dividerEight;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerNew = dividerNew;
    this.dividerNine = dividerNine;
    this.dividerOne = dividerOne;
    this.dividerSeven = dividerSeven;
    this.dividerSix = dividerSix;
    this.dividerTen = dividerTen;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.earlierTextView = earlierTextView;
    this.earlierTitle = earlierTitle;
    this.endTextView = endTextView;
    this.eventCreatorTextView = eventCreatorTextView;
    this.eventCreatorTitle = eventCreatorTitle;
    this.eventNameTextView = eventNameTextView;
    this.eventNameTitle = eventNameTitle;
    this.facilitiesImage = facilitiesImage;
    this.facilitiesLayout = facilitiesLayout;
    this.facilitiesTextView = facilitiesTextView;
    this.facilitiesTitle = facilitiesTitle;
    this.locationImage = locationImage;
    this.locationTextView = locationTextView;
    this.locationTitle = locationTitle;
    this.repeatEventTitle = repeatEventTitle;
    this.repeatTextView = repeatTextView;
    this.roomUserTextView = roomUserTextView;
    this.roomUserTitle = roomUserTitle;
    this.startTextView = startTextView;
    this.timeImage = timeImage;
    this.timeTitle = timeTitle;
    this.timeZoneTextView = timeZoneTextView;
    this.timeZoneTitle = timeZoneTitle;
    this.title = title;
  }

  /**
   * Implemented by the concrete subclass, which stores the item and schedules a rebind, so the
   * views update on the next frame rather than during this call.
   */
  public abstract void setEventItem(@Nullable EventItem eventItem);

  @Nullable
  public EventItem getEventItem() {
    return mEventItem;
  }

  @NonNull
  public static DialogEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is what the non-deprecated paths
    // expect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_event_detail, root,
   *     false, DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static DialogEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets the library choose the binding class for this
    // layout ID; attachToRoot is passed through unchanged.
    return ViewDataBinding.<DialogEventDetailBinding>inflateInternal(inflater, R.layout.dialog_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_event_detail, null, false,
   *     DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static DialogEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the parent overload but with no parent, so root layout params come from the layout
    // alone.
    return ViewDataBinding.<DialogEventDetailBinding>inflateInternal(inflater, R.layout.dialog_event_detail, null, false, component);
  }

  public static DialogEventDetailBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from dialog_event_detail, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static DialogEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID is passed so the library can check the view against this layout and build the
    // matching class; the result is cast to this type.
    return (DialogEventDetailBinding)bind(component, view, R.layout.dialog_event_detail);
  }
}
