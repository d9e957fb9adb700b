package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;

/**
 * A (@link ViewBinding} class for the layout/bottom_sheet_select_room.xml.
 *
 * @generated
 */
public final class BottomSheetSelectRoomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The backing field for the {@link #applyButton}.
   */
  @NonNull
  public final MaterialButton applyButton;

  /**
   * The backing field for the {@link #bottomDivider}.
   */
  @NonNull
  public final MaterialDivider bottomDivider;

  /**
   * The backing field for the {@link #bottomSheetLayout}.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  /**
   * The backing field for the {@link #bottomSheetParent}.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetParent;

  /**
   * The backing field for the {@link #bottomSheetTitle}.
   */
  @NonNull
  public final TextView bottomSheetTitle;

  /**
   * The backing field for the {@link #buttonBarLayout}.
   */
  @NonNull
  public final ConstraintLayout buttonBarLayout;

  /**
   * The backing field for the {@link #chipGroup}.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * The backing field for the {@link #chipGroupScrollView}.
   */
  @NonNull
  public final NestedScrollView chipGroupScrollView;

  /**
   * The backing field for the {@link #dragHandle}.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * The backing field for the {@link #selectAllButton}.
   */
  @NonNull
  public final MaterialButton selectAllButton;

  private BottomSheetSelectRoomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialDivider bottomDivider,
      @NonNull LinearLayout bottomSheetLayout, @NonNull CoordinatorLayout bottomSheetParent,
      @NonNull TextView bottomSheetTitle, @NonNull ConstraintLayout buttonBarLayout,
      @NonNull ChipGroup chipGroup, @NonNull NestedScrollView chipGroupScrollView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialButton selectAllButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomDivider = bottomDivider;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetParent = bottomSheetParent;
    this.bottomSheetTitle = bottomSheetTitle;
    this.buttonBarLayout = buttonBarLayout;
    this.chipGroup = chipGroup;
    this.chipGroupScrollView = chipGroupScrollView;
    this.dragHandle = dragHandle;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      MaterialDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      CoordinatorLayout bottomSheetParent = (CoordinatorLayout) rootView;

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.button_bar_layout;
      ConstraintLayout buttonBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarLayout == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_scroll_view;
      NestedScrollView chipGroupScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupScrollView == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      MaterialButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      return new BottomSheetSelectRoomBinding((CoordinatorLayout) rootView, applyButton,
          bottomDivider, bottomSheetLayout, bottomSheetParent, bottomSheetTitle, buttonBarLayout,
          chipGroup, chipGroupScrollView, dragHandle, selectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
