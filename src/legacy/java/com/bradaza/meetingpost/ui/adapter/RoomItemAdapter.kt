/*
 * Shows one row per meeting room with the room's name and a nested vertical list of that room's
 * event items. Each bind builds a fresh EventItemAdapter for the nested list. It passes through
 * the fragment, type, context and fragmentManager values that this adapter was constructed with.
 * Assigning roomItems redraws all room rows.
 */
package com.bradaza.meetingpost.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.data.item.RoomItem
import com.bradaza.meetingpost.databinding.ListRoomItemBinding

class RoomItemAdapter(
    val fragment: Int,
    val type: Int,
    val context: Context,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RoomItemAdapter.RoomItemViewHolder>() {

    // 儲存會議室項目的資料清單
    var roomItems: List<RoomItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class RoomItemViewHolder(private var binding: ListRoomItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(roomItem: RoomItem) {
            // 綁定數據到視圖
            binding.roomName.text = roomItem.roomEntity.name
            var TimeItem = roomItem.eventItems
            // A new inner adapter is made on every bind, so recycled rows never keep the previous
            // room's events.
            var eventItemAdapter =
                EventItemAdapter(fragment, type, context, fragmentManager)
            // 設置 RecyclerView
            binding.timeItemRecyclerView.layoutManager = LinearLayoutManager(context)
            // toMutableList copies the events, so the inner adapter gets its own list, separate
            // from roomItem.eventItems.
            eventItemAdapter.eventItems = TimeItem.toMutableList()
            binding.timeItemRecyclerView.adapter = eventItemAdapter
        }
    }

    // 創建 ViewHolder 來綁定每個會議室項目
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomItemViewHolder {
        val binding = ListRoomItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RoomItemViewHolder(binding)
    }

    // 綁定會議室資料到 ViewHolder
    override fun onBindViewHolder(holder: RoomItemViewHolder, position: Int) {
        holder.bind(roomItems[position])
    }

    // 返回列表的大小
    override fun getItemCount(): Int = roomItems.size
}
