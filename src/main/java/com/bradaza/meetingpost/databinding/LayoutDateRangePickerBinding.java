/*
 * Holds typed references to a date range picker layout whose root is a LinearLayout. It wraps a
 * content ConstraintLayout with title and range TextViews, a divider, a weekday RecyclerView and a
 * range calendar RecyclerView. inflate produces the view detached, optionally attaches it, and
 * calls bind. bind resolves the six required ids one after another and builds the binding only if
 * all are present. A missing one produces a NullPointerException naming it.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutDateRangePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout datePickerContent;

  @NonNull
  public final RecyclerView rangeCalendarRecyclerView;

  @NonNull
  public final TextView rangeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final RecyclerView weekRecyclerView;

  private LayoutDateRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout datePickerContent,
      @NonNull RecyclerView rangeCalendarRecyclerView, @NonNull TextView rangeTextView,
      @NonNull TextView titleTextView, @NonNull MaterialDivider topDivider,
      @NonNull RecyclerView weekRecyclerView) {
    this.rootView = rootView;
    this.datePickerContent = datePickerContent;
    this.rangeCalendarRecyclerView = rangeCalendarRecyclerView;
    this.rangeTextView = rangeTextView;
    this.titleTextView = titleTextView;
    this.topDivider = topDivider;
    this.weekRecyclerView = weekRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment is handled by the
    // branch below.
    View root = inflater.inflate(R.layout.layout_date_range_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateRangePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the failed view's id.
    missingId: {
      id = R.id.date_picker_content;
      ConstraintLayout datePickerContent = ViewBindings.findChildViewById(rootView, id);
      if (datePickerContent == null) {
        break missingId;
      }

      id = R.id.range_calendar_recycler_view;
      RecyclerView rangeCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rangeCalendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.range_text_view;
      TextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // top_divider is also an id in the popup layout. Lookups are confined to this root's
      // descendants, so each binding gets its own divider.
      id = R.id.top_divider;
      MaterialDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // week_recycler_view is also used by the date picker layout; the search here is scoped to
      // this root in the same way.
      id = R.id.week_recycler_view;
      RecyclerView weekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      // All six views exist at this point; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new LayoutDateRangePickerBinding((LinearLayout) rootView, datePickerContent,
          rangeCalendarRecyclerView, rangeTextView, titleTextView, topDivider, weekRecyclerView);
    }
    // Converts the failed id into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
