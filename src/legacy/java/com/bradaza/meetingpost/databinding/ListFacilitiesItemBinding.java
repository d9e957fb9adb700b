/*
 * Typed holder for the list_facilities_item row, exposing its checkbox and name label to the
 * data-binding runtime. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the deprecated variant, which hands the
 * layout id to ViewDataBinding to build the instance.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;

public abstract class ListFacilitiesItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox facilitiesCheckbox;

  @NonNull
  public final TextView facilitiesName;

  /**
   * The three leading arguments go straight to ViewDataBinding, and the two views are kept
   * afterwards as public fields.
   */
  protected ListFacilitiesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox facilitiesCheckbox, TextView facilitiesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facilitiesCheckbox = facilitiesCheckbox;
    this.facilitiesName = facilitiesName;
  }

  @NonNull
  public static ListFacilitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFacilitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the row is added to root during inflation.
    return ViewDataBinding.<ListFacilitiesItemBinding>inflateInternal(inflater, R.layout.list_facilities_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListFacilitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFacilitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the row is created standalone.
    return ViewDataBinding.<ListFacilitiesItemBinding>inflateInternal(inflater, R.layout.list_facilities_item, null, false, component);
  }

  @NonNull
  public static ListFacilitiesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFacilitiesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind, whose argument order differs from this method's, and
    // the cast narrows its general result to this type.
    return (ListFacilitiesItemBinding)bind(component, view, R.layout.list_facilities_item);
  }
}
