/*
 * Builds a white, unpadded transient bottom bar from layout_custom_snackbar. Because the
 * constructor is private, make is the only way to create one. The setters look up views by id in
 * that inflated layout, and each returns the same instance so calls can be chained. When the bar
 * is dismissed, its content view shrinks vertically to zero over the delay and duration the base
 * class supplies. Showing the bar has no content animation.
 */
package com.bradaza.meetingpost.ui.components.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bradaza.meetingpost.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class CustomSnackbar private constructor(parent: ViewGroup, content: View, callback: ContentViewCallback) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

	init {
		getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
		getView().setPadding(0, 0, 0, 0)
	}

	fun setHintText(text: CharSequence): CustomSnackbar {
		val hintTextView = view.findViewById<TextView>(R.id.hint_text_view)
		hintTextView.text = text
		return this
	}

	fun setAction(actionText: CharSequence, listener: View.OnClickListener): CustomSnackbar {
		val actionButton = view.findViewById<Button>(R.id.action_button)
		actionButton.text = actionText
		// The wrapper passes the whole bar view to the caller's listener, not the clicked button.
		actionButton.setOnClickListener { listener.onClick(view) }
		return this
	}

	// 設置關閉按鈕
	fun setCloseButton(listener: View.OnClickListener): CustomSnackbar {
		val closeButton = view.findViewById<ImageButton>(R.id.close_button)
		// Runs the caller's listener first and then dismisses the bar, so the listener does not
		// need to dismiss it.
		closeButton.setOnClickListener {
			listener.onClick(view)
			dismiss()
		}
		return this
	}

	// 設置距離底部的位置
	fun setBottomMargin(margin: Int): CustomSnackbar {
		val lp = view.layoutParams as ViewGroup.MarginLayoutParams
		lp.bottomMargin = margin
		// Reassigning the params requests a new layout, so the changed margin takes effect.
		getView().layoutParams = lp
		return this
	}

	companion object {

		fun make(parent: ViewGroup): CustomSnackbar {
			// The parent supplies layout params only; attachToRoot is false, so the view is not
			// added to the parent here.
			val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_custom_snackbar, parent, false)

			val callback = object : ContentViewCallback {
				override fun animateContentIn(delay: Int, duration: Int) {}

				override fun animateContentOut(delay: Int, duration: Int) {
					// The scale is reset to full height before animating, so the shrink always
					// starts from 1 to 0.
					ViewCompat.setScaleY(view, 1f)
					ViewCompat.animate(view)
						.scaleY(0f)
						.setDuration(duration.toLong())
						.setStartDelay(delay.toLong())
				}
			}

			return CustomSnackbar(parent, view, callback)
		}
	}
}
