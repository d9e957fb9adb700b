/*
 * Binds the dialog_webview layout, whose root is a LinearLayout, to a WebView, a progress bar, a
 * top action bar ConstraintLayout, an up ImageButton and a title TextView. inflate creates the
 * tree and passes its root to bind. bind checks the five ids in turn and either builds an instance
 * holding all of them or throws, naming the first absent id.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class DialogWebviewBinding implements ViewBinding {
/**
 * getRoot returns this LinearLayout, so a caller adding the dialog's content uses the root's class
 * and not ConstraintLayout as in the other dialogs here.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ProgressBar statusProgressBar;

@NonNull
public final TextView titleTextView;

/**
 * Typed as ConstraintLayout; if the view with this id is of another class, the assignment in bind
 * fails with ClassCastException instead of returning null.
 */
@NonNull
public final ConstraintLayout topActionBar;

@NonNull
public final ImageButton upButton;

/**
 * Looked up through the id webView, the one camelCase id in this file, so renaming it in the
 * layout must keep that exact spelling.
 */
@NonNull
public final WebView webView;

private DialogWebviewBinding(@NonNull LinearLayout rootView,
    @NonNull ProgressBar statusProgressBar, @NonNull TextView titleTextView,
    @NonNull ConstraintLayout topActionBar, @NonNull ImageButton upButton,
    @NonNull WebView webView) {
  this.rootView = rootView;
  this.statusProgressBar = statusProgressBar;
  this.titleTextView = titleTextView;
  this.topActionBar = topActionBar;
  this.upButton = upButton;
  this.webView = webView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to inflating with no parent, so the root gets no parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating without attaching and then calling addView keeps the parent's layout params on the
  // root; attachToParent true with a null parent fails at addView.
  View root = inflater.inflate(R.layout.dialog_webview, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Ids are tried in alphabetical order, status_progress_bar first and webView last, so only the
 * first missing one appears in the exception.
 */
@NonNull
public static DialogWebviewBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.status_progress_bar;
    ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (statusProgressBar == null) {
      break missingId;
    }

    id = R.id.title_text_view;
    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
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

    id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      break missingId;
    }

    // Only reached after all five lookups returned non-null views.
    return new DialogWebviewBinding((LinearLayout) rootView, statusProgressBar, titleTextView,
        topActionBar, upButton, webView);
  }
  // For example, a missing progress bar yields "com.bradaza.meetingpost:id/status_progress_bar"
  // in the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
