/*
 * View binding for list_no_event_item, a layout whose root is a single TextView with no child
 * views to look up. inflate inflates it detached and adds it to the parent when asked, and bind
 * wraps the root.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaza.meetingpost.R;

public final class ListNoEventItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListNoEventItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNoEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNoEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_no_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNoEventItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail with a named message, even though the parameter is
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is not a TextView.
    return new ListNoEventItemBinding((TextView) rootView);
  }
}
