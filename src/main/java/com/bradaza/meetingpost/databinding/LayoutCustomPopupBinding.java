/*
 * Holds typed references to a popup layout whose root is a CardView. The layout contains a button
 * row with month and year buttons, a divider and a RecyclerView. Each inflate call builds the
 * hierarchy detached from any parent, attaches it if asked, and passes it to bind. bind looks up
 * every required child by id in a fixed order and builds the binding only when all five are found.
 * The first missing id ends the search and becomes a NullPointerException that names that
 * resource.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutCustomPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton monthButton;

  @NonNull
  public final RecyclerView popupRecyclerView;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final MaterialButton yearButton;

  private LayoutCustomPopupBinding(@NonNull CardView rootView, @NonNull LinearLayout buttonLayout,
      @NonNull MaterialButton monthButton, @NonNull RecyclerView popupRecyclerView,
      @NonNull MaterialDivider topDivider, @NonNull MaterialButton yearButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.monthButton = monthButton;
    this.popupRecyclerView = popupRecyclerView;
    this.topDivider = topDivider;
    this.yearButton = yearButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while the inflated root,
    // not the parent, is returned; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_custom_popup, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break leaves this block before the return and goes to the error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.month_button;
      MaterialButton monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.popup_recycler_view;
      RecyclerView popupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      MaterialDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.year_button;
      MaterialButton yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root to be a CardView,
      // otherwise it throws ClassCastException.
      return new LayoutCustomPopupBinding((CardView) rootView, buttonLayout, monthButton,
          popupRecyclerView, topDivider, yearButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
