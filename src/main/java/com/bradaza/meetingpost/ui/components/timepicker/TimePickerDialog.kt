/*
 * Shows a dialog with hour and minute wheels preset from selectedTime through DateTimeConverter.
 * The title reads start time or end time depending on dateTimeType. OK reads both wheels, converts
 * them back to a LocalTime, hands it to onTimeSelected and then dismisses; Cancel only dismisses.
 * Any dismissal fires the listener registered through addOnDismissListener. The view binding
 * exists only from onCreateView to onDestroyView.
 */
package com.bradaza.meetingpost.ui.components.timepicker

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogTimePickerBinding
import com.bradaza.meetingpost.utils.Constants.DateTimeType
import com.bradaza.meetingpost.utils.converter.DateTimeConverter

import java.time.LocalTime

class TimePickerDialog(private val dateTimeType: DateTimeType = DateTimeType.START, private val selectedTime: LocalTime = LocalTime.MIDNIGHT, private val onTimeSelected: (LocalTime) -> Unit = {}) : DialogFragment() {

    private var _binding: DialogTimePickerBinding? = null

    // This throws if read outside the view lifecycle, because _binding is null there.
    private val binding get() = _binding!!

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
        // Inflate the layout for this fragment
        _binding = DialogTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = binding.titleTextView
        // Any type other than START gets the end-time title.
        titleTextView.text = if (dateTimeType == DateTimeType.START) {
            resources.getString(R.string.start_time)
        } else {
            resources.getString(R.string.end_time)
        }

        val hourPicker = binding.hourPicker
        val minutePicker = binding.minutePicker

        // The ranges 0 to 23 and 0 to 59 match LocalTime hours and minutes. Wrapping lets 59
        // scroll on to 0.
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        hourPicker.wrapSelectorWheel = true
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.wrapSelectorWheel = true // 開啟循環滾動

        val timeItem = DateTimeConverter().getDefaultTime(selectedTime)
        Log.d(TAG, "timeItem: $timeItem")
        // The values are assigned after the ranges are set, so they are checked against 0 to 23
        // and 0 to 59.
        hourPicker.value = timeItem.hour
        minutePicker.value = timeItem.minute

        val cancelButton = binding.cancelButton
        cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        val okButton = binding.okButton
        okButton.setOnClickListener {
            // Clearing focus commits any number typed into a wheel's edit field, so value reflects
            // it.
            hourPicker.clearFocus()
            minutePicker.clearFocus()
            val hour = hourPicker.value
            val minute = minutePicker.value
            val time = DateTimeConverter().getTimeLocalTime(hour, minute)
            // The callback runs before dismissal, while the fragment is still attached.
            onTimeSelected.invoke(time)
            dialog?.dismiss()
        }
    }

    // 调整 Dialog 大小
    override fun onResume() {
        super.onResume()
        // This is set in onResume, once the dialog window exists, so the dialog wraps its content
        // instead of taking the theme's width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 添加一个方法来设置 Dialog 被关闭时的回调
    fun addOnDismissListener(listener: () -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        onDialogDismissListener = listener
    }

    // 重写 onDismiss 方法以在 Dialog 被关闭时调用回调
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal path, including OK, Cancel and back presses.
        onDialogDismissListener?.invoke()
    }

    companion object {
        private const val TAG = "TimePickerDialog"
    }
}
