/*
 * Wraps the calendar header layout, whose root is a ConstraintLayout, and exposes only that root
 * because no child view is looked up. Each inflate call inflates the layout detached, attaches it
 * to the parent itself when asked, and then hands the view to bind.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradaza.meetingpost.R;

public final class LayoutCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutCalendarHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_header, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarHeaderBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null caller, so the check is explicit. A root that is not a
    // ConstraintLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCalendarHeaderBinding((ConstraintLayout) rootView);
  }
}
