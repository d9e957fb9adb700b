/*
 * Gives typed access to the date picker dialog layout: a title, a divider, the project's
 * DatePicker component, and OK and cancel buttons under a ConstraintLayout root. The inflate
 * overloads inflate the layout, optionally add it to a parent, and always finish in bind. bind
 * finds each child in turn and either builds the holder or throws NullPointerException naming the
 * first missing id. Callers take the DatePicker and the buttons from the public fields.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.bradaza.meetingpost.ui.components.datepicker.component.DatePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class DialogDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialDivider calendarDivider;

    @NonNull
    public final TextView calendarTitle;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final MaterialButton okButton;

    /**
     * Private, so an instance only exists once bind has found every required child.
     */
    private DialogDatePickerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialDivider calendarDivider,
        @NonNull TextView calendarTitle,
        @NonNull MaterialButton cancelButton,
        @NonNull DatePicker datePicker,
        @NonNull MaterialButton okButton
    ) {
        this.rootView = rootView;
        this.calendarDivider = calendarDivider;
        this.calendarTitle = calendarTitle;
        this.cancelButton = cancelButton;
        this.datePicker = datePicker;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatePickerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches the view, so bind receives this layout's root and not the
        // parent. If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is set before each lookup, so when the code leaves the block early it holds the id
        // that was not found.
        missingId: {
            id = R.id.calendar_divider;
            MaterialDivider calendarDivider = ViewBindings.findChildViewById(rootView, id);
            if (calendarDivider == null) {
                break missingId;
            }

            id = R.id.calendar_title;
            TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarTitle == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.date_picker;
            // The view with this id must be the project's DatePicker component.
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.ok_button;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            return new DialogDatePickerBinding((ConstraintLayout) rootView, calendarDivider,
                    calendarTitle, cancelButton, datePicker, okButton);
        }
        // The failing id is resolved to its full package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
