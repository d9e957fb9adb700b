/*
 * Holds typed references to a search screen layout whose root is a ConstraintLayout with fifteen
 * required child views. These include a search bar with a SearchView and up and calendar buttons,
 * a content FrameLayout, and separate containers for recent searches, no recent searches and
 * search results. Two RecyclerViews list recent searches and results, and there is a progress bar.
 * Both inflate methods end in bind, which resolves every id in a fixed sequence and builds the
 * binding only when all fifteen are found. The first absent id aborts with a NullPointerException
 * naming it.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class LayoutSearchBinding implements ViewBinding {
  /**
   * The root returned by getRoot is also the container that bind searches for every child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton calendarButton;

  @NonNull
  public final Button clearAllButton;

  @NonNull
  public final TextView clearSearchTitle;

  @NonNull
  public final ConstraintLayout noneRecentSearchView;

  @NonNull
  public final RecyclerView recentSearchRecyclerView;

  @NonNull
  public final ConstraintLayout recentSearchView;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final ConstraintLayout searchResultView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ProgressBar statusProgressBar;

  @NonNull
  public final ImageButton upButton;

  private LayoutSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton calendarButton, @NonNull Button clearAllButton,
      @NonNull TextView clearSearchTitle, @NonNull ConstraintLayout noneRecentSearchView,
      @NonNull RecyclerView recentSearchRecyclerView, @NonNull ConstraintLayout recentSearchView,
      @NonNull ConstraintLayout searchBar, @NonNull FrameLayout searchContent,
      @NonNull ImageView searchImage, @NonNull RecyclerView searchRecyclerView,
      @NonNull TextView searchResultTitle, @NonNull ConstraintLayout searchResultView,
      @NonNull SearchView searchView, @NonNull ProgressBar statusProgressBar,
      @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.clearAllButton = clearAllButton;
    this.clearSearchTitle = clearSearchTitle;
    this.noneRecentSearchView = noneRecentSearchView;
    this.recentSearchRecyclerView = recentSearchRecyclerView;
    this.recentSearchView = recentSearchView;
    this.searchBar = searchBar;
    this.searchContent = searchContent;
    this.searchImage = searchImage;
    this.searchRecyclerView = searchRecyclerView;
    this.searchResultTitle = searchResultTitle;
    this.searchResultView = searchResultView;
    this.searchView = searchView;
    this.statusProgressBar = statusProgressBar;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is always the layout's own root, even when a parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block is left by a break on the first null lookup, so later ids are never checked once
    // one is missing.
    missingId: {
      // Ids are checked in name order, not layout order. If search_view and up_button are both
      // missing, the message names search_view, because it is checked earlier.
      id = R.id.calendar_button;
      ImageButton calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.clear_all_button;
      Button clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.clear_search_title;
      TextView clearSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchTitle == null) {
        break missingId;
      }

      // The three state containers are all required. A layout that omits any one of them cannot be
      // bound, even if the screen never shows it.
      id = R.id.none_recent_search_view;
      ConstraintLayout noneRecentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (noneRecentSearchView == null) {
        break missingId;
      }

      id = R.id.recent_search_recycler_view;
      RecyclerView recentSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_search_view;
      ConstraintLayout recentSearchView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The lookup searches all descendants of the root, so views nested inside containers such as
      // this FrameLayout are still found.
      id = R.id.search_content;
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      id = R.id.search_result_view;
      ConstraintLayout searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      // This is the AndroidX AppCompat SearchView; the lookup's generic return is assigned to that
      // type without an explicit cast.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSearchBinding((ConstraintLayout) rootView, calendarButton, clearAllButton,
          clearSearchTitle, noneRecentSearchView, recentSearchRecyclerView, recentSearchView,
          searchBar, searchContent, searchImage, searchRecyclerView, searchResultTitle,
          searchResultView, searchView, statusProgressBar, upButton);
    }
    // getResourceName turns the last assigned id into its package:type/entry form for the message.
    // This is the only path out of the method besides the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
