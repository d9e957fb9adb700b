/*
 * Keeps the distinct search queries in a private preferences file as one string set, so order is
 * not kept and a repeated query is stored once. Each change reads the set, edits a copy and writes
 * it back with apply.
 */
package com.bradaza.meetingpost.ui.screens.main.search

import android.content.Context
import android.content.SharedPreferences
import kotlin.collections.emptySet

class SearchHistoryManager(context: Context) {
    companion object {
        private const val PREF_NAME = "SearchHistoryPrefs"
        private const val KEY_SEARCH_HISTORY = "searchHistory"
    }
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    //紀錄搜尋結果
    fun addSearchResult(query: String) {
        // Copied because the set returned by getStringSet must not be changed in place.
        val currentHistory = getSearchHistory().toMutableSet()
        currentHistory.add(query)
        sharedPreferences.edit()
            .putStringSet(KEY_SEARCH_HISTORY, currentHistory)
            .apply()
    }

    //移除指定搜尋結果
    fun removeSearchResult(query: String) {
        val currentHistory = getSearchHistory().toMutableSet()
        currentHistory.remove(query)
        sharedPreferences.edit()
            .putStringSet(KEY_SEARCH_HISTORY, currentHistory)
            .apply()
    }

    //抓取搜尋歷程
    fun getSearchHistory(): Set<String> {
        return sharedPreferences.getStringSet(KEY_SEARCH_HISTORY, emptySet()) ?: emptySet()
    }

    //清除搜尋歷程
    fun clearSearchHistory() {
        // Removing the key makes getSearchHistory fall back to an empty set.
        sharedPreferences.edit()
            .remove(KEY_SEARCH_HISTORY)
            .apply()
    }

}
