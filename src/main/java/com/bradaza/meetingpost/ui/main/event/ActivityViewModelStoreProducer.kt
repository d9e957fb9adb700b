/*
 * Supplies the host activity's view model store, so view models obtained through it are shared
 * with that activity.
 */
package com.bradaza.meetingpost.ui.main.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val thisFragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisFragment.requireActivity().viewModelStore
}
