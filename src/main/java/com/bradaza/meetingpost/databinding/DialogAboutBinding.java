package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

/**
 * A (@link ViewBinding} class for the layout/dialog_about.xml.
 *
 * @generated
 */
public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The backing field for the {@link #appVersionTextView}.
   */
  @NonNull
  public final TextView appVersionTextView;

  /**
   * The backing field for the {@link #appVersionTitle}.
   */
  @NonNull
  public final TextView appVersionTitle;

  /**
   * The backing field for the {@link #licenseNumberTextView}.
   */
  @NonNull
  public final TextView licenseNumberTextView;

  /**
   * The backing field for the {@link #licenseNumberTitle}.
   */
  @NonNull
  public final TextView licenseNumberTitle;

  /**
   * The backing field for the {@link #serialNumberTextView}.
   */
  @NonNull
  public final TextView serialNumberTextView;

  /**
   * The backing field for the {@link #serialNumberTitle}.
   */
  @NonNull
  public final TextView serialNumberTitle;

  /**
   * The backing field for the {@link #topActionBar}.
   */
  @NonNull
  public final ConstraintLayout topActionBar;

  /**
   * The backing field for the {@link #upButton}.
   */
  @NonNull
  public final ImageButton upButton;

  private DialogAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull TextView appVersionTitle,
      @NonNull TextView licenseNumberTextView, @NonNull TextView licenseNumberTitle,
      @NonNull TextView serialNumberTextView, @NonNull TextView serialNumberTitle,
      @NonNull ConstraintLayout topActionBar, @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.appVersionTitle = appVersionTitle;
    this.licenseNumberTextView = licenseNumberTextView;
    this.licenseNumberTitle = licenseNumberTitle;
    this.serialNumberTextView = serialNumberTextView;
    this.serialNumberTitle = serialNumberTitle;
    this.topActionBar = topActionBar;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_version_text_view;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.app_version_title;
      TextView appVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTitle == null) {
        break missingId;
      }

      id = R.id.license_number_text_view;
      TextView licenseNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberTextView == null) {
        break missingId;
      }

      id = R.id.license_number_title;
      TextView licenseNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberTitle == null) {
        break missingId;
      }

      id = R.id.serial_number_text_view;
      TextView serialNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTextView == null) {
        break missingId;
      }

      id = R.id.serial_number_title;
      TextView serialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTitle == null) {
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

      return new DialogAboutBinding((ConstraintLayout) rootView, appVersionTextView, appVersionTitle,
          licenseNumberTextView, licenseNumberTitle, serialNumberTextView, serialNumberTitle,
          topActionBar, upButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
