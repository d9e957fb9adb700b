/*
 * Supplies view model creation extras for a fragment: the given producer's extras when one is
 * present, otherwise the host activity's default extras.
 */
package com.bradaza.meetingpost.ui.main.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisFragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisFragment.requireActivity().defaultViewModelCreationExtras
}
