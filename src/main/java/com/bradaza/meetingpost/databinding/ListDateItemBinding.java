/*
 * View binding for the list_date_item layout, whose root FrameLayout holds the day text view.
 * inflate inflates the layout without attaching it, adds it to the parent when asked, and then
 * hands the root to bind, which looks up the child and builds the binding.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class ListDateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dayLayout;

  @NonNull
  public final TextView dayTextView;

  private ListDateItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dayLayout, @NonNull TextView dayTextView) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.dayTextView = dayTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the root view itself is returned; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the day layout, so dayLayout and getRoot() return the same FrameLayout; a root
      // of any other type fails this cast.
      FrameLayout dayLayout = (FrameLayout) rootView;

      id = R.id.day_text_view;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      return new ListDateItemBinding((FrameLayout) rootView, dayLayout, dayTextView);
    }
    // Reached only through a break above, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
