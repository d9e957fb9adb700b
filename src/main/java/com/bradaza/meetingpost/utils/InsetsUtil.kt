/*
 * Copies the status bar height and the bottom system inset from a WindowInsets into
 * GlobalVariables, where other code reads them as paddings.
 */
package com.bradaza.meetingpost.utils

import android.util.Log
import android.view.WindowInsets

private const val TAG = "InsetsUtil"

fun updateInsets(insets: WindowInsets?) {
    Log.d(TAG, "insets: $insets")
    // A null argument leaves the previously stored insets unchanged.
    insets?.let {
        // WindowInsets.Type and getInsets need Android API level 30 or higher.
        val statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
        val gestureBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        val systemGestureInsets = insets.getInsets(WindowInsets.Type.systemGestures()).bottom
        Log.d(TAG, "statusBar height: $statusBarHeight")
        GlobalVariables.topInset = statusBarHeight
        // The larger of the two bottom insets is used, for example max(48, 32) = 48 pixels.
        GlobalVariables.bottomInset = maxOf(gestureBarHeight, systemGestureInsets)
    }
}
