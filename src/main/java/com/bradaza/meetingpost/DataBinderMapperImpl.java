/*
 * Turns a layout id and an inflated, tagged view into the binding object for that layout, and
 * converts between tag strings, layout ids and binding-name ids. A static SparseIntArray maps each
 * of the four known layout ids to a local code from 1 to 4. getDataBinder switches on that code
 * and checks the view's tag against the expected "layout/<name>_0" string before it builds the
 * binding. getLayoutId looks up the reverse way, from tag to layout id, and convertBrIdToString
 * maps 0 to 2 to the same names that BR numbers. Every lookup table is filled once in a static
 * initializer, and instances hold no state.
 */
package com.bradaza.meetingpost;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaza.meetingpost.databinding.DialogAddEditEventBindingImpl;
import com.bradaza.meetingpost.databinding.DialogEventDetailBindingImpl;
import com.bradaza.meetingpost.databinding.LayoutCalendarCellBindingImpl;
import com.bradaza.meetingpost.databinding.ListEventItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so the check
   * for a code above zero can tell known layouts from unknown ones.
   */
  private static final int LAYOUT_DIALOGADDEDITEVENT = 1;

  private static final int LAYOUT_DIALOGEVENTDETAIL = 2;

  private static final int LAYOUT_LAYOUTCALENDARCELL = 3;

  private static final int LAYOUT_LISTEVENTITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaza.meetingpost.R.layout.dialog_add_edit_event, LAYOUT_DIALOGADDEDITEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaza.meetingpost.R.layout.dialog_event_detail, LAYOUT_DIALOGEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaza.meetingpost.R.layout.layout_calendar_cell, LAYOUT_LAYOUTCALENDARCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaza.meetingpost.R.layout.list_event_item, LAYOUT_LISTEVENTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table gives 0, skips the switch and falls through to
    // the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged view throws instead of returning null, so a binding is
      // never built for a view without a tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGADDEDITEVENT: {
          // The tag must equal this exact string. A view tagged "layout/dialog_event_detail_0" but
          // passed with the add-edit layout id reaches the throw below.
          if ("layout/dialog_add_edit_event_0".equals(tag)) {
            return new DialogAddEditEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_edit_event is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVENTDETAIL: {
          if ("layout/dialog_event_detail_0".equals(tag)) {
            return new DialogEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCALENDARCELL: {
          if ("layout/layout_calendar_cell_0".equals(tag)) {
            return new LayoutCalendarCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEVENTITEM: {
          if ("layout/list_event_item_0".equals(tag)) {
            return new ListEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_event_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning early for a null or empty array keeps views[0] from being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper has exactly one dependency, the mapper from the androidx base adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys and names here must match the constants declared in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventItem");
      sKeys.put(2, "eventViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that
     * getDataBinder compares. An edit to one table needs the same edit to the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_add_edit_event_0", com.bradaza.meetingpost.R.layout.dialog_add_edit_event);
      sKeys.put("layout/dialog_event_detail_0", com.bradaza.meetingpost.R.layout.dialog_event_detail);
      sKeys.put("layout/layout_calendar_cell_0", com.bradaza.meetingpost.R.layout.layout_calendar_cell);
      sKeys.put("layout/list_event_item_0", com.bradaza.meetingpost.R.layout.list_event_item);
    }
  }
}
