/*
 * Binds layout_calendar_cell through the data-binding library rather than plain ID lookups,
 * exposing its GridLayout and day TextView. Because the class is abstract, every inflate and bind
 * call goes through ViewDataBinding, which returns an instance of a subclass for this layout. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that take an explicit component.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;

public abstract class LayoutCalendarCellBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout calendarLayout;

  @NonNull
  public final TextView day;

  protected LayoutCalendarCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout calendarLayout, TextView day) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.day = day;
  }

  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToRoot directly.
    return ViewDataBinding.<LayoutCalendarCellBinding>inflateInternal(inflater, R.layout.layout_calendar_cell, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no root and no attachment, matching the single-argument inflate.
    return ViewDataBinding.<LayoutCalendarCellBinding>inflateInternal(inflater, R.layout.layout_calendar_cell, null, false, component);
  }

  @NonNull
  public static LayoutCalendarCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCalendarCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for view; the result is cast to this
    // abstract type.
    return (LayoutCalendarCellBinding)bind(component, view, R.layout.layout_calendar_cell);
  }
}
