/*
 * A full-screen dialog that loads one URL in a WebView and titles itself from a type code. The
 * constructor values are not saved in the fragment arguments, so an instance rebuilt by the
 * framework has only the defaults and closes itself in onCreate. onViewCreated configures the
 * WebView and a WebViewClient that hides the progress bar shortly after content appears, or at
 * once on an error. An optional callback set through addOnDismissListener runs whenever the dialog
 * is dismissed.
 */
package com.bradaza.meetingpost.ui.screens.main.user

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.databinding.DialogWebviewBinding

/**
 * Type 0 selects the terms title and any other value the privacy title. The URL is loaded exactly
 * as given.
 */
class WebViewDialog(
    private val type: Int = 0,
    private val url: String = ""
) : DialogFragment() {

    private var _binding: DialogWebviewBinding? = null
    private val binding get() = _binding!!

    private lateinit var statusProgressBar: ProgressBar
    private lateinit var webView: WebView

    private var onDialogDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), it has only the defaults: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Fullscreen_LeftAndRight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.upButton.setOnClickListener {
            // Dismissing through the dialog still reaches onDismiss below, so the listener runs
            // for this button too.
            dialog?.dismiss()
        }

        val title = if (type == 0) {
            resources.getString(R.string.terms_of_service)
        } else {
            resources.getString(R.string.privacy_policy)
        }
        binding.titleTextView.text = title

        statusProgressBar = binding.statusProgressBar
        webView = binding.webView
        // JavaScript, content access and DOM storage are enabled so pages that depend on them
        // render inside the dialog.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                Log.d(TAG, "Page loading started: $url")
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)

                Log.d(TAG, "Page commit visible: $url")
                // Hide the progress bar a moment after the page content becomes visible
                val handler = Handler(Looper.getMainLooper())
                // The bar stays visible for 1000 ms after content first becomes visible. Each
                // commit, for example on a later navigation, posts another hide.
                handler.postDelayed({
                    statusProgressBar.visibility = View.GONE
                }, 1000)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.d(TAG, "Page loading error: ${error?.description}")
                // onReceivedError is also called for failed subresources, so one failed image or
                // script hides the bar even while the main page keeps loading.
                statusProgressBar.visibility = View.GONE
            }
        }

        webView.loadUrl(url)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one. The listener is not saved,
     * so it is lost if the dialog is recreated.
     */
    fun addOnDismissListener(listener: () -> Unit) {
        onDialogDismissListener = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the button and the framework's own dismiss calls,
        // once super has handled it.
        onDialogDismissListener?.invoke()
    }

    companion object {
        private const val TAG = "WebViewDialog"
    }
}
