/*
 * Wraps an inflated week_item layout, a GridLayout root holding one TextView, so callers reach
 * both views through fields instead of repeated lookups. Both inflate overloads end in bind, which
 * checks for the required child and fails with that view's resource name if it is absent.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class WeekItemBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout weekLayout;

  @NonNull
  public final TextView weekTextView;

  private WeekItemBinding(@NonNull GridLayout rootView, @NonNull GridLayout weekLayout,
      @NonNull TextView weekTextView) {
    this.rootView = rootView;
    this.weekLayout = weekLayout;
    this.weekTextView = weekTextView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself rather than
    // the parent; attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the missing view's ID, which the code
    // after it turns into a resource name for the exception message.
    missingId: {
      // The root view must itself be a GridLayout, or this cast throws before any child lookup.
      GridLayout weekLayout = (GridLayout) rootView;

      id = R.id.week_text_view;
      TextView weekTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekTextView == null) {
        break missingId;
      }

      return new WeekItemBinding((GridLayout) rootView, weekLayout, weekTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
