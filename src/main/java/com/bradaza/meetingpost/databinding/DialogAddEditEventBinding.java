package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.viewmodel.EventViewModel;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A (@link ViewDataBinding} class for the layout/dialog_add_edit_event.xml.
 *
 * @generated
 */
public abstract class DialogAddEditEventBinding extends ViewDataBinding {
  @NonNull
  public final MaterialSwitch allDaySwitch;

  @NonNull
  public final TextView allDayTextView;

  @NonNull
  public final TextInputLayout applyTextField;

  @NonNull
  public final AutoCompleteTextView applyTextView;

  @NonNull
  public final View blockView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputLayout capacityTextField;

  @NonNull
  public final AutoCompleteTextView capacityTextView;

  @NonNull
  public final TextInputLayout descriptionTextField;

  @NonNull
  public final View dividerDash;

  @NonNull
  public final MaterialDivider dividerFive;

  @NonNull
  public final MaterialDivider dividerFour;

  @NonNull
  public final MaterialDivider dividerOne;

  @NonNull
  public final TextInputLayout earlierTextField;

  @NonNull
  public final AutoCompleteTextView earlierTextView;

  @NonNull
  public final TextInputLayout endTextField;

  @NonNull
  public final AutoCompleteTextView endTextView;

  @NonNull
  public final TextInputLayout eventCreatorTextField;

  @NonNull
  public final TextInputLayout eventNameTextField;

  @NonNull
  public final ImageView facilitiesImage;

  @NonNull
  public final LinearLayout facilitiesLayout;

  @NonNull
  public final TextView facilitiesTextView;

  @NonNull
  public final TextView facilitiesTitle;

  @NonNull
  public final TextView filterRoomsTextView;

  @NonNull
  public final TextInputLayout fromTextField;

  @NonNull
  public final AutoCompleteTextView fromTextView;

  @NonNull
  public final TextInputLayout locationTextField;

  @NonNull
  public final AutoCompleteTextView locationTextView;

  @NonNull
  public final TextInputLayout repeatTextField;

  @NonNull
  public final AutoCompleteTextView repeatTextView;

  @NonNull
  public final TextView roomSetupTextView;

  @NonNull
  public final TextInputLayout roomUserTextField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView setupDetailsTextView;

  @NonNull
  public final TextInputLayout startTextField;

  @NonNull
  public final AutoCompleteTextView startTextView;

  @NonNull
  public final ProgressBar statusProgressBar;

  @NonNull
  public final TextInputLayout timezoneTextField;

  @NonNull
  public final AutoCompleteTextView timezoneTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextInputLayout toTextField;

  @NonNull
  public final AutoCompleteTextView toTextView;

  @Bindable
  protected EventViewModel mEventViewModel;

  protected DialogAddEditEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialSwitch allDaySwitch, TextView allDayTextView, TextInputLayout applyTextField,
      AutoCompleteTextView applyTextView, View blockView, Button cancelButton,
      TextInputLayout capacityTextField, AutoCompleteTextView capacityTextView,
      TextInputLayout descriptionTextField, View dividerDash, MaterialDivider dividerFive,
      MaterialDivider dividerFour, MaterialDivider dividerOne, TextInputLayout earlierTextField,
      AutoCompleteTextView earlierTextView, TextInputLayout endTextField,
      AutoCompleteTextView endTextView, TextInputLayout eventCreatorTextField,
      TextInputLayout eventNameTextField, ImageView facilitiesImage,
      LinearLayout facilitiesLayout, TextView facilitiesTextView, TextView facilitiesTitle,
      TextView filterRoomsTextView, TextInputLayout fromTextField,
      AutoCompleteTextView fromTextView, TextInputLayout locationTextField,
      AutoCompleteTextView locationTextView, TextInputLayout repeatTextField,
      AutoCompleteTextView repeatTextView, TextView roomSetupTextView,
      TextInputLayout roomUserTextField, Button saveButton, TextView setupDetailsTextView,
      TextInputLayout startTextField, AutoCompleteTextView startTextView,
      ProgressBar statusProgressBar, TextInputLayout timezoneTextField,
      AutoCompleteTextView timezoneTextView, TextView titleTextView,
      TextInputLayout toTextField, AutoCompleteTextView toTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDaySwitch = allDaySwitch;
    this.allDayTextView = allDayTextView;
    this.applyTextField = applyTextField;
    this.applyTextView = applyTextView;
    this.blockView = blockView;
    this.cancelButton = cancelButton;
    this.capacityTextField = capacityTextField;
    this.capacityTextView = capacityTextView;
    this.descriptionTextField = descriptionTextField;
    this.dividerDash = dividerDash;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.earlierTextField = earlierTextField;
    this.earlierTextView = earlierTextView;
    this.endTextField = endTextField;
    this.endTextView = endTextView;
    this.eventCreatorTextField = eventCreatorTextField;
    this.eventNameTextField = eventNameTextField;
    this.facilitiesImage = facilitiesImage;
    this.facilitiesLayout = facilitiesLayout;
    this.facilitiesTextView = facilitiesTextView;
    this.facilitiesTitle = facilitiesTitle;
    this.filterRoomsTextView = filterRoomsTextView;
    this.fromTextField = fromTextField;
    this.fromTextView = fromTextView;
    this.locationTextField = locationTextField;
    this.locationTextView = locationTextView;
    this.repeatTextField = repeatTextField;
    this.repeatTextView = repeatTextView;
    this.roomSetupTextView = roomSetupTextView;
    this.roomUserTextField = roomUserTextField;
    this.saveButton = saveButton;
    this.setupDetailsTextView = setupDetailsTextView;
    this.startTextField = startTextField;
    this.startTextView = startTextView;
    this.statusProgressBar = statusProgressBar;
    this.timezoneTextField = timezoneTextField;
    this.timezoneTextView = timezoneTextView;
    this.titleTextView = titleTextView;
    this.toTextField = toTextField;
    this.toTextView = toTextView;
  }

  public abstract void setEventViewModel(@Nullable EventViewModel viewModel);

  @Nullable
  public EventViewModel getEventViewModel() {
    return mEventViewModel;
  }

  @NonNull
  public static DialogAddEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddEditEventBinding>inflateInternal(inflater, R.layout.dialog_add_edit_event, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddEditEventBinding>inflateInternal(inflater, R.layout.dialog_add_edit_event, null, false, component);
  }

  public static DialogAddEditEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddEditEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddEditEventBinding)bind(component, view, R.layout.dialog_add_edit_event);
  }
}
