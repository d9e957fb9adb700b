/*
 * Abstract data-binding class for the list_event_item layout: it holds the eleven views that
 * ListEventItemBindingImpl passes in, along with the bound EventItem. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with the list_event_item layout, and both bind overloads go
 * through ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Setting the event item is left to the subclass, which
 * stores it in mEventItem and schedules a rebind.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.domain.model.feature.event.EventItem;

/**
 * A view binding for accessing the layouts
 */
public abstract class ListEventItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionImageButton;

  @NonNull
  public final TextView allDayLabel;

  @NonNull
  public final TextView conflictLabel;

  @NonNull
  public final TextView endTextView;

  @NonNull
  public final ConstraintLayout eventItemLayout;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView multiDayLabel;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final TextView topicTextView;

  @NonNull
  public final TextView yearMonthTextView;

  @Bindable
  protected EventItem mEventItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and
   * ListEventItemBindingImpl passes 0. The view arguments come in alphabetical field order.
   */
  protected ListEventItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton actionImageButton, @NonNull TextView allDayLabel,
      @NonNull TextView conflictLabel, @NonNull TextView endTextView,
      @NonNull ConstraintLayout eventItemLayout, @NonNull LinearLayout labelLayout,
      @NonNull TextView multiDayLabel, @NonNull TextView repeatLabel,
      @NonNull TextView startTextView, @NonNull TextView topicTextView,
      @NonNull TextView yearMonthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImageButton = actionImageButton;
    this.allDayLabel = allDayLabel;
    this.conflictLabel = conflictLabel;
    this.endTextView = endTextView;
    this.eventItemLayout = eventItemLayout;
    this.labelLayout = labelLayout;
    this.multiDayLabel = multiDayLabel;
    this.repeatLabel = repeatLabel;
    this.startTextView = startTextView;
    this.topicTextView = topicTextView;
    this.yearMonthTextView = yearMonthTextView;
  }

  /**
   * ListEventItemBindingImpl stores the item in mEventItem, sets its dirty flag and requests a
   * rebind.
   */
  public abstract void setEventItem(@Nullable EventItem eventItem);

  @Nullable
  public EventItem getEventItem() {
    return mEventItem;
  }

  @NonNull
  public static ListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_event_item, root,
   *     false, DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_event_item into root and resolves the binding for it; the
    // generic argument fixes the returned type, so no cast is needed here.
    return ViewDataBinding.<ListEventItemBinding>inflateInternal(inflater, R.layout.list_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_event_item, null, false,
   *     DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent, so layout params from a parent are not applied.
    return ViewDataBinding.<ListEventItemBinding>inflateInternal(inflater, R.layout.list_event_item, null, false, component);
  }

  public static ListEventItemBinding bind(@NonNull View view) {
    // Uses the default binding component, matching the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ListEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding for the given layout id, so the result is cast
    // to this type.
    return (ListEventItemBinding)bind(component, view, R.layout.list_event_item);
  }
}
