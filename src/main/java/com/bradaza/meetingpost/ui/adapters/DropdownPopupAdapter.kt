/*
 * Shows a list of strings in a PopupWindow dropped below an anchor view and reports the index of
 * the tapped row. The constructor builds the RecyclerView, sizes the popup from one measured row
 * and creates the window. show() then toggles the popup open or closed. A row tap calls
 * onItemSelected and dismisses the popup. The dismiss listener restores a MaterialButton anchor's
 * down arrow and white background.
 */
package com.bradaza.meetingpost.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.google.android.material.button.MaterialButton
import kotlin.math.min

class DropdownPopupAdapter(
    private val context: Context,
    private val anchorView: View,
    items: List<String>,
    maxVisibleItems: Int = 12,
    private val onItemSelected: (Int) -> Unit
) {

    private lateinit var recyclerView: RecyclerView
    private val adapter: RoomAdapter
    private val popupWindow: PopupWindow

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_popup_room, null)
        recyclerView = view.findViewById(R.id.recycler_view)

        // The lambda reads popupWindow only when a row is clicked, which happens after init has
        // assigned it, so the early reference resolves.
        adapter = RoomAdapter(items) { position ->
            onItemSelected(position)
            popupWindow.dismiss()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Caps the popup at maxVisibleItems rows. With 20 items, the default 12 and a 48 px row,
        // the height is 12 × 48 = 576 px and the rest scroll. With 3 items it is 144 px, and an
        // empty list gives 0.
        val itemHeight = measureItemHeight()
        val visibleCount = min(items.size, maxVisibleItems)
        val height = visibleCount * itemHeight

        // The true argument makes the window focusable. The width is the anchor's width at
        // construction time, which show() sets again in case the anchor was laid out later.
        popupWindow = PopupWindow(view, anchorView.width, height, true).apply {
            isOutsideTouchable = true
            isFocusable = true
            elevation = 16f
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.custom_popup_bg))
        }
    }

    fun show() {
        // Works as a toggle: calling it while the popup is open closes it. The dismiss listener is
        // replaced on every call and fires for row taps, outside touches and toggle closes alike.
        if (!popupWindow.isShowing) {
            // Set the popup width to match the anchor view
            popupWindow.width = anchorView.width

            // Check if anchorView is a MaterialButton
            if (anchorView is MaterialButton) {
                // Change the icon
                anchorView.icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
                // Change the background color to match the popup
                anchorView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
            }

            // Show the popup window below the anchor view
            popupWindow.showAsDropDown(anchorView)
        } else {
            // Dismiss the popup if it is already showing
            popupWindow.dismiss()
        }

        // When the popup is dismissed, reset the icon and background color
        popupWindow.setOnDismissListener {
            if (anchorView is MaterialButton) {
                // Reset the icon to the original one
                anchorView.icon =
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
                // Reset the background color
                anchorView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                ) // Reset to original color
            }
        }
    }


    /**
     * Inflates the same row layout the adapter uses and measures it without constraints, so the
     * popup height matches the rows' natural height.
     */
    private fun measureItemHeight(): Int {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.list_popup_window_item, null, false)
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return itemView.measuredHeight
    }

    /**
     * Binds each string to a row's item_text view and reports clicks by position.
     */
    class RoomAdapter(
        private val items: List<String>,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RoomAdapter.VH>() {

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val text: TextView = itemView.findViewById(R.id.item_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_popup_window_item, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.text.text = items[position]
            // The listener keeps the position given at bind time and passes it to onClick.
            holder.itemView.setOnClickListener {
                onClick(position)
            }
        }
    }
}
