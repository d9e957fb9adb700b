/*
 * Gives typed access to the views of the dialog_operate_event layout: a close button, yes and no
 * buttons, a title, and a radio group with three radio buttons. Callers get an instance only
 * through inflate or bind. inflate builds the view tree and hands its root to bind, which looks up
 * every required child by id and throws if any is absent. As a result, every field of a returned
 * object is non-null and refers to a view inside the same tree.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class DialogOperateEventBinding implements ViewBinding {
/**
 * Root of the bound tree, returned by getRoot; bind casts the view it receives to
 * ConstraintLayout, so a root of another class fails there with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each public field is final and set once by the private constructor with a view that bind has
 * already found, so callers can use it without null checks.
 */
@NonNull
public final ImageButton closeButton;

@NonNull
public final Button noButton;

@NonNull
public final RadioButton operateAfter;

@NonNull
public final RadioButton operateAll;

@NonNull
public final RadioButton operateCurrent;

@NonNull
public final RadioGroup operateRadioGroup;

@NonNull
public final TextView titleTextView;

@NonNull
public final Button yesButton;

/**
 * Private, so instances come only from bind; it stores its arguments unchecked because bind passes
 * only views it has found.
 */
private DialogOperateEventBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageButton closeButton, @NonNull Button noButton,
    @NonNull RadioButton operateAfter, @NonNull RadioButton operateAll,
    @NonNull RadioButton operateCurrent, @NonNull RadioGroup operateRadioGroup,
    @NonNull TextView titleTextView, @NonNull Button yesButton) {
  this.rootView = rootView;
  this.closeButton = closeButton;
  this.noButton = noButton;
  this.operateAfter = operateAfter;
  this.operateAll = operateAll;
  this.operateCurrent = operateCurrent;
  this.operateRadioGroup = operateRadioGroup;
  this.titleTextView = titleTextView;
  this.yesButton = yesButton;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogOperateEventBinding inflate(@NonNull LayoutInflater inflater) {
  // Equivalent to passing no parent: the root gets no layout params from a parent and is attached
  // nowhere.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogOperateEventBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false even when a parent is given lets the inflater build the root's layout params
  // from that parent while the attach is done by hand below; attachToParent true needs a non-null
  // parent, since addView is called on it.
  View root = inflater.inflate(R.layout.dialog_operate_event, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Lookups run in alphabetical order of the ids, and the first miss stops the search; with both
 * no_button and yes_button absent, the exception names no_button, which is checked second.
 */
@NonNull
public static DialogOperateEventBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  missingId: {
    id = R.id.close_button;
    ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      break missingId;
    }

    id = R.id.no_button;
    Button noButton = ViewBindings.findChildViewById(rootView, id);
    if (noButton == null) {
      break missingId;
    }

    id = R.id.operate_after;
    RadioButton operateAfter = ViewBindings.findChildViewById(rootView, id);
    if (operateAfter == null) {
      break missingId;
    }

    id = R.id.operate_all;
    RadioButton operateAll = ViewBindings.findChildViewById(rootView, id);
    if (operateAll == null) {
      break missingId;
    }

    id = R.id.operate_current;
    RadioButton operateCurrent = ViewBindings.findChildViewById(rootView, id);
    if (operateCurrent == null) {
      break missingId;
    }

    id = R.id.operate_radio_group;
    RadioGroup operateRadioGroup = ViewBindings.findChildViewById(rootView, id);
    if (operateRadioGroup == null) {
      break missingId;
    }

    id = R.id.title_text_view;
    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      break missingId;
    }

    id = R.id.yes_button;
    Button yesButton = ViewBindings.findChildViewById(rootView, id);
    if (yesButton == null) {
      break missingId;
    }

    // Reached only when all eight lookups succeeded.
    return new DialogOperateEventBinding((ConstraintLayout) rootView, closeButton, noButton,
        operateAfter, operateAll, operateCurrent, operateRadioGroup, titleTextView, yesButton);
  }
  // getResourceName returns "package:type/entry", e.g. "com.bradaza.meetingpost:id/close_button"
  // when the first lookup fails.
  String missingId = rootView.getResources().getResourceName(id);
  // Throwing here instead of returning null means a caller of bind or inflate never receives a
  // partly bound object.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
