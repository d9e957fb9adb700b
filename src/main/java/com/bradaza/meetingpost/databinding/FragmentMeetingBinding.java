/*
 * Binds the fragment_meeting layout, giving typed access to eleven named views and the FrameLayout
 * root. The views include a DatePicker from the app's own components and several Material widgets.
 * Inflation and binding follow one path: inflate builds the tree, and bind looks up each view by
 * ID before the private constructor stores them in final fields. A caller that already holds an
 * inflated tree calls bind directly.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.ui.components.datepicker.component.DatePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMeetingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is declared as FrameLayout because bind casts the
   * root to that type before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final TextView listTitleTextView;

  @NonNull
  public final ConstraintLayout meetingMainContent;

  @NonNull
  public final RecyclerView meetingRecyclerView;

  @NonNull
  public final CoordinatorLayout meetingView;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView refreshTextView;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final ProgressBar statusProgressBar;

  private FragmentMeetingBinding(@NonNull FrameLayout rootView, @NonNull DatePicker datePicker,
      @NonNull FloatingActionButton floatingButton, @NonNull TextView listTitleTextView,
      @NonNull ConstraintLayout meetingMainContent, @NonNull RecyclerView meetingRecyclerView,
      @NonNull CoordinatorLayout meetingView, @NonNull ImageButton refreshButton,
      @NonNull LinearLayout refreshLayout, @NonNull TextView refreshTextView,
      @NonNull MaterialButton selectButton, @NonNull ProgressBar statusProgressBar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.floatingButton = floatingButton;
    this.listTitleTextView = listTitleTextView;
    this.meetingMainContent = meetingMainContent;
    this.meetingRecyclerView = meetingRecyclerView;
    this.meetingView = meetingView;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.refreshTextView = refreshTextView;
    this.selectButton = selectButton;
    this.statusProgressBar = statusProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Attaching through
    // inflate would return the parent instead of the layout root, and bind would then look up IDs
    // against the wrong view.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error path. id is overwritten before each lookup, so it always names the view being
    // searched.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so only that one is
      // reported even if several are missing. With no date_picker, none of the other ten lookups
      // happen.
      id = R.id.date_picker;
      // findChildViewById searches below the root and returns null when no view carries the ID.
      // The result is assigned to the declared type without a check of its own, so a view of
      // another class under this ID causes a ClassCastException.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.floating_button;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.list_title_text_view;
      TextView listTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTitleTextView == null) {
        break missingId;
      }

      id = R.id.meeting_main_content;
      ConstraintLayout meetingMainContent = ViewBindings.findChildViewById(rootView, id);
      if (meetingMainContent == null) {
        break missingId;
      }

      id = R.id.meeting_recycler_view;
      RecyclerView meetingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecyclerView == null) {
        break missingId;
      }

      id = R.id.meeting_view;
      CoordinatorLayout meetingView = ViewBindings.findChildViewById(rootView, id);
      if (meetingView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_text_view;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }

      id = R.id.select_button;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast requires the layout root to
      // be a FrameLayout.
      return new FragmentMeetingBinding((FrameLayout) rootView, datePicker, floatingButton,
          listTitleTextView, meetingMainContent, meetingRecyclerView, meetingView, refreshButton,
          refreshLayout, refreshTextView, selectButton, statusProgressBar);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: com.bradaza.meetingpost:id/date_picker". The failure surfaces as a
    // NullPointerException, so that is the type a caller has to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
