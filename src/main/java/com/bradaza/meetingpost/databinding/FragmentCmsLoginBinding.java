/*
 * Gives typed access to the views of the fragment_cms_login layout, whose root is a FrameLayout.
 * The views are a login form made of account, password, address, port and protocol fields, a login
 * button, an image, an inner ConstraintLayout, a progress bar, and a top action bar with an up
 * button. inflate builds the tree and hands its root to bind. bind looks up the twelve child ids
 * one by one and returns an instance only when all exist; otherwise it throws, naming the first id
 * it could not find. The object keeps only these final references and no other state.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCmsLoginBinding implements ViewBinding {
/**
 * bind casts the received root to FrameLayout, so a layout whose root is another class fails
 * there.
 */
@NonNull
private final FrameLayout rootView;

/**
 * The text fields are held as TextInputLayout wrappers, not as the editable views inside them; the
 * typed text has to be read through each wrapper's getEditText().
 */
@NonNull
public final TextInputLayout accountTextField;

@NonNull
public final ImageView cmsLoginImageView;

@NonNull
public final ConstraintLayout cmsLoginLayout;

@NonNull
public final TextInputLayout ipDomainTextField;

@NonNull
public final Button loginButton;

@NonNull
public final TextInputLayout passwordTextField;

@NonNull
public final TextInputLayout portTextField;

/**
 * protocolTextField and protocolTextView are bound separately: the first is the TextInputLayout
 * wrapper and the second the AutoCompleteTextView, so suggestions and the chosen text go through
 * the latter.
 */
@NonNull
public final TextInputLayout protocolTextField;

@NonNull
public final AutoCompleteTextView protocolTextView;

/**
 * Required like every other field; a layout without status_progress_bar makes bind throw even
 * though the bar may only be shown while work is in progress.
 */
@NonNull
public final ProgressBar statusProgressBar;

@NonNull
public final ConstraintLayout topActionBar;

@NonNull
public final ImageButton upButton;

/**
 * Private, so instances come only from bind, which passes twelve views it has already checked for
 * null.
 */
private FragmentCmsLoginBinding(@NonNull FrameLayout rootView,
    @NonNull TextInputLayout accountTextField, @NonNull ImageView cmsLoginImageView,
    @NonNull ConstraintLayout cmsLoginLayout, @NonNull TextInputLayout ipDomainTextField,
    @NonNull Button loginButton, @NonNull TextInputLayout passwordTextField,
    @NonNull TextInputLayout portTextField, @NonNull TextInputLayout protocolTextField,
    @NonNull AutoCompleteTextView protocolTextView, @NonNull ProgressBar statusProgressBar,
    @NonNull ConstraintLayout topActionBar, @NonNull ImageButton upButton) {
  this.rootView = rootView;
  this.accountTextField = accountTextField;
  this.cmsLoginImageView = cmsLoginImageView;
  this.cmsLoginLayout = cmsLoginLayout;
  this.ipDomainTextField = ipDomainTextField;
  this.loginButton = loginButton;
  this.passwordTextField = passwordTextField;
  this.portTextField = portTextField;
  this.protocolTextField = protocolTextField;
  this.protocolTextView = protocolTextView;
  this.statusProgressBar = statusProgressBar;
  this.topActionBar = topActionBar;
  this.upButton = upButton;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentCmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to inflating with no parent and no attach.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentCmsLoginBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false leaves attaching to the explicit addView below while still giving the root
  // layout params from a non-null parent; attachToParent true requires that parent to be non-null.
  View root = inflater.inflate(R.layout.fragment_cms_login, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Lookups follow the alphabetical order of the ids; if both port_text_field and protocol_text_view
 * are missing, the message names port_text_field, since it is checked first and the block is left
 * at once.
 */
@NonNull
public static FragmentCmsLoginBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.account_text_field;
    TextInputLayout accountTextField = ViewBindings.findChildViewById(rootView, id);
    if (accountTextField == null) {
      break missingId;
    }

    id = R.id.cms_login_image_view;
    ImageView cmsLoginImageView = ViewBindings.findChildViewById(rootView, id);
    if (cmsLoginImageView == null) {
      break missingId;
    }

    id = R.id.cms_login_layout;
    ConstraintLayout cmsLoginLayout = ViewBindings.findChildViewById(rootView, id);
    if (cmsLoginLayout == null) {
      break missingId;
    }

    id = R.id.ip_domain_text_field;
    TextInputLayout ipDomainTextField = ViewBindings.findChildViewById(rootView, id);
    if (ipDomainTextField == null) {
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

    id = R.id.port_text_field;
    TextInputLayout portTextField = ViewBindings.findChildViewById(rootView, id);
    if (portTextField == null) {
      break missingId;
    }

    id = R.id.protocol_text_field;
    TextInputLayout protocolTextField = ViewBindings.findChildViewById(rootView, id);
    if (protocolTextField == null) {
      break missingId;
    }

    id = R.id.protocol_text_view;
    AutoCompleteTextView protocolTextView = ViewBindings.findChildViewById(rootView, id);
    if (protocolTextView == null) {
      break missingId;
    }

    id = R.id.status_progress_bar;
    ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (statusProgressBar == null) {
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

    // Every one of the twelve lookups succeeded before this point.
    return new FragmentCmsLoginBinding((FrameLayout) rootView, accountTextField, cmsLoginImageView,
        cmsLoginLayout, ipDomainTextField, loginButton, passwordTextField, portTextField,
        protocolTextField, protocolTextView, statusProgressBar, topActionBar, upButton);
  }
  // Message example: "Missing required view with ID:
  // com.bradaza.meetingpost:id/account_text_field" when the first lookup fails.
  String missingId = rootView.getResources().getResourceName(id);
  // Throwing instead of returning null keeps callers from ever holding a binding with unset
  // fields.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
