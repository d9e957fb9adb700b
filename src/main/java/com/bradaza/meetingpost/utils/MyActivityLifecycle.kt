/*
 * Logs every lifecycle callback of the owner it observes, under the tag given at construction, so
 * one instance traces an activity or fragment from onCreate to onDestroy.
 */
package com.bradaza.meetingpost.utils

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MyActivityLifecycle(
    private val tag: String
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The DefaultLifecycleObserver defaults do nothing, so in each override the log line is
        // the only effect.
        super.onCreate(owner)
        Log.d(tag, "onCreate()")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.d(tag, "onDestroy()")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.d(tag, "onPause()")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d(tag, "onResume()")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d(tag, "onStart()")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d(tag, "onStop()")
    }
}
