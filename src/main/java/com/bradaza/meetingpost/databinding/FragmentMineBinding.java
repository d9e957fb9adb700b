/*
 * Binds the fragment_mine layout: thirteen directly found views, one nested binding for an
 * included layout, and the FrameLayout root. inflate builds the tree and calls bind. bind resolves
 * each ID in turn, wraps the view found under no_room_layout in a ListNoRoomItemBinding, and
 * passes everything to the private constructor. Any missing view stops binding before
 * construction, so a returned binding has every field set.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allDayLabel;

  @NonNull
  public final TextView allTimeLabel;

  @NonNull
  public final Chip filterChip;

  @NonNull
  public final ConstraintLayout filterView;

  @NonNull
  public final ConstraintLayout mineContentView;

  @NonNull
  public final RecyclerView mineRecyclerView;

  @NonNull
  public final CoordinatorLayout mineView;

  /**
   * Holds the nested binding, not the raw view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ListNoRoomItemBinding noRoomLayout;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView refreshTextView;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final MaterialButton selectDateButton;

  @NonNull
  public final ProgressBar statusProgressBar;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView allDayLabel,
      @NonNull TextView allTimeLabel, @NonNull Chip filterChip,
      @NonNull ConstraintLayout filterView, @NonNull ConstraintLayout mineContentView,
      @NonNull RecyclerView mineRecyclerView, @NonNull CoordinatorLayout mineView,
      @NonNull ListNoRoomItemBinding noRoomLayout, @NonNull ImageButton refreshButton,
      @NonNull LinearLayout refreshLayout, @NonNull TextView refreshTextView,
      @NonNull MaterialButton selectButton, @NonNull MaterialButton selectDateButton,
      @NonNull ProgressBar statusProgressBar) {
    this.rootView = rootView;
    this.allDayLabel = allDayLabel;
    this.allTimeLabel = allTimeLabel;
    this.filterChip = filterChip;
    this.filterView = filterView;
    this.mineContentView = mineContentView;
    this.mineRecyclerView = mineRecyclerView;
    this.mineView = mineView;
    this.noRoomLayout = noRoomLayout;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.refreshTextView = refreshTextView;
    this.selectButton = selectButton;
    this.selectDateButton = selectDateButton;
    this.statusProgressBar = statusProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's own root, which bind needs. When
    // attaching is requested, it is done below by hand.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID first, so after a break id names the first view found missing.
    // Lookups go in a fixed order from all_day_label to status_progress_bar, and none run after a
    // failure.
    missingId: {
      id = R.id.all_day_label;
      TextView allDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (allDayLabel == null) {
        break missingId;
      }

      id = R.id.all_time_label;
      TextView allTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (allTimeLabel == null) {
        break missingId;
      }

      // For example, with filter_chip absent, all_day_label and all_time_label resolve, id is left
      // at filter_chip, and control jumps past the return to the throw.
      id = R.id.filter_chip;
      // The found view is assigned as a Chip with no type check of its own. An ID bound to a
      // different widget class therefore fails with a ClassCastException rather than the
      // missing-view error.
      Chip filterChip = ViewBindings.findChildViewById(rootView, id);
      if (filterChip == null) {
        break missingId;
      }

      id = R.id.filter_view;
      ConstraintLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.mine_content_view;
      ConstraintLayout mineContentView = ViewBindings.findChildViewById(rootView, id);
      if (mineContentView == null) {
        break missingId;
      }

      id = R.id.mine_recycler_view;
      RecyclerView mineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_view;
      CoordinatorLayout mineView = ViewBindings.findChildViewById(rootView, id);
      if (mineView == null) {
        break missingId;
      }

      id = R.id.no_room_layout;
      // Typed as plain View because only the included layout's root is needed here; its child
      // views are resolved by the nested bind call.
      View noRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRoomLayout == null) {
        break missingId;
      }
      // Made before the remaining lookups run. If a later lookup fails, this nested binding is
      // dropped and the method throws for the outer view.
      ListNoRoomItemBinding binding_noRoomLayout = ListNoRoomItemBinding.bind(noRoomLayout);

      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_text_view;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }

      id = R.id.select_button;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_date_button;
      MaterialButton selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      // The root cast requires fragment_mine's top view to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMineBinding((FrameLayout) rootView, allDayLabel, allTimeLabel, filterChip,
          filterView, mineContentView, mineRecyclerView, mineView, binding_noRoomLayout,
          refreshButton, refreshLayout, refreshTextView, selectButton, selectDateButton,
          statusProgressBar);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.bradaza.meetingpost:id/filter_chip". The failure is thrown as a NullPointerException
    // rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
