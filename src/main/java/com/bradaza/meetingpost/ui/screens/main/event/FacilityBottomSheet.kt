/*
 * Shows a bottom sheet of checkable chips, one per facility option, with a button that checks or
 * unchecks them all. On Apply it reports the list positions of the checked options through
 * onDialogResult and closes. onViewCreated builds the chips and wires the buttons, and
 * checkSelectedItem maps checked chips back to positions by matching each chip's tag against
 * FacilityOption.index. The chip group's change listener keeps the select-all label in step, and
 * isDismissListener runs on every dismissal.
 */
package com.bradaza.meetingpost.ui.screens.main.event

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.BottomSheetSelectRoomBinding
import com.bradaza.meetingpost.domain.model.feature.room.FacilityOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The constructor values are the only input, and preSelectedIndex holds list positions in
 * allFacilityOptions, not FacilityOption.index values.
 */
class FacilityBottomSheet(
    private val allFacilityOptions: List<FacilityOption> = emptyList(),
    private var preSelectedIndex: List<Int> = emptyList(),
    private val onDialogResult: (List<Int>) -> Unit = {}
) : BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "FacilitiesBottomSheet"
    }

    private var _binding: BottomSheetSelectRoomBinding? = null
    // Throws if read before onCreateView assigns _binding.
    private val binding get() = _binding!!
    private lateinit var selectAllButton: MaterialButton
    private lateinit var facilityOptions: List<FacilityOption>
    // Filled by checkSelectedItem with positions in facilityOptions and handed as-is to
    // onDialogResult.
    private var selectedOptions: MutableList<Int> = mutableListOf()
    var isDismissListener: (() -> Unit)? = null
    private var chipGroupScrollView: NestedScrollView? = null
    private lateinit var chipGroup: ChipGroup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSelectRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomSheetTitle.text = requireContext().getString(R.string.facility)

        val bottomSheetLayout = binding.bottomSheetLayout
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
        // Posted so it runs after the first layout pass; the cap is 90% of the device's full
        // screen height, e.g. 2400 px gives a maxHeight of 2160 px.
        binding.root.post {
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            Log.d(TAG, "screenHeight: ${screenHeight}")
            behavior.maxHeight = (screenHeight * 0.9).toInt()
        }
        behavior.isFitToContents = true
        behavior.isDraggable = true
        // Posted so the sheet has been measured first; using its laid-out height as the peek
        // height makes the collapsed state show the whole sheet.
        bottomSheetLayout.post {
            // set initial state to collapsed
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.peekHeight = bottomSheetLayout.height
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    Log.d(TAG, "STATE_COLLAPSED")
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    Log.d(TAG, "STATE_EXPANDED")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d(TAG, "onSlide()")
            }
        })

        chipGroupScrollView = binding.chipGroupScrollView
        chipGroup = binding.chipGroup
        val applyButton = binding.applyButton
        selectAllButton = binding.selectAllButton

        facilityOptions = allFacilityOptions
        addChipItem()
        updateSelectAllButtonText()

        // Positions are collected before the callback runs, and dismissing afterwards also
        // triggers onDismiss and so isDismissListener.
        applyButton.setOnClickListener {
            checkSelectedItem()
            Log.d(TAG, "selectedOption: $selectedOptions")
            onDialogResult(selectedOptions)
            dialog?.dismiss()
        }

        selectAllButton.setOnClickListener {
            Log.d(TAG, "reset all room:$allFacilityOptions")
            // If every chip is checked the click unchecks all, otherwise it checks all; each
            // change fires the chip group listener below, which refreshes the label. With no
            // chips, all() is true and the loop does nothing.
            val allSelected = (0 until chipGroup.childCount).all {
                (chipGroup.getChildAt(it) as Chip).isChecked
            }
            for (i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                chip.isChecked = !allSelected
            }
        }

        chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            updateSelectAllButtonText()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissListener?.invoke()
    }

    // For each option in list order, adds its position once per checked chip whose tag equals its
    // index; e.g. options with index 5, 7, 9 and chips tagged 7 and 9 give [1, 2]. Options sharing
    // an index are all added.
    private fun checkSelectedItem() {
        val checkedChipIds = chipGroup.checkedChipIds
        facilityOptions.forEachIndexed { index, facilityOption ->
            checkedChipIds.forEach { chipId ->
                val chipTag = chipGroup.findViewById<Chip>(chipId).tag as? Int
                if (chipTag == facilityOption.index) {
                    selectedOptions.add(index)
                }
            }
        }
    }

    // Chips are added in list order, so child i belongs to facilityOptions[i]; a chip starts
    // checked when i is in preSelectedIndex, and its tag stores facilityOption.index for
    // checkSelectedItem.
    private fun addChipItem() {
        facilityOptions.forEachIndexed { index, facilityOption ->
            val chip = Chip(requireContext()).apply {
                text = facilityOption.name
                isClickable = true
                isCheckable = true
                tag = facilityOption.index
            }
            if (preSelectedIndex.isNotEmpty()) {
                preSelectedIndex.forEach {
                    if (it == index) {
                        chip.isChecked = true
                    }
                }
            }
            chipGroup.addView(chip)
        }
    }

    private fun updateSelectAllButtonText() {
        // True when every chip is checked, and also when there are none, which then shows the
        // deselect-all label.
        val allSelected = (0 until chipGroup.childCount).all {
            (chipGroup.getChildAt(it) as Chip).isChecked
        }
        selectAllButton.text =
            if (allSelected) getString(R.string.deselect_all) else getString(R.string.select_all)
    }
}
