/*
 * Supplies the host activity's default view model factory; if called before the fragment is
 * attached, requireActivity throws.
 */
package com.bradaza.meetingpost.ui.main.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val thisFragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = thisFragment.requireActivity().defaultViewModelProviderFactory
}
