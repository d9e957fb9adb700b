/*
 * Wraps the dialog_facilities layout so callers reach its list, top bar and up button through
 * typed fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * resolves each child once and fails fast with the missing view's resource name, while getRoot
 * hands back the layout's ConstraintLayout.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class DialogFacilitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView facilitiesRecyclerView;

  @NonNull
  public final ConstraintLayout topActionBar;

  @NonNull
  public final ImageButton upButton;

  private DialogFacilitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView facilitiesRecyclerView, @NonNull ConstraintLayout topActionBar,
      @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.facilitiesRecyclerView = facilitiesRecyclerView;
    this.topActionBar = topActionBar;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached and the caller must add it wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; the parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_facilities, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacilitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.facilities_recycler_view;
      RecyclerView facilitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      ConstraintLayout topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new DialogFacilitiesBinding((ConstraintLayout) rootView, facilitiesRecyclerView,
          topActionBar, upButton);
    }
    // Reached only through a break above, so id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
