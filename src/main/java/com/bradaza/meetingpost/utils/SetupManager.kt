/*
 * Remembers in a private SharedPreferences file whether first-run setup has finished. isFirstRun
 * reports true until setFirstRunCompleted has stored false.
 */
package com.bradaza.meetingpost.utils

import android.content.Context

object SetupManager {

    private const val PREFS_NAME = "app_prefs"
    private const val KEY_FIRST_RUN = "first_run"

    fun isFirstRun(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_FIRST_RUN, true)
    }

    fun setFirstRunCompleted(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putBoolean(KEY_FIRST_RUN, false)
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // an isFirstRun call right after this returns false.
            apply()
        }
    }

}
