/*
 * Receives the query of a history row whose text was tapped.
 */
package com.bradaza.meetingpost.ui.screens.main.search

interface OnSearchTextClickListener {
    fun onSearchTextClick(query: String)
}
