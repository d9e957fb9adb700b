/*
 * Gives typed access to the views of the dialog_date_range_picker layout, whose root is a
 * LinearLayout holding a divider, cancel, close and OK buttons and a DateRangePicker. Each inflate
 * overload inflates the layout without attaching it, optionally adds it to a parent, and then
 * hands the root to bind. bind looks up each child by ID in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find. Callers show getRoot and wire
 * listeners through the public fields.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.ui.components.datepicker.component.DateRangePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding for accessing the layouts
 */
public final class DialogDateRangePickerBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the root to LinearLayout, so a layout with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as the app's DateRangePicker class, so its own methods can be called without a cast.
   */
  @NonNull
  public final DateRangePicker dateRangePicker;

  @NonNull
  public final MaterialButton okButton;

  private DialogDateRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialDivider bottomDivider, @NonNull MaterialButton cancelButton,
      @NonNull ImageButton closeButton, @NonNull DateRangePicker dateRangePicker,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.dateRangePicker = dateRangePicker;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_date_range_picker, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateRangePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID for the message below; the order is divider, cancel, close, picker, OK.
    missingId: {
      id = R.id.bottom_divider;
      MaterialDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.date_range_picker;
      DateRangePicker dateRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateRangePicker == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view.
      return new DialogDateRangePickerBinding((LinearLayout) rootView, bottomDivider, cancelButton,
          closeButton, dateRangePicker, okButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // ok_button is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
