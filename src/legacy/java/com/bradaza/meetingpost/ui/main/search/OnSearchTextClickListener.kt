/*
 * Callback that receives the history entry whose text was tapped.
 */
package com.bradaza.meetingpost.ui.main.search

interface OnSearchTextClickListener {
    fun onSearchTextClick(query: String)
}
