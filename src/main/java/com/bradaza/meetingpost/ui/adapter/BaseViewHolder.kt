/*
 * Generic ViewHolder that delegates binding to a caller-supplied lambda, which receives each item
 * together with the held ViewBinding.
 */
package com.bradaza.meetingpost.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<T>(
    private val binding: ViewBinding,
    private val expression: (item: T, binding: ViewBinding) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T) {
        expression.invoke(item, binding)
    }
}
