/*
 * Shows a list of facilities, each row with its name and a checkbox, and writes checkbox clicks
 * straight back into that row's FacilitiesItem object. This lets the caller read the selections
 * from the same list it assigned. Assigning a new list redraws every row.
 */
package com.bradaza.meetingpost.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.data.item.FacilitiesItem
import com.bradaza.meetingpost.databinding.ListFacilitiesItemBinding

class FacilitiesItemAdapter : RecyclerView.Adapter<FacilitiesItemAdapter.FacilitiesItemViewHolder>() {
    var facilitiesItems: List<FacilitiesItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class FacilitiesItemViewHolder(private var binding: ListFacilitiesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(facilitiesItem: FacilitiesItem) {
            binding.facilitiesName.text = facilitiesItem.name
            binding.facilitiesCheckbox.isChecked = facilitiesItem.checked

            // A click listener is used rather than a checked-change listener, so setting isChecked
            // while binding never writes back. The listener is replaced on each bind, so a
            // recycled holder updates only the item it currently shows.
            binding.facilitiesCheckbox.setOnClickListener {
                // The item is changed in place with no notify call, because the checkbox already
                // shows the new state.
                facilitiesItem.checked = binding.facilitiesCheckbox.isChecked
            }
        }
    }

    // 創建 ViewHolder 來綁定每個設施項目
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FacilitiesItemViewHolder {
        val binding = ListFacilitiesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FacilitiesItemViewHolder(binding)
    }

    // 綁定設施資料到 ViewHolder
    override fun onBindViewHolder(holder: FacilitiesItemViewHolder, position: Int) {
        val facilitiesItem = facilitiesItems[position]
        holder.bind(facilitiesItem)  // 調用 ViewHolder 的 bind 函數
    }

    // 返回列表的大小
    override fun getItemCount(): Int = facilitiesItems.size
}
