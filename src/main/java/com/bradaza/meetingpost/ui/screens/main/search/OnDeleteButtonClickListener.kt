/*
 * Receives the query of a history row whose delete button was tapped.
 */
package com.bradaza.meetingpost.ui.screens.main.search

interface OnDeleteButtonClickListener {
    fun onDeleteButtonClick(query: String)
}
