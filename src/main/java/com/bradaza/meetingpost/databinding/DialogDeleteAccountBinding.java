/*
 * Gives typed access to the dialog_delete_account layout, whose root is a ConstraintLayout that
 * holds a top action bar with an up button, a subtitle, a description, a divider and a
 * LinearLayout of buttons. The inflate overloads inflate the layout unattached, optionally add it
 * to a parent, and then call bind. bind resolves every child by ID in a fixed order, stopping at
 * the first ID that is missing. The result either holds all seven views or is never built, because
 * a missing view raises NullPointerException naming that ID. Callers then set texts and click
 * listeners through the public fields.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * A view binding for accessing the layouts
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
  /**
   * Assigned from the view passed to bind, cast to ConstraintLayout; a root of any other type
   * throws ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container around the action button, exposed on its own so callers can change the button
   * row as a whole.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The one MaterialButton this layout declares; bind requires it to be present.
   */
  @NonNull
  public final MaterialButton cayinLoginButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * A nested ConstraintLayout; upButton is looked up from the dialog root, not from this bar, so
   * bind finds it wherever it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout topActionBar;

  @NonNull
  public final ImageButton upButton;

  private DialogDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull MaterialButton cayinLoginButton,
      @NonNull TextView descriptionTextView, @NonNull MaterialDivider divider,
      @NonNull TextView subtitleTextView, @NonNull ConstraintLayout topActionBar,
      @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cayinLoginButton = cayinLoginButton;
    this.descriptionTextView = descriptionTextView;
    this.divider = divider;
    this.subtitleTextView = subtitleTextView;
    this.topActionBar = topActionBar;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root view, which bind needs;
    // attaching happens separately.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that breaking out leaves the first missing view's ID
    // available for the error; the lookup order runs from button_layout to up_button.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cayin_login_button;
      MaterialButton cayinLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cayinLoginButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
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

      // Runs only when all seven lookups returned a view, so every public field is non-null.
      return new DialogDeleteAccountBinding((ConstraintLayout) rootView, buttonLayout,
          cayinLoginButton, descriptionTextView, divider, subtitleTextView, topActionBar, upButton);
    }
    // getResourceName gives the readable package:type/entry name, so the exception message names
    // the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
