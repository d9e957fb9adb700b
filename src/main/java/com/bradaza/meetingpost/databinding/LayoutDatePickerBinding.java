/*
 * Holds typed references to a date picker layout whose root is a LinearLayout. The layout has a
 * header ConstraintLayout, previous and next month ImageButtons, today and year-month
 * MaterialButtons, and two RecyclerViews for weekdays and calendar days. inflate creates the
 * hierarchy detached, attaches it when asked, and passes it to bind. bind searches the root's
 * descendants for each of the seven ids in a fixed order and constructs the binding only when
 * every one is present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ConstraintLayout meetingHeader;

  @NonNull
  public final ImageButton nextMonthButton;

  @NonNull
  public final ImageButton prevMonthButton;

  @NonNull
  public final MaterialButton todayButton;

  @NonNull
  public final RecyclerView weekRecyclerView;

  @NonNull
  public final MaterialButton yearMonthButton;

  private LayoutDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarRecyclerView, @NonNull ConstraintLayout meetingHeader,
      @NonNull ImageButton nextMonthButton, @NonNull ImageButton prevMonthButton,
      @NonNull MaterialButton todayButton, @NonNull RecyclerView weekRecyclerView,
      @NonNull MaterialButton yearMonthButton) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
    this.meetingHeader = meetingHeader;
    this.nextMonthButton = nextMonthButton;
    this.prevMonthButton = prevMonthButton;
    this.todayButton = todayButton;
    this.weekRecyclerView = weekRecyclerView;
    this.yearMonthButton = yearMonthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false uses the parent for layout params without attaching,
    // which keeps the returned root the picker itself.
    View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if a caller asks to attach without giving a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in id-name order, not layout order. So if both today_button and
    // year_month_button are missing, the message names today_button, because it is checked first.
    missingId: {
      id = R.id.calendar_recycler_view;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      // A nested view is still found, because the lookup searches all descendants of the root and
      // not only its direct children.
      id = R.id.meeting_header;
      ConstraintLayout meetingHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingHeader == null) {
        break missingId;
      }

      id = R.id.next_month_button;
      ImageButton nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.prev_month_button;
      ImageButton prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      id = R.id.today_button;
      MaterialButton todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      id = R.id.week_recycler_view;
      RecyclerView weekRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekRecyclerView == null) {
        break missingId;
      }

      id = R.id.year_month_button;
      MaterialButton yearMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthButton == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out. The cast needs a LinearLayout root,
      // otherwise it throws ClassCastException.
      return new LayoutDatePickerBinding((LinearLayout) rootView, calendarRecyclerView,
          meetingHeader, nextMonthButton, prevMonthButton, todayButton, weekRecyclerView,
          yearMonthButton);
    }
    // Builds the exception text from the resource name of whichever id was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
