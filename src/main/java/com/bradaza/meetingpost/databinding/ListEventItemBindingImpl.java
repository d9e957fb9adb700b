/*
 * Maps the twelve views of list_event_item into an array once, passes them to the base
 * constructor, and then keeps the topic text in step with the bound EventItem. setEventItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and, when either bit was set, writes the event's summary. Each method shown
 * reads or writes mDirtyFlags inside synchronized(this).
 */
package com.bradaza.meetingpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.R;

/**
 * Concrete binding that writes eventItem's event summary into the topic text view (tag
 * binding_1). Every other view is only looked up by id; EventItemAdapter fills them.
 */
public class ListEventItemBindingImpl extends ListEventItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root and 1 is the topic text view; 2 to 11 are the views that only need
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.year_month_text_view, 2);
        sViewsWithIds.put(R.id.event_item_layout, 3);
        sViewsWithIds.put(R.id.start_text_view, 4);
        sViewsWithIds.put(R.id.end_text_view, 5);
        sViewsWithIds.put(R.id.label_layout, 6);
        sViewsWithIds.put(R.id.all_day_label, 7);
        sViewsWithIds.put(R.id.multi_day_label, 8);
        sViewsWithIds.put(R.id.repeat_label, 9);
        sViewsWithIds.put(R.id.conflict_label, 10);
        sViewsWithIds.put(R.id.action_image_button, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 12 is the size of the bindings array, with one slot for each index from 0 to 11; mapBindings
     * fills each slot with the view tagged or listed for that index.
     */
    public ListEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order, not index order: bindings[11] is
     * actionImageButton and bindings[1] is topicTextView.
     */
    private ListEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.topicTextView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits; bit 0x2 still falls
                // inside the 0x3 mask that executeBindings tests, so the next pass rewrites the
                // topic text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setEventItem or invalidateAll, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the eventItem variable is known; any other id returns false and changes nothing.
        if (com.bradaza.meetingpost.BR.eventItem == variableId) {
            setEventItem((com.bradaza.meetingpost.domain.model.feature.event.EventItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventItem(@Nullable com.bradaza.meetingpost.domain.model.feature.event.EventItem EventItem) {
        this.mEventItem = EventItem;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.bradaza.meetingpost.BR.eventItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a change made during this pass sets fresh
        // bits and asks for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity eventItemEventEntity = null;
        java.lang.String eventEntitySummary = null;
        // Reads mEventItem once so the whole pass uses a single item even if setEventItem runs in
        // the meantime.
        com.bradaza.meetingpost.domain.model.feature.event.EventItem eventItem = mEventItem;

        // 0x3 covers both bits: with dirtyFlags of 0x1 or 0x2, the AND is non-zero, so the summary
        // is read and set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or a null entity leaves eventEntitySummary null, and that null is
                // what gets passed to setText.
                if (eventItem != null) {
                    // read eventItem.eventEntity
                    eventItemEventEntity = eventItem.getEventEntity();
                }


                if (eventItemEventEntity != null) {
                    // read eventItem.eventEntity.summary
                    eventEntitySummary = eventItemEventEntity.getSummary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTextView, eventEntitySummary);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
