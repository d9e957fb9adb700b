/*
 * Implements the event detail binding: it finds the layout's views, remembers which values have
 * changed, and copies EventItem fields into text views. A static table gives each ID'd view a
 * fixed slot, 8 to 42; mapBindings walks the inflated tree into a 43-slot array, and the private
 * constructor casts each slot into the superclass fields. Setting the item, or invalidating, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then reads and clears the flags under
 * a lock, reads the item's EventEntity, and pushes seven values through binding adapters. Every
 * access to the flags is synchronized, so a change that arrives during a binding pass sets a fresh
 * bit and leads to another pass.
 */
package com.bradaza.meetingpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;

public class DialogEventDetailBindingImpl extends DialogEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no included bindings to map.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slots 0 to 7 are left out here
        // because mapBindings fills them from the tags the layout gives its bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.close_button, 9);
        sViewsWithIds.put(R.id.event_name_title, 10);
        sViewsWithIds.put(R.id.divider_one, 11);
        sViewsWithIds.put(R.id.event_creator_title, 12);
        sViewsWithIds.put(R.id.divider_two, 13);
        sViewsWithIds.put(R.id.room_user_title, 14);
        sViewsWithIds.put(R.id.divider_ten, 15);
        sViewsWithIds.put(R.id.description_title, 16);
        sViewsWithIds.put(R.id.divider_three, 17);
        sViewsWithIds.put(R.id.time_image, 18);
        sViewsWithIds.put(R.id.time_title, 19);
        sViewsWithIds.put(R.id.connect_text_view, 20);
        sViewsWithIds.put(R.id.divider_four, 21);
        sViewsWithIds.put(R.id.time_zone_title, 22);
        sViewsWithIds.put(R.id.time_zone_text_view, 23);
        sViewsWithIds.put(R.id.divider_new, 24);
        sViewsWithIds.put(R.id.repeat_event_title, 25);
        sViewsWithIds.put(R.id.repeat_text_view, 26);
        sViewsWithIds.put(R.id.divider_five, 27);
        sViewsWithIds.put(R.id.earlier_title, 28);
        sViewsWithIds.put(R.id.divider_six, 29);
        sViewsWithIds.put(R.id.location_title, 30);
        sViewsWithIds.put(R.id.location_text_view, 31);
        sViewsWithIds.put(R.id.location_image, 32);
        sViewsWithIds.put(R.id.divider_seven, 33);
        sViewsWithIds.put(R.id.facilities_layout, 34);
        sViewsWithIds.put(R.id.facilities_image, 35);
        sViewsWithIds.put(R.id.facilities_title, 36);
        sViewsWithIds.put(R.id.facilities_text_view, 37);
        sViewsWithIds.put(R.id.divider_eight, 38);
        sViewsWithIds.put(R.id.capacity_image, 39);
        sViewsWithIds.put(R.id.capacity_title, 40);
        sViewsWithIds.put(R.id.capacity_text_view, 41);
        sViewsWithIds.put(R.id.divider_nine, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the slot count: the root at 0, seven bound text views at 1 to 7, and the ID'd
        // views at 8 to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private DialogEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example capacityImage comes first but reads slot 39, as set in the table above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.divider.MaterialDivider) bindings[38]
            , (com.google.android.material.divider.MaterialDivider) bindings[27]
            , (com.google.android.material.divider.MaterialDivider) bindings[21]
            , (com.google.android.material.divider.MaterialDivider) bindings[24]
            , (com.google.android.material.divider.MaterialDivider) bindings[42]
            , (com.google.android.material.divider.MaterialDivider) bindings[11]
            , (com.google.android.material.divider.MaterialDivider) bindings[33]
            , (com.google.android.material.divider.MaterialDivider) bindings[29]
            , (com.google.android.material.divider.MaterialDivider) bindings[15]
            , (com.google.android.material.divider.MaterialDivider) bindings[17]
            , (com.google.android.material.divider.MaterialDivider) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags mapBindings used to find slots 0 to 7, so they are not read as
        // binding markers again.
        this.descriptionTextView.setTag(null);
        this.earlierTextView.setTag(null);
        this.endTextView.setTag(null);
        this.eventCreatorTextView.setTag(null);
        this.eventNameTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomUserTextView.setTag(null);
        this.startTextView.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets the invalidate bit so the first pass runs even if no item is ever set; in that case
        // the views get null texts and 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing, since bit 0x2 alone makes
                // executeBindings refresh every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit means the views lag behind the current state until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one this binding routes; any other ID returns false, so a
        // caller can see it was not accepted.
        if (1 == variableId) {
            setEventItem((com.bradaza.meetingpost.domain.model.feature.event.EventItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventItem(@Nullable com.bradaza.meetingpost.domain.model.feature.event.EventItem EventItem) {
        // Stored before the flag is set, so a pass that sees bit 0x1 reads this item.
        this.mEventItem = EventItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sends the same variable ID that setVariable accepts, for observers of this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock; a setter running meanwhile
            // sets a new bit that the next pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventEntityOrganizer = null;
        com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity eventItemEventEntity = null;
        java.lang.String eventEntityStart = null;
        int eventEntityEarlier = 0;
        java.lang.String eventEntityDescription = null;
        java.lang.String eventEntityCreator = null;
        java.lang.String eventEntityEnd = null;
        java.lang.String eventEntitySummary = null;
        com.bradaza.meetingpost.domain.model.feature.event.EventItem eventItem = mEventItem;

        // Mask 0x3 covers both bits, so either a new item (0x1) or a full invalidate (0x2) leads
        // to rereading every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or a null eventEntity leaves the strings null and earlier at 0, and
                // those defaults still go to the adapters below.
                if (eventItem != null) {
                    // read eventItem.eventEntity
                    eventItemEventEntity = eventItem.getEventEntity();
                }


                if (eventItemEventEntity != null) {
                    // read eventItem.eventEntity.organizer
                    eventEntityOrganizer = eventItemEventEntity.getOrganizer();
                    // read eventItem.eventEntity.start
                    eventEntityStart = eventItemEventEntity.getStart();
                    // read eventItem.eventEntity.earlier
                    eventEntityEarlier = eventItemEventEntity.getEarlier();
                    // read eventItem.eventEntity.description
                    eventEntityDescription = eventItemEventEntity.getDescription();
                    // read eventItem.eventEntity.creator
                    eventEntityCreator = eventItemEventEntity.getCreator();
                    // read eventItem.eventEntity.end
                    eventEntityEnd = eventItemEventEntity.getEnd();
                    // read eventItem.eventEntity.summary
                    eventEntitySummary = eventItemEventEntity.getSummary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // These adapters are the app's own; description goes through bindEmptyTextDash,
            // earlier as an int through bindEarlierText, and start and end through
            // formatToDatetime with a null second argument.
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindEmptyTextDash(this.descriptionTextView, eventEntityDescription);
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.bindEarlierText(this.earlierTextView, eventEntityEarlier);
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.formatToDatetime(this.endTextView, eventEntityEnd, null);
            // Creator, summary and organizer are set as plain text with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventCreatorTextView, eventEntityCreator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventNameTextView, eventEntitySummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomUserTextView, eventEntityOrganizer);
            com.bradaza.meetingpost.ui.adapters.BindingAdapterKt.formatToDatetime(this.startTextView, eventEntityStart, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventItem
        flag 1 (0x2L): null
    flag mapping end*/
}
