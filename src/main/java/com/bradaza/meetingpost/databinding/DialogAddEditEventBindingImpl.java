/*
 * Binds the add/edit event dialog's views to an EventViewModel, copying the model's LiveData
 * values into text fields and date/time views. The public constructor collects the layout's views
 * into a 47-slot array by index and hands them to the superclass. Each source has a bit in
 * mDirtyFlags: bits 0–6 for the seven observed LiveData, bit 7 for the view model itself, and bit
 * 8 for a full refresh. setEventViewModel, invalidateAll and the change handlers set bits.
 * executeBindings takes and clears the mask under the lock, then reads, re-observes and writes
 * only the sources whose bits are set.
 */
package com.bradaza.meetingpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;

public class DialogAddEditEventBindingImpl extends DialogAddEditEventBinding {

    /**
     * Always null, because the layout has no included layouts to resolve while mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 0–9 are absent from the table; they
     * hold the root and the views that executeBindings writes to, and the constructor clears their
     * tags after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    /**
     * Starts with every bit set, so the binding counts as having pending work until invalidateAll
     * in the constructor replaces the mask with the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Built once for the class and shared by every instance. Each index must match the cast at
        // the same index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_details_text_view, 10);
        sViewsWithIds.put(R.id.event_name_text_field, 11);
        sViewsWithIds.put(R.id.room_user_text_field, 12);
        sViewsWithIds.put(R.id.event_creator_text_field, 13);
        sViewsWithIds.put(R.id.description_text_field, 14);
        sViewsWithIds.put(R.id.divider_one, 15);
        sViewsWithIds.put(R.id.room_setup_text_view, 16);
        sViewsWithIds.put(R.id.from_text_field, 17);
        sViewsWithIds.put(R.id.start_text_field, 18);
        sViewsWithIds.put(R.id.to_text_field, 19);
        sViewsWithIds.put(R.id.end_text_field, 20);
        sViewsWithIds.put(R.id.timezone_text_field, 21);
        sViewsWithIds.put(R.id.timezone_text_view, 22);
        sViewsWithIds.put(R.id.all_day_text_view, 23);
        sViewsWithIds.put(R.id.all_day_switch, 24);
        sViewsWithIds.put(R.id.repeat_text_field, 25);
        sViewsWithIds.put(R.id.repeat_text_view, 26);
        sViewsWithIds.put(R.id.earlier_text_field, 27);
        sViewsWithIds.put(R.id.earlier_text_view, 28);
        sViewsWithIds.put(R.id.apply_text_field, 29);
        sViewsWithIds.put(R.id.apply_text_view, 30);
        sViewsWithIds.put(R.id.divider_four, 31);
        sViewsWithIds.put(R.id.filter_rooms_text_view, 32);
        sViewsWithIds.put(R.id.capacity_text_field, 33);
        sViewsWithIds.put(R.id.capacity_text_view, 34);
        sViewsWithIds.put(R.id.facilities_layout, 35);
        sViewsWithIds.put(R.id.facilities_image, 36);
        sViewsWithIds.put(R.id.facilities_title, 37);
        sViewsWithIds.put(R.id.facilities_text_view, 38);
        sViewsWithIds.put(R.id.divider_five, 39);
        sViewsWithIds.put(R.id.divider_dash, 40);
        sViewsWithIds.put(R.id.location_text_field, 41);
        sViewsWithIds.put(R.id.location_text_view, 42);
        sViewsWithIds.put(R.id.save_button, 43);
        sViewsWithIds.put(R.id.cancel_button, 44);
        sViewsWithIds.put(R.id.status_progress_bar, 45);
        sViewsWithIds.put(R.id.block_view, 46);
    }

    /**
     * mapBindings walks the view tree under root and fills an array of 47 entries, indices 0–46,
     * using the id table above. The array is then passed to the private constructor.
     */
    public DialogAddEditEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * The 7 tells the superclass how many LiveData slots to track, and it matches localFieldId 0–6
     * in onFieldChange. Each argument is cast by its index, and the order must follow the
     * superclass constructor's parameter list. For example, bindings[24] is the view with
     * R.id.all_day_switch in the table, and it is passed first as a MaterialSwitch.
     */
    private DialogAddEditEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.google.android.material.materialswitch.MaterialSwitch) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[29]
                , (android.widget.AutoCompleteTextView) bindings[30]
                , (android.view.View) bindings[46]
                , (android.widget.Button) bindings[44]
                , (com.google.android.material.textfield.TextInputLayout) bindings[33]
                , (android.widget.AutoCompleteTextView) bindings[34]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.view.View) bindings[40]
                , (com.google.android.material.divider.MaterialDivider) bindings[39]
                , (com.google.android.material.divider.MaterialDivider) bindings[31]
                , (com.google.android.material.divider.MaterialDivider) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[27]
                , (android.widget.AutoCompleteTextView) bindings[28]
                , (com.google.android.material.textfield.TextInputLayout) bindings[20]
                , (android.widget.AutoCompleteTextView) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[32]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (android.widget.AutoCompleteTextView) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[41]
                , (android.widget.AutoCompleteTextView) bindings[42]
                , (com.google.android.material.textfield.TextInputLayout) bindings[25]
                , (android.widget.AutoCompleteTextView) bindings[26]
                , (android.widget.TextView) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.Button) bindings[43]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (android.widget.AutoCompleteTextView) bindings[7]
                , (android.widget.ProgressBar) bindings[45]
                , (com.google.android.material.textfield.TextInputLayout) bindings[21]
                , (android.widget.AutoCompleteTextView) bindings[22]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (android.widget.AutoCompleteTextView) bindings[8]
        );
        // These views were located through their tags while mapping. The tags are cleared once the
        // fields hold the references.
        this.endTextView.setTag(null);
        this.fromTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.startTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.toTextView.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. Without this call, the views would
        // show no model values until some source changed.
        invalidateAll();
    }

    /**
     * Assigns bit 8 (0x100) instead of OR-ing it in. This is enough because every mask tested in
     * executeBindings includes 0x100. For example, 0x100 & 0x181 = 0x100, which is non-zero, so
     * the room user branch runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any source marks a bit until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setEventViewModel; any other id returns
     * false so the caller knows this layout has no such variable. An object of the wrong type
     * under id 2 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setEventViewModel((com.bradaza.meetingpost.viewmodel.EventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventViewModel(@Nullable com.bradaza.meetingpost.viewmodel.EventViewModel EventViewModel) {
        this.mEventViewModel = EventViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners that variable 2 changed, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateLiveDataRegistration in executeBindings, so
     * slot 3 is the start date-time and slot 1 is the end date-time. An unknown slot returns
     * false, meaning the change is not counted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventViewModelRoomUser((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEventViewModelSelectedEndDateTime((androidx.lifecycle.LiveData<java.time.LocalDateTime>) object, fieldId);
            case 2 :
                return onChangeEventViewModelEventName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEventViewModelSelectedStartDateTime((androidx.lifecycle.LiveData<java.time.LocalDateTime>) object, fieldId);
            case 4 :
                return onChangeEventViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEventViewModelEventCreator((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeEventViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the bit only when fieldId is 0, meaning the whole LiveData value changed, and returns
     * true so the change counts. The other six handlers follow the same pattern with their own
     * bits, 0x2 through 0x40.
     */
    private boolean onChangeEventViewModelRoomUser(androidx.lifecycle.LiveData<java.lang.String> EventViewModelRoomUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelSelectedEndDateTime(androidx.lifecycle.LiveData<java.time.LocalDateTime> EventViewModelSelectedEndDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelEventName(androidx.lifecycle.LiveData<java.lang.String> EventViewModelEventName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelSelectedStartDateTime(androidx.lifecycle.LiveData<java.time.LocalDateTime> EventViewModelSelectedStartDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> EventViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelEventCreator(androidx.lifecycle.LiveData<java.lang.String> EventViewModelEventCreator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> EventViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the same lock the setters use. A change that lands
        // during this pass therefore sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against a single instance
        // even if setEventViewModel runs at the same time.
        com.bradaza.meetingpost.viewmodel.EventViewModel eventViewModel = mEventViewModel;
        java.lang.String eventViewModelRoomUserGetValue = null;
        java.time.LocalDateTime eventViewModelSelectedEndDateTimeGetValue = null;
        java.lang.String eventViewModelEventNameGetValue = null;
        java.time.LocalDateTime eventViewModelSelectedStartDateTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> eventViewModelTitle = null;
        java.lang.String eventViewModelEventCreatorGetValue = null;
        java.lang.String eventViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.time.LocalDateTime> eventViewModelSelectedEndDateTime = null;
        androidx.lifecycle.LiveData<java.lang.String> eventViewModelEventName = null;
        androidx.lifecycle.LiveData<java.time.LocalDateTime> eventViewModelSelectedStartDateTime = null;
        androidx.lifecycle.LiveData<java.lang.String> eventViewModelEventCreator = null;
        androidx.lifecycle.LiveData<java.lang.String> eventViewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> eventViewModelRoomUser = null;
        java.lang.String eventViewModelDescriptionGetValue = null;

        // 0x1ff covers bits 0–8. If none of them is set, there is nothing to read and nothing to
        // write.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (room user), bit 7 (model replaced) and bit 8 (full refresh). For
            // example, a new model gives 0x80 & 0x181 = 0x80, so the new model's room user
            // LiveData is fetched even though bit 0 is clear.
            if ((dirtyFlags & 0x181L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.roomUser
                    eventViewModelRoomUser = eventViewModel.getRoomUser();
                }
                // Points slot 0 at the current LiveData, which is null when there is no model.
                // Later changes to that LiveData then reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, eventViewModelRoomUser);


                // If the LiveData is missing, the value stays null, and null is what gets written
                // to the field.
                if (eventViewModelRoomUser != null) {
                    // read eventViewModel.roomUser.getValue()
                    eventViewModelRoomUserGetValue = eventViewModelRoomUser.getValue();
                }
            }
            // 0x182 covers the end date-time (bit 1) together with bits 7 and 8. The single value
            // read here feeds two views further down.
            if ((dirtyFlags & 0x182L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.selectedEndDateTime
                    eventViewModelSelectedEndDateTime = eventViewModel.getSelectedEndDateTime();
                }
                updateLiveDataRegistration(1, eventViewModelSelectedEndDateTime);


                if (eventViewModelSelectedEndDateTime != null) {
                    // read eventViewModel.selectedEndDateTime.getValue()
                    eventViewModelSelectedEndDateTimeGetValue = eventViewModelSelectedEndDateTime.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.eventName
                    eventViewModelEventName = eventViewModel.getEventName();
                }
                updateLiveDataRegistration(2, eventViewModelEventName);


                if (eventViewModelEventName != null) {
                    // read eventViewModel.eventName.getValue()
                    eventViewModelEventNameGetValue = eventViewModelEventName.getValue();
                }
            }
            // 0x188 covers the start date-time (bit 3); the blocks for title, creator and
            // description below follow the same read, register and get pattern.
            if ((dirtyFlags & 0x188L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.selectedStartDateTime
                    eventViewModelSelectedStartDateTime = eventViewModel.getSelectedStartDateTime();
                }
                updateLiveDataRegistration(3, eventViewModelSelectedStartDateTime);


                if (eventViewModelSelectedStartDateTime != null) {
                    // read eventViewModel.selectedStartDateTime.getValue()
                    eventViewModelSelectedStartDateTimeGetValue = eventViewModelSelectedStartDateTime.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.title
                    eventViewModelTitle = eventViewModel.getTitle();
                }
                updateLiveDataRegistration(4, eventViewModelTitle);


                if (eventViewModelTitle != null) {
                    // read eventViewModel.title.getValue()
                    eventViewModelTitleGetValue = eventViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.eventCreator
                    eventViewModelEventCreator = eventViewModel.getEventCreator();
                }
                updateLiveDataRegistration(5, eventViewModelEventCreator);


                if (eventViewModelEventCreator != null) {
                    // read eventViewModel.eventCreator.getValue()
                    eventViewModelEventCreatorGetValue = eventViewModelEventCreator.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (eventViewModel != null) {
                    // read eventViewModel.description
                    eventViewModelDescription = eventViewModel.getDescription();
                }
                updateLiveDataRegistration(6, eventViewModelDescription);


                if (eventViewModelDescription != null) {
                    // read eventViewModel.description.getValue()
                    eventViewModelDescriptionGetValue = eventViewModelDescription.getValue();
                }
            }
        }
        // Each write block tests the same mask as its read block. As a result, a view is written
        // only in a pass that freshly read its value; in any other pass the local is still null
        // and writing it would blank the view. Here the end value supplies the time to endTextView
        // and the date to toTextView.
        if ((dirtyFlags & 0x182L) != 0) {

            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindTime(this.endTextView, eventViewModelSelectedEndDateTimeGetValue);
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindDate(this.toTextView, eventViewModelSelectedEndDateTimeGetValue);
        }
        // The start value supplies the date to fromTextView and the time to startTextView.
        if ((dirtyFlags & 0x188L) != 0) {

            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindDate(this.fromTextView, eventViewModelSelectedStartDateTimeGetValue);
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindTime(this.startTextView, eventViewModelSelectedStartDateTimeGetValue);
        }
        // The event name goes into the first edit text; the blocks that follow write the room
        // user, the creator, the description and the title in the same guarded way.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventViewModelEventNameGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventViewModelRoomUserGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventViewModelEventCreatorGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, eventViewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, eventViewModelTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventViewModel.roomUser
        flag 1 (0x2L): eventViewModel.selectedEndDateTime
        flag 2 (0x4L): eventViewModel.eventName
        flag 3 (0x8L): eventViewModel.selectedStartDateTime
        flag 4 (0x10L): eventViewModel.title
        flag 5 (0x20L): eventViewModel.eventCreator
        flag 6 (0x40L): eventViewModel.description
        flag 7 (0x80L): eventViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
