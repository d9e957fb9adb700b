/*
 * Gives typed access to the five named views of the fragment_guide layout plus its FrameLayout
 * root. Both inflate overloads build the view tree and hand it to bind, which looks up each view
 * by ID and passes them all to the private constructor. bind can also be called on a tree inflated
 * elsewhere. All fields are final, so a binding stays tied to the tree it was built from.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cmsLoginButton;

  @NonNull
  public final Button goCayinLoginButton;

  @NonNull
  public final ImageView guideImageView;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ProgressBar statusProgressBar;

  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull Button cmsLoginButton,
      @NonNull Button goCayinLoginButton, @NonNull ImageView guideImageView,
      @NonNull ConstraintLayout guideLayout, @NonNull ProgressBar statusProgressBar) {
    this.rootView = rootView;
    this.cmsLoginButton = cmsLoginButton;
    this.goCayinLoginButton = goCayinLoginButton;
    this.guideImageView = guideImageView;
    this.guideLayout = guideLayout;
    this.statusProgressBar = statusProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout_ attributes become
    // LayoutParams for that parent. bind still receives the layout's own root rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the first view not
    // found. For example, a missing guide_image_view stops after two successful lookups and
    // guide_image_view is the ID reported.
    missingId: {
      id = R.id.cms_login_button;
      Button cmsLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (cmsLoginButton == null) {
        break missingId;
      }

      id = R.id.go_cayin_login_button;
      Button goCayinLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goCayinLoginButton == null) {
        break missingId;
      }

      id = R.id.guide_image_view;
      ImageView guideImageView = ViewBindings.findChildViewById(rootView, id);
      if (guideImageView == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentGuideBinding((FrameLayout) rootView, cmsLoginButton, goCayinLoginButton,
          guideImageView, guideLayout, statusProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
