/*
 * Shows a bottom sheet of checkable chips, one per room option, and reports the indices of the
 * checked rooms through onDialogResult when Apply is pressed. The caller passes in the options,
 * the initially checked indices and the callback. onViewCreated then sets up the sheet behaviour,
 * the chips and the buttons. Checked chips are mapped back to option indices by matching chip text
 * to roomName. Starting a drag stretches the chip scroll area, and any downward slide closes the
 * dialog, after which isDismissListener runs.
 */
package com.bradaza.meetingpost.ui.main.mine

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.forEachIndexed
import androidx.core.widget.NestedScrollView

import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.item.RoomOption
import com.bradaza.meetingpost.databinding.BottomSheetSelectRoomBinding
import com.bradaza.meetingpost.ui.main.MainActivity
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.updateInsets
import com.bradaza.meetingpost.viewmodel.MineViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import javax.inject.Inject

class SelectRoomBottomSheet(
    private val allRoomOptions: List<RoomOption> = emptyList(),
    private var preSelectedIndex: List<Int> = emptyList(),
    private val onDialogResult: (List<Int>) -> Unit = {}
) : BottomSheetDialogFragment() {
    private var _binding: BottomSheetSelectRoomBinding? = null
    // Throws if read before onCreateView has assigned _binding.
    private val binding get() = _binding!!
    private lateinit var roomOptionList: List<RoomOption>
    private lateinit var chipGroup: ChipGroup
    // Cleared and refilled by checkSelectedItem on each Apply, holding indices into roomOptionList
    // in ascending order.
    private var selectedOptions: MutableList<Int> = mutableListOf()

    @Inject
    lateinit var mineViewModel: MineViewModel
    private lateinit var chipGroupScrollView: NestedScrollView
    // Invoked on every dismissal, whether from Apply, a downward slide, or the dismiss in onCreate
    // after recreation.
    var isDismissListener: (() -> Unit)? = null
    private var slideHeight: Float = 0f

    // The host must be MainActivity, since the cast before injection fails otherwise.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).mainComponent.inject(this)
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

        // Remove gray covered over background while showing bottom sheet
        (view.parent as View).setBackgroundColor(requireContext().getColor(R.color.transparent))

        val bottomSheet = binding.bottomSheetLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
            isFitToContents = true
            isDraggable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Collapse to the measured sheet height once it has been laid out
                bottomSheet.post {
                    // Because of the post, bottomSheet.height is the laid-out value rather than 0,
                    // and a peekHeight equal to it shows the whole sheet while collapsed.
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    peekHeight = bottomSheet.height
                }
            } else {
                // Default state expanded
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        chipGroupScrollView = binding.chipGroupScrollView
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Log.d(TAG, "STATE_DRAGGING")
                        // Every drag start sizes the chip scroll area again.
                        expandChipGroupLayout()
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d(TAG, "onSlide()")
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), and
                // slideHeight starts at 0, so any decrease means the sheet moved down. For
                // example, 1.0 followed by 0.9 dismisses, while 0.9 followed by 1.0 does not.
                if (slideOffset < slideHeight) {
                    this@SelectRoomBottomSheet.dialog?.dismiss()
                }
                // Stored after the comparison so the next callback compares against this offset.
                slideHeight = slideOffset
            }
        })

        chipGroup = binding.chipGroup
        val applyBtn = binding.applyButton
        val resetBtn = binding.resetButton
        roomOptionList = allRoomOptions

        // roomOptionList and chipGroup must both be set before this call, which reads them.
        addChipItem()

        applyBtn.setOnClickListener {

            // The selection is rebuilt from the chips first and handed to onDialogResult before
            // dismiss, so the result callback runs before isDismissListener.
            checkSelectedItem()
            Log.d(TAG, "selectedOption: $selectedOptions")
            onDialogResult.invoke(selectedOptions)
            this@SelectRoomBottomSheet.dialog?.dismiss()
        }
        resetBtn.setOnClickListener {
            Log.d(TAG, "reset all room:$allRoomOptions")
            // Checks every chip, so Reset selects all rooms rather than clearing them, and nothing
            // is reported until Apply.
            chipGroup.forEachIndexed { index, _ ->
                (chipGroup.getChildAt(index) as Chip).isChecked = true
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissListener?.invoke()
    }

    // Compares each checked chip's text with every roomName, walking the options in order.
    // Duplicate names yield several indices: with options [A, B, A] and only chip 0 checked, both
    // 0 and 2 are added.
    private fun checkSelectedItem() {
        val chipIds = chipGroup.checkedChipIds
        selectedOptions.clear()
        roomOptionList.forEachIndexed { index, meetingRoom ->
            chipIds.forEach {
                if (chipGroup.findViewById<Chip>(it).text == meetingRoom.roomName) {
                    selectedOptions.add(index)
                }
            }
        }
    }

    // Adds one chip per option in list order, so a chip's child index equals its option index. A
    // chip starts checked when its index appears in preSelectedIndex, and out-of-range indices
    // never match.
    private fun addChipItem() {
        roomOptionList.forEachIndexed { index, room ->
            val chip = Chip(requireContext()).apply {
                text = room.roomName
                isClickable = true
                isCheckable = true
                if (preSelectedIndex.isNotEmpty()) {
                    preSelectedIndex.forEach {
                        if (it == index) {
                            isChecked = true
                        }
                    }
                }
            }
            chipGroup.addView(chip)
        }
    }

    // Posted so sizes are read after pending layout. The new scroll height is the screen height
    // minus the button bar height minus the bottom inset, and applyDimension with COMPLEX_UNIT_PX
    // returns its value unchanged. For example, a 2400 screen, a 180 bar and a 63 inset give 2157.
    private fun expandChipGroupLayout() {
        binding.root.post {
            // Get screen height
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            Log.d(TAG, "screenHeight: $screenHeight")

            // Get chipGroupScrollView param
            val chipGroupScrollViewLayoutParam = chipGroupScrollView.layoutParams

            // Count buttonBar height
            val buttonBarHeightInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                binding.buttonBarLayout.height.toFloat(),
                resources.displayMetrics
            ).toInt()

            // Get bottom inset height
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Refresh the stored insets from the root view on Android 15
                updateInsets(binding.root.rootWindowInsets)
            }
            val bottomInsetInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                GlobalVariables.bottomInset.toFloat(),
                resources.displayMetrics
            ).toInt()
            Log.d(TAG, "buttonBarHeightInPixels: $buttonBarHeightInPixels")
            // Calculate remaining height
            val remainingHeight = screenHeight - buttonBarHeightInPixels - bottomInsetInPixels

            // Set the new height programmatically
            chipGroupScrollViewLayoutParam.height = remainingHeight
            Log.d(TAG, "chipGroup height: ${chipGroupScrollViewLayoutParam.height}")
            // Reassigning layoutParams is what makes the view apply the new height.
            chipGroupScrollView.layoutParams = chipGroupScrollViewLayoutParam
        }
    }

    companion object {
        private const val TAG = "SelectRoomBottomSheet"
    }
}
