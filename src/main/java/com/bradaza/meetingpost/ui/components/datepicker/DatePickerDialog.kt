/*
 * Shows a single-date picker in a dialog that opens on the month of the constructor's date and
 * hands the picked date to onDateSelected when OK is pressed. The fragment lifecycle drives it:
 * onCreate sets the style, onCreateView creates the binding, onViewCreated sets up the picker and
 * buttons, onResume sizes the window, and onDestroyView drops the binding. Cancel and OK both
 * close through the dialog, so either way the dismiss listener runs afterwards. State lives only
 * in constructor arguments, not in saved state.
 */
package com.bradaza.meetingpost.ui.components.datepicker

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogDatePickerBinding
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import java.time.LocalDate
import java.time.YearMonth

class DatePickerDialog(
    private val selectedDate: LocalDate = LocalDate.now(),
    private val onDateSelected: (LocalDate) -> Unit = {},
    private var disablePastDates: Boolean = false
) : DialogFragment() {

    companion object {
        private const val TAG = "DatePickerDialog"
    }

    private var _binding: DialogDatePickerBinding? = null
    // Usable only between onCreateView and onDestroyView; reading it outside that span throws
    // NullPointerException because _binding is null.
    private val binding get() = _binding!!

    // Only one listener is kept, so a later addOnDismissListener call replaces the earlier one.
    private var onDialogDismissListener: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDatePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "selectedDate: $selectedDate")

        setDatePicker()


        binding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        binding.okButton.setOnClickListener {
            // This local shadows the constructor's selectedDate and reads what the user picked,
            // not the starting value.
            val selectedDate = binding.datePicker.selectedDate
            // The callback runs before dismiss, so the caller gets the date before the dismiss
            // listener fires.
            onDateSelected(selectedDate)
            dialog?.dismiss()
        }
    }

    private fun setDatePicker() {
        binding.datePicker.setLocale(DateTimeConverter().getAppLocale())
        // The grid opens on the month of the starting date, e.g. 2024-03-15 shows March 2024,
        // before that day is marked selected.
        binding.datePicker.yearMonth = YearMonth.of(selectedDate.year, selectedDate.month)
        binding.datePicker.selectedDate = selectedDate
        binding.datePicker.setDisablePastDates(disablePastDates)
    }

    override fun onResume() {
        super.onResume()
        val displayWidth = resources.displayMetrics.widthPixels
        val maxHeight =
            resources.getDimension(R.dimen.date_picker_max_height).toInt()
        // On narrow screens fill the width, otherwise cap it at the picker size
        val height = if (displayWidth <= maxHeight) ViewGroup.LayoutParams.MATCH_PARENT else maxHeight
        // The first argument is the window width: with displayWidth 720 and maxHeight 800 the
        // window fills the width; with 1080 it is 800 pixels wide.
        dialog?.window?.setLayout(height, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, whether from cancel, OK or a back press, and does nothing if no
        // listener was added.
        onDialogDismissListener?.invoke()
    }
}
