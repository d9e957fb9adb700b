/*
 * Gives typed access to the views of the dialog_time_picker layout: hour and minute NumberPickers,
 * a colon TextView, a title, a Guideline, and cancel and OK MaterialButtons. inflate builds the
 * tree from that layout and passes its root to bind. bind resolves each child id in turn and
 * either returns a fully populated instance or throws, naming the first absent id. The object
 * holds no state beyond these final view references.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;

public final class DialogTimePickerBinding implements ViewBinding {
/**
 * bind casts the received root to ConstraintLayout, so the layout's root must be of that class.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final MaterialButton cancelButton;

@NonNull
public final TextView colonOne;

/**
 * The Guideline is required like any visible view: bind fails if guideline_one is missing, even
 * though a Guideline only serves as a ConstraintLayout anchor.
 */
@NonNull
public final Guideline guidelineOne;

/**
 * The binding sets no range or value on either picker; any minimum, maximum or starting value must
 * come from the layout or from the caller.
 */
@NonNull
public final NumberPicker hourPicker;

@NonNull
public final NumberPicker minutePicker;

@NonNull
public final MaterialButton okButton;

@NonNull
public final TextView titleTextView;

/**
 * Private, so instances come only from bind, which passes views it has already checked for null.
 */
private DialogTimePickerBinding(@NonNull ConstraintLayout rootView,
    @NonNull MaterialButton cancelButton, @NonNull TextView colonOne,
    @NonNull Guideline guidelineOne, @NonNull NumberPicker hourPicker,
    @NonNull NumberPicker minutePicker, @NonNull MaterialButton okButton,
    @NonNull TextView titleTextView) {
  this.rootView = rootView;
  this.cancelButton = cancelButton;
  this.colonOne = colonOne;
  this.guidelineOne = guidelineOne;
  this.hourPicker = hourPicker;
  this.minutePicker = minutePicker;
  this.okButton = okButton;
  this.titleTextView = titleTextView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to inflating with no parent and no attach.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is given only so the root gets matching layout params; attaching waits for the
  // explicit addView, which requires a non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * The ids are checked alphabetically, from cancel_button to title_text_view; if both pickers are
 * missing, hour_picker is reported because it is checked before minute_picker.
 */
@NonNull
public static DialogTimePickerBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.cancel_button;
    MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      break missingId;
    }

    id = R.id.colon_one;
    TextView colonOne = ViewBindings.findChildViewById(rootView, id);
    if (colonOne == null) {
      break missingId;
    }

    id = R.id.guideline_one;
    Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
    if (guidelineOne == null) {
      break missingId;
    }

    id = R.id.hour_picker;
    NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
    if (hourPicker == null) {
      break missingId;
    }

    id = R.id.minute_picker;
    NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
    if (minutePicker == null) {
      break missingId;
    }

    id = R.id.ok_button;
    MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
    if (okButton == null) {
      break missingId;
    }

    id = R.id.title_text_view;
    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      break missingId;
    }

    // All seven children were found at this point.
    return new DialogTimePickerBinding((ConstraintLayout) rootView, cancelButton, colonOne,
        guidelineOne, hourPicker, minutePicker, okButton, titleTextView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
