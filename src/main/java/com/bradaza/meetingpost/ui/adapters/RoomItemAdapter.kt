/*
 * Shows a list of rooms, each row holding a nested vertical list that an EventItemAdapter fills
 * with that room's events. Each RoomItemViewHolder creates its nested adapter once and reuses it,
 * changing only the event list in bind. Event selections from any nested list are written into
 * selectedEventId, which outside code can read but only this adapter sets.
 */
package com.bradaza.meetingpost.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.ListRoomItemBinding
import com.bradaza.meetingpost.domain.model.feature.room.RoomItem
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.viewmodel.EventViewModel

class RoomItemAdapter(
    private val context: Context,
    private val fragmentType: Constants.FragmentType,
    private val fragmentManager: FragmentManager,
    private val eventViewModel: EventViewModel
) : RecyclerView.Adapter<RoomItemAdapter.RoomItemViewHolder>() {

    var roomItems = mutableListOf<RoomItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds the id from the latest edit, delete or operate action in any room; each new selection
     * overwrites the previous one.
     */
    var selectedEventId: String? = null
        private set

    inner class RoomItemViewHolder(private var binding: ListRoomItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One adapter per holder, not per bind, so a recycled holder keeps its adapter; its
         * selectedDate is never set here and stays null.
         */
        private val eventItemAdapter = EventItemAdapter(context, fragmentType, fragmentManager, eventViewModel) { id ->
            selectedEventId = id
        }

        init {
            binding.timeItemRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.timeItemRecyclerView.adapter = eventItemAdapter
        }

        fun bind(roomItem: RoomItem) {
            // Visibility is reset first because a recycled holder may have hidden the label for a
            // room of unknown type.
            binding.roomType.visibility = View.VISIBLE
            when (roomItem.roomEntity.type) {
                Constants.RoomType.GOOGLE_WORKSPACE -> binding.roomType.text = context.getString(R.string.Google_workspace)
                Constants.RoomType.LOCAL -> binding.roomType.text = context.getString(R.string.built_in)
                Constants.RoomType.MICROSOFT -> binding.roomType.text = context.getString(R.string.Microsoft)
                Constants.RoomType.GOOGLE_PERSONAL -> binding.roomType.text = context.getString(R.string.Google_personal)
                else -> binding.roomType.visibility = View.GONE
            }

            binding.roomName.text = roomItem.roomEntity.name

            // Assigning a fresh copy runs the nested adapter's setter, which redraws its rows.
            val eventItems = roomItem.eventItems.toMutableList()
            eventItemAdapter.eventItems = eventItems
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomItemViewHolder {
        val binding = ListRoomItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RoomItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return roomItems.size
    }

    override fun onBindViewHolder(holder: RoomItemViewHolder, position: Int) {
        holder.bind(roomItems[position])
    }
}
