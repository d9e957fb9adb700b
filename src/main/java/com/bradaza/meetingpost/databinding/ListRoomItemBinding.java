/*
 * View binding for list_room_item: bind looks up the room name, the room type and the nested
 * time-item RecyclerView under a LinearLayout root, and fails if any of them is absent. inflate
 * inflates the layout detached, adds it to the parent when asked, and passes the root to bind.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class ListRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomType;

  @NonNull
  public final RecyclerView timeItemRecyclerView;

  private ListRoomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView roomName, @NonNull TextView roomType, @NonNull RecyclerView timeItemRecyclerView) {
    this.rootView = rootView;
    this.roomName = roomName;
    this.roomType = roomType;
    this.timeItemRecyclerView = timeItemRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first missing view breaks out with id still holding its
    // resource id, so only that view is named in the error. For example, if room_type is absent,
    // the message names room_type and the recycler view is never searched.
    missingId: {
      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_type;
      TextView roomType = ViewBindings.findChildViewById(rootView, id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.time_item_recycler_view;
      RecyclerView timeItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeItemRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children have been found.
      return new ListRoomItemBinding((LinearLayout) rootView, roomName, roomType, timeItemRecyclerView);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
