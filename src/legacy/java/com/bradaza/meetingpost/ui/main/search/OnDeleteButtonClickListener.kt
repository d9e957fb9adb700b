/*
 * Callback that receives the query string whose delete button was tapped.
 */
package com.bradaza.meetingpost.ui.main.search

interface OnDeleteButtonClickListener {
    fun onDeleteButtonClick(query: String)
}
