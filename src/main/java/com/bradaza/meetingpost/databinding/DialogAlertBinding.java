/*
 * Gives typed access to the alert dialog layout's root and the child views it must contain. Both
 * inflate overloads produce the view and end in bind. bind checks each required child in a fixed
 * order and either builds the holder or throws NullPointerException naming the first id it could
 * not find. The holder stores only references, so the caller keeps ownership of the views.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final MaterialButton noButton;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final MaterialButton yesButton;

    /**
     * Private, so an instance can only come from bind after every child has been found.
     */
    private DialogAlertBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton closeButton,
        @NonNull TextView messageTextView,
        @NonNull MaterialButton noButton,
        @NonNull TextView titleTextView,
        @NonNull MaterialButton yesButton
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.messageTextView = messageTextView;
        this.noButton = noButton;
        this.titleTextView = titleTextView;
        this.yesButton = yesButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is always inflated with attach set to false and added by hand afterwards, so
        // that bind receives the layout's own root rather than the parent. parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is updated before each lookup, so when the code leaves the block early, id still
        // holds the lookup that failed.
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.message_text_view;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.no_button;
            MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.yes_button;
            MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
            if (yesButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            return new DialogAlertBinding((ConstraintLayout) rootView, closeButton, messageTextView,
                    noButton, titleTextView, yesButton);
        }
        // getResourceName gives the full name of the missing id, in the form package:id/entry, for
        // example ending in id/yes_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
