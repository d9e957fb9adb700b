/*
 * Gives typed access to the bottom sheet layout, with its two buttons and its LinearLayout root.
 * The inflate overloads inflate the layout, attach it to the parent by hand if requested, and pass
 * the result to bind. bind looks up each button in turn, throws NullPointerException naming the
 * first missing id, and otherwise wraps the root.
 */
package com.bradaza.meetingpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.meetingpost.R;

public final class DialogBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button editButton;

    @NonNull
    public final LinearLayout standardBottomSheet;

    private DialogBottomSheetBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button deleteButton,
        @NonNull Button editButton,
        @NonNull LinearLayout standardBottomSheet
    ) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.standardBottomSheet = standardBottomSheet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches the view itself, so bind always receives this layout's root. A
        // true attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // After an early exit from this block, id names the button that was not found.
        missingId: {
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            // No lookup is needed, because the sheet is the root view itself. rootView and
            // standardBottomSheet are therefore the same object, and the root must be a
            // LinearLayout or the cast throws ClassCastException.
            LinearLayout standardBottomSheet = (LinearLayout) rootView;

            return new DialogBottomSheetBinding(
                    (LinearLayout) rootView, deleteButton, editButton, standardBottomSheet);
        }
        // getResourceName turns the failing id into its full package:id/entry name, which is used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
