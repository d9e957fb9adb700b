/*
 * Gives typed access to the views of the fragment_gocayin_login layout, whose root is a
 * FrameLayout. The views are account and password fields, a login button, three MaterialButtons
 * for other sign-in choices, an image, an inner ConstraintLayout, and a hint row made of a
 * TextView between two MaterialDividers inside a LinearLayout. inflate creates the tree and passes
 * its root to bind. bind resolves the twelve ids in order and either returns an instance with all
 * of them or throws, naming the first absent id. Apart from these final references, the object
 * holds no state.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentGocayinLoginBinding implements ViewBinding {
/**
 * bind casts the received root to FrameLayout, so the layout's root must be of that class.
 */
@NonNull
private final FrameLayout rootView;

/**
 * Held as TextInputLayout wrappers; the entered account and password are reached through each
 * wrapper's getEditText().
 */
@NonNull
public final TextInputLayout accountTextField;

/**
 * appleLoginButton, facebookLoginButton and googleLoginButton are all MaterialButton; bind
 * requires each of them, so removing one from the layout makes every bind call throw.
 */
@NonNull
public final MaterialButton appleLoginButton;

/**
 * The two dividers and the hint text are required separately from their container
 * hintDividerLinearLayout, so each can be changed on its own but all four must exist.
 */
@NonNull
public final MaterialDivider endDivider;

@NonNull
public final MaterialButton facebookLoginButton;

@NonNull
public final ImageView gocayinLoginImageView;

@NonNull
public final ConstraintLayout gocayinLoginLayout;

@NonNull
public final MaterialButton googleLoginButton;

@NonNull
public final LinearLayout hintDividerLinearLayout;

@NonNull
public final TextView hintTextView;

@NonNull
public final Button loginButton;

@NonNull
public final TextInputLayout passwordTextField;

@NonNull
public final MaterialDivider startDivider;

/**
 * Private, so instances come only from bind, which passes twelve views it has already checked for
 * null.
 */
private FragmentGocayinLoginBinding(@NonNull FrameLayout rootView,
    @NonNull TextInputLayout accountTextField, @NonNull MaterialButton appleLoginButton,
    @NonNull MaterialDivider endDivider, @NonNull MaterialButton facebookLoginButton,
    @NonNull ImageView gocayinLoginImageView, @NonNull ConstraintLayout gocayinLoginLayout,
    @NonNull MaterialButton googleLoginButton, @NonNull LinearLayout hintDividerLinearLayout,
    @NonNull TextView hintTextView, @NonNull Button loginButton,
    @NonNull TextInputLayout passwordTextField, @NonNull MaterialDivider startDivider) {
  this.rootView = rootView;
  this.accountTextField = accountTextField;
  this.appleLoginButton = appleLoginButton;
  this.endDivider = endDivider;
  this.facebookLoginButton = facebookLoginButton;
  this.gocayinLoginImageView = gocayinLoginImageView;
  this.gocayinLoginLayout = gocayinLoginLayout;
  this.googleLoginButton = googleLoginButton;
  this.hintDividerLinearLayout = hintDividerLinearLayout;
  this.hintTextView = hintTextView;
  this.loginButton = loginButton;
  this.passwordTextField = passwordTextField;
  this.startDivider = startDivider;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentGocayinLoginBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to inflating with no parent, so nothing is attached and the root gets no parent
  // layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentGocayinLoginBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating unattached and then calling addView lets a non-null parent supply the root's layout
  // params; attachToParent true with a null parent fails at addView.
  View root = inflater.inflate(R.layout.fragment_gocayin_login, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Ids are checked alphabetically from account_text_field to start_divider; with both end_divider
 * and start_divider missing, end_divider is reported because it is checked third and the block
 * exits at the first miss.
 */
@NonNull
public static FragmentGocayinLoginBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.account_text_field;
    TextInputLayout accountTextField = ViewBindings.findChildViewById(rootView, id);
    if (accountTextField == null) {
      break missingId;
    }

    id = R.id.apple_login_button;
    MaterialButton appleLoginButton = ViewBindings.findChildViewById(rootView, id);
    if (appleLoginButton == null) {
      break missingId;
    }

    id = R.id.end_divider;
    MaterialDivider endDivider = ViewBindings.findChildViewById(rootView, id);
    if (endDivider == null) {
      break missingId;
    }

    id = R.id.facebook_login_button;
    MaterialButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
    if (facebookLoginButton == null) {
      break missingId;
    }

    id = R.id.gocayin_login_image_view;
    ImageView gocayinLoginImageView = ViewBindings.findChildViewById(rootView, id);
    if (gocayinLoginImageView == null) {
      break missingId;
    }

    id = R.id.gocayin_login_layout;
    ConstraintLayout gocayinLoginLayout = ViewBindings.findChildViewById(rootView, id);
    if (gocayinLoginLayout == null) {
      break missingId;
    }

    id = R.id.google_login_button;
    MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
    if (googleLoginButton == null) {
      break missingId;
    }

    id = R.id.hint_divider_linear_layout;
    LinearLayout hintDividerLinearLayout = ViewBindings.findChildViewById(rootView, id);
    if (hintDividerLinearLayout == null) {
      break missingId;
    }

    id = R.id.hint_text_view;
    TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
    if (hintTextView == null) {
      break missingId;
    }

    id = R.id.login_button;
    Button loginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginButton == null) {
      break missingId;
    }

    id = R.id.password_text_field;
    TextInputLayout passwordTextField = ViewBindings.findChildViewById(rootView, id);
    if (passwordTextField == null) {
      break missingId;
    }

    id = R.id.start_divider;
    MaterialDivider startDivider = ViewBindings.findChildViewById(rootView, id);
    if (startDivider == null) {
      break missingId;
    }

    // Reached only after all twelve lookups returned non-null views.
    return new FragmentGocayinLoginBinding((FrameLayout) rootView, accountTextField,
        appleLoginButton, endDivider, facebookLoginButton, gocayinLoginImageView,
        gocayinLoginLayout, googleLoginButton, hintDividerLinearLayout, hintTextView, loginButton,
        passwordTextField, startDivider);
  }
  // For example, a missing start divider gives "Missing required view with ID:
  // com.bradaza.meetingpost:id/start_divider".
  String missingId = rootView.getResources().getResourceName(id);
  // An exception here rather than a null return means no caller can receive a binding with unset
  // fields.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
