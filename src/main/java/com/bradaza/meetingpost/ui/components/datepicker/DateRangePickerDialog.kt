/*
 * Shows a full-screen dialog for picking a start and end date, starting from a pair whose ends may
 * be null. The chosen range reaches onRangeSelected only when both ends are set. If only a start
 * is chosen, a Snackbar keeps the dialog open. The lifecycle matches the single-date dialog: the
 * style is set in onCreate, the binding lives from onCreateView to onDestroyView, and onResume
 * fills the screen. The dismiss listener runs on every close.
 */
package com.bradaza.meetingpost.ui.components.datepicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogDateRangePickerBinding
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate

class DateRangePickerDialog(
    private val selectedRange: Pair<LocalDate?, LocalDate?> = Pair(null, null),
    private val onRangeSelected: (Pair<LocalDate?, LocalDate?>) -> Unit = {}
) : DialogFragment() {

    companion object {
        private const val TAG = "DateRangePickerDialog"
    }

    private var _binding: DialogDateRangePickerBinding? = null
    private val binding get() = _binding!!

    private var onDialogDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDateRangePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nulls are passed through as given, so the default Pair(null, null) opens with nothing
        // selected.
        binding.dateRangePicker.setSelectedRange(selectedRange.first, selectedRange.second)

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Resolved once when the view is created and reused for each OK press.
        val errorEndDate = requireContext().getString(R.string.error_end_date)

        // Three outcomes: start and end set means callback and close; start without end means the
        // message shows and the dialog stays open; no start means close without calling
        // onRangeSelected, so the caller's range stays as it was.
        binding.okButton.setOnClickListener {
            val range = binding.dateRangePicker.getSelectedRange()
            if (range.first != null) {
                if (range.second != null) {
                    onRangeSelected(range)
                    dialog?.dismiss()
                } else {
                    // second為null 時 顯示訊息
                    Snackbar.make(binding.root, errorEndDate, Snackbar.LENGTH_SHORT).show()
                }
            } else {
                dialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both dimensions fill the screen, matching the fullscreen style set in onCreate.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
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
        // Fires after close, cancel and a successful OK alike, and after the no-start close that
        // skips onRangeSelected.
        onDialogDismissListener?.invoke()
    }
}
