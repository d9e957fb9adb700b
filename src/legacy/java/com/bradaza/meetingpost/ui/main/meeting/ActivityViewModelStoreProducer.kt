/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched with it are scoped to the
 * activity.
 */
package com.bradaza.meetingpost.ui.main.meeting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
