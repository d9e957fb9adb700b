/*
 * Binds the fragment_user layout: ten views found by ID, among them a MaterialToolbar and several
 * LinearLayout rows, plus the FrameLayout root. inflate creates the tree and delegates to bind.
 * bind resolves the views in a fixed order and hands them to the private constructor, so a binding
 * exists only when every view was found.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same view that bind searched.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final TextView cmsIpTextView;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView logoutTitleTextView;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final ProgressBar statusProgressBar;

  @NonNull
  public final LinearLayout termsOfServiceLayout;

  @NonNull
  public final MaterialToolbar topAppBar;

  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull TextView accountNameTextView, @NonNull TextView cmsIpTextView,
      @NonNull LinearLayout deleteAccountLayout, @NonNull LinearLayout logoutLayout,
      @NonNull TextView logoutTitleTextView, @NonNull LinearLayout privacyPolicyLayout,
      @NonNull ProgressBar statusProgressBar, @NonNull LinearLayout termsOfServiceLayout,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountNameTextView = accountNameTextView;
    this.cmsIpTextView = cmsIpTextView;
    this.deleteAccountLayout = deleteAccountLayout;
    this.logoutLayout = logoutLayout;
    this.logoutTitleTextView = logoutTitleTextView;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.statusProgressBar = statusProgressBar;
    this.termsOfServiceLayout = termsOfServiceLayout;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets the parent only so the root's layout_ attributes resolve to that parent's
    // LayoutParams. Attachment is left to the next step, so the returned view is always the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, which is what lets the error path name the view. The
    // first null result ends the block and skips all later lookups.
    missingId: {
      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.account_name_text_view;
      TextView accountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.cms_ip_text_view;
      TextView cmsIpTextView = ViewBindings.findChildViewById(rootView, id);
      if (cmsIpTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.logout_title_text_view;
      TextView logoutTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitleTextView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.status_progress_bar;
      ProgressBar statusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressBar == null) {
        break missingId;
      }

      id = R.id.terms_of_service_layout;
      LinearLayout termsOfServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLayout == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only when all nine earlier views were
      // found, for example after status_progress_bar and terms_of_service_layout both resolve.
      id = R.id.topAppBar;
      // The result is assigned to MaterialToolbar without a check of its own, so a view of another
      // class under this ID throws ClassCastException instead of reaching the missing-view path.
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast requires fragment_user's top view to be a
      // FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, aboutLayout, accountNameTextView,
          cmsIpTextView, deleteAccountLayout, logoutLayout, logoutTitleTextView,
          privacyPolicyLayout, statusProgressBar, termsOfServiceLayout, topAppBar);
    }
    // The message carries the full resource name, for example
    // "com.bradaza.meetingpost:id/about_layout". The failure is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
