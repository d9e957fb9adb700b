/*
 * Gives typed access to the dialog_link_account layout, a ConstraintLayout root with two
 * MaterialButtons and a top action bar that holds an up button. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, then call bind. bind finds the four children
 * by ID in a fixed order and either returns a binding whose fields are all non-null or throws,
 * naming the first missing ID.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for accessing the layouts
 */
public final class DialogLinkAccountBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout; any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleCalendarButton;

  @NonNull
  public final MaterialButton teamsButton;

  /**
   * upButton is looked up from the dialog root rather than from this bar, so bind finds it at any
   * depth.
   */
  @NonNull
  public final ConstraintLayout topActionBar;

  @NonNull
  public final ImageButton upButton;

  private DialogLinkAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton googleCalendarButton, @NonNull MaterialButton teamsButton,
      @NonNull ConstraintLayout topActionBar, @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.googleCalendarButton = googleCalendarButton;
    this.teamsButton = teamsButton;
    this.topActionBar = topActionBar;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs; attaching
    // happens below if asked for.
    View root = inflater.inflate(R.layout.dialog_link_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that a break leaves the first missing view's ID
    // available; the order is the two buttons, then the bar, then the up button.
    missingId: {
      id = R.id.google_calendar_button;
      MaterialButton googleCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (googleCalendarButton == null) {
        break missingId;
      }

      id = R.id.teams_button;
      MaterialButton teamsButton = ViewBindings.findChildViewById(rootView, id);
      if (teamsButton == null) {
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

      // Only reached when all four views were found.
      return new DialogLinkAccountBinding((ConstraintLayout) rootView, googleCalendarButton,
          teamsButton, topActionBar, upButton);
    }
    // Converts the ID into its package:type/entry name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
