/*
 * Shows each room option as a checkable chip in a bottom sheet dialog, pre-checking the chips
 * whose positions appear in preSelectedIndex. When apply is pressed, it hands the positions of the
 * checked rooms to onDialogResult and dismisses. Chips are added in list order, so a chip's
 * position in the group matches its option's index. The select-all button flips every chip at
 * once, and its label is kept in step through the group's checked-state listener. Heights are
 * capped inside posted blocks so that measured sizes exist, and isDismissListener runs on every
 * dismissal, including the one after apply.
 */
package com.bradaza.meetingpost.ui.screens.main.mine

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEachIndexed
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.BottomSheetSelectRoomBinding
import com.bradaza.meetingpost.domain.model.feature.room.RoomOption
import com.bradaza.meetingpost.viewmodel.MineViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint

/**
 * a bottom sheet dialog that could let user to select one or more items from list
 */
@AndroidEntryPoint
class SelectRoomBottomSheet(
    private val allRoomOptions: List<RoomOption> = emptyList(),
    private var preSelectedIndex: List<Int> = emptyList(),
    private val onDialogResult: (List<Int>) -> Unit = {}
) : Hilt_SelectRoomBottomSheet() {
    // Set in onCreateView; the binding getter throws if it is read before then.
    private var _binding: BottomSheetSelectRoomBinding? = null
    // Cleared and refilled on each apply; this same list instance is what onDialogResult receives.
    private var selectedOptions: MutableList<Int> = mutableListOf()

    private lateinit var chipGroupScrollView: NestedScrollView
    private lateinit var chipGroup: ChipGroup
    private lateinit var selectAllButton: MaterialButton
    var isDismissListener: (() -> Unit)? = null
    private val mineViewModel: MineViewModel by activityViewModels()

    // Assigned in onViewCreated before addChipItem runs; being lateinit, reading it any earlier
    // throws.
    private lateinit var roomOptionList: List<RoomOption>

    private val binding get() = _binding!!

    companion object {
        private const val TAG = "SelectRoomBottomSheet"
    }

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
        val bottomSheetTitle = binding.bottomSheetTitle
        bottomSheetTitle.text = requireContext().getString(R.string.select_room)
        // This is the sheet's layout view; BottomSheetBehavior.from needs its layout params to
        // carry a BottomSheetBehavior, or it throws.
        val bottomSheetBehavior = binding.bottomSheetLayout

        with(BottomSheetBehavior.from(bottomSheetBehavior)) {
            // Posted so it runs after layout; the cap comes from the full system display, so a
            // 2000 px screen gives 1800.
            binding.root.post {
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                Log.d(TAG, "screenHeight: $screenHeight")
                maxHeight = (screenHeight * 0.9).toInt() // 設置最大高度為屏幕高度的 90%
                isFitToContents = true
                isDraggable = true
            }

            // Peeking at the measured height of the whole layout makes the collapsed state show
            // all of the content, up to the cap above.
            bottomSheetBehavior.post {
                state = BottomSheetBehavior.STATE_COLLAPSED
                peekHeight = bottomSheetBehavior.height
            }

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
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
        }

        chipGroupScrollView = binding.chipGroupScrollView
        chipGroupScrollView.post {
            // Limits the chip list to 40% of the screen: on a 2000 px screen the cap is 800, so a
            // 500 px list keeps its height while a 1200 px list shrinks to 800 and scrolls.
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.4).toInt()
            chipGroupScrollView.layoutParams.height =
                chipGroupScrollView.height.coerceAtMost(maxHeight)  // 更新 ScrollView 的高度
            chipGroupScrollView.requestLayout()
        }

        chipGroup = binding.chipGroup
        val applyBtn = binding.applyButton
        selectAllButton = binding.selectAllButton
        roomOptionList = allRoomOptions

        // Chips must exist before the label is computed, so the label reflects the pre-checked
        // chips.
        addChipItem()

        updateSelectAllButtonText()

        applyBtn.setOnClickListener {
            // Rebuilds selectedOptions from the current chips; dismissing afterwards also triggers
            // onDismiss and isDismissListener.
            checkSelectedItem()
            Log.d(TAG, "selectedOption: $selectedOptions")
            onDialogResult(selectedOptions)
            dialog?.dismiss()
        }

        selectAllButton.setOnClickListener {
            Log.d(TAG, "reset all room:$allRoomOptions")
            // all() over an empty group is true, so with no rooms this branch unchecks and the
            // label reads deselect-all.
            val isAllSelected = (0 until chipGroup.childCount).all { (chipGroup.getChildAt(it) as Chip).isChecked }

            chipGroup.forEachIndexed { i, _ ->
                val currentChip = chipGroup.getChildAt(i) as Chip
                // Each isChecked change fires the group listener, which refreshes the label.
                currentChip.isChecked = !isAllSelected
            }
        }

        chipGroup.setOnCheckedStateChangeListener { _, _ ->
            updateSelectAllButtonText()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissListener?.invoke()
    }

    // Maps checked chip IDs back to option indices by matching chip text against roomName, so the
    // result is ordered by option index. With rooms A, B, C and only B and C checked, the result
    // is [1, 2].
    private fun checkSelectedItem() {
        val checkedChips = chipGroup.checkedChipIds
        selectedOptions.clear()
        roomOptionList.forEachIndexed { index, roomOption ->
            checkedChips.forEach { id ->
                val checkedChip: Chip = chipGroup.findViewById(id)
                if (checkedChip.text == roomOption.roomName) {
                    selectedOptions.add(index)
                }
            }
        }
    }

    // Appends one chip per option in list order, checking a chip when its index appears in
    // preSelectedIndex. With three rooms and [0, 2], the first and third chips are checked, and
    // indices outside the list match nothing.
    private fun addChipItem() {
        roomOptionList.forEachIndexed { index, roomOption ->
            val chip = Chip(requireContext())
            chip.text = roomOption.roomName
            chip.isClickable = true
            chip.isCheckable = true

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
        // Recomputed from the chips themselves rather than from selectedOptions, which only
        // changes on apply.
        val isAllSelected = (0 until chipGroup.childCount).all { (chipGroup.getChildAt(it) as Chip).isChecked }
        if (isAllSelected) {
            selectAllButton.text = getString(R.string.deselect_all)
        } else {
            selectAllButton.text = getString(R.string.select_all)
        }
    }
}
