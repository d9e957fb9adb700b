/*
 * Keeps past search queries as a string set in private SharedPreferences under one key, so a
 * repeated query is stored once and insertion order is lost. Adding and removing both read the
 * stored set, change a mutable copy, and write it back asynchronously with apply.
 */
package com.bradaza.meetingpost.ui.main.search

import android.content.Context
import android.content.SharedPreferences

class SearchHistoryManager(private val context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_NAME = "SearchHistoryPrefs"
        private const val KEY_SEARCH_HISTORY = "searchHistory"
    }

    fun addSearchResult(query: String) {
        // The copy is needed because the set returned by getStringSet must not be modified in
        // place.
        val searchHistory = getSearchHistory().toMutableSet()
        searchHistory.add(query)
        sharedPreferences.edit().putStringSet(KEY_SEARCH_HISTORY, searchHistory).apply()
    }

    fun removeSearchResult(query: String) {
        val searchHistory = getSearchHistory().toMutableSet()
        searchHistory.remove(query)
        sharedPreferences.edit().putStringSet(KEY_SEARCH_HISTORY, searchHistory).apply()
    }

    fun getSearchHistory(): Set<String> {
        return sharedPreferences.getStringSet(KEY_SEARCH_HISTORY, emptySet()) ?: emptySet()
    }

    fun clearSearchHistory() {
        sharedPreferences.edit().remove(KEY_SEARCH_HISTORY).apply()
    }

}
