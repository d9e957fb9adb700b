/*
 * Turns raw error text and action codes into user-facing strings from the app's resources, and
 * decides which messages should send the user back to login. setErrorMessage first lets
 * checkErrorReason replace recognized server or exception text. Only when nothing matches does the
 * ErrorCode value choose a generic resource string. setEventErrorMessage maps an ActionType
 * through findEventErrorCode into that same path. All strings come from the Context passed to the
 * constructor, and checkReLoginError can also clear GlobalVariables.isFirstFetchData.
 */
package com.bradaza.meetingpost.utils

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.bradaza.meetingpost.R
import com.google.android.material.snackbar.Snackbar

class ErrorHandling(private val context: Context) {

    companion object {
        private const val TAG = "ErrorHandling"
    }

    /**
     * ERROR_OTHER (-1) has no string of its own. setErrorMessage returns the message unchanged for
     * it, and for any other unlisted number.
     */
    object ErrorCode {
        const val ERROR_OTHER = -1
        const val ERROR_UPDATE = 1
        const val ERROR_DELETE = 2
        const val ERROR_ADD = 3
        const val ERROR_EDIT = 4
        const val ERROR_SEARCH = 5
        const val ERROR_SERVER = 6
        const val ERROR_LOGIN = 7
        const val ERROR_LOGOUT = 8
        const val ERROR_PERMISSION = 9
    }

    /**
     * Set error message
     *
     * @param errorCode According to error code, set error message
     * @param msg If error message returns from server, show its error message
     */
    fun setErrorMessage(errorCode: Int, msg: String): String {
        // checkErrorReason returns its input when no pattern matches, so equality below means
        // nothing was recognized. For example, ERROR_DELETE with "timeout" gives the delete
        // string, while any code with "Invalid period of schedule time." gives the invalid-period
        // string.
        val serverMsg = checkErrorReason(msg)
        if (serverMsg == msg) {
            return when (errorCode) {
                ErrorCode.ERROR_ADD -> {
                    context.getString(R.string.error_add)
                }
                ErrorCode.ERROR_DELETE -> {
                    context.getString(R.string.error_delete)
                }
                ErrorCode.ERROR_EDIT -> {
                    context.getString(R.string.error_edit)
                }
                ErrorCode.ERROR_LOGIN -> {
                    context.getString(R.string.error_login)
                }
                ErrorCode.ERROR_LOGOUT -> {
                    context.getString(R.string.error_logout)
                }
                ErrorCode.ERROR_PERMISSION -> {
                    context.getString(R.string.error_no_permission)
                }
                ErrorCode.ERROR_SEARCH -> {
                    context.getString(R.string.error_search)
                }
                ErrorCode.ERROR_SERVER -> {
                    context.getString(R.string.error_server)
                }
                ErrorCode.ERROR_UPDATE -> {
                    context.getString(R.string.error_update)
                }
                else -> msg
            }
        } else {
            return serverMsg
        }
    }

    /**
     * The match is a case-sensitive substring test, so "token expired" returns true but "Token
     * expired" returns false.
     */
    fun checkTokenError(msg: String): Boolean {
        var isTokenError = false
        if (msg.contains("token"))
            isTokenError = true
        return isTokenError
    }

    fun checkReLoginError(message: String): Boolean {
        val isReLoginError: Boolean
        when {
            message.contains("token") || message == Constants.ErrorMsg.NO_PERMISSION -> {
                isReLoginError = true
            }
            // Besides returning true, the first-fetch error turns the shared flag off, so later
            // fetches are no longer treated as the first.
            message == Constants.ErrorMsg.ERROR_FIRST_FETCH_DATA -> {
                isReLoginError = true
                GlobalVariables.isFirstFetchData = false
            }
            else -> isReLoginError = false
        }
        return isReLoginError
    }

    private fun checkErrorReason(msg: String): String {
        // The checks run in order and the first match wins. A message containing both the
        // invalid-period text and "IOException" gets the invalid-period string.
        if (msg.contains("Invalid period of schedule time.")) {
            return context.getString(R.string.error_event_invalid_period)
        } else if (msg.contains(Constants.ErrorType.IO_EXCEPTION)
            || msg.contains(Constants.ErrorType.HTTP_EXCEPTION)
            || msg.contains(Constants.ErrorType.JSON_SYNTAX_EXCEPTION)) {
            return context.getString(R.string.error_server)
        } else if (msg.contains("The event dose not exist.")) {
            return context.getString(R.string.event_no_exist)
        } else {
            return msg
        }
    }

    /**
     * The message appears in a long-duration Snackbar attached to the given view.
     */
    fun showErrorMessage(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
    }

    private fun findEventErrorCode(actionType: Constants.ActionType): Int {
        // The when covers all four enum values, so it needs no else branch, and adding an
        // ActionType forces a change here.
        return when (actionType) {
            Constants.ActionType.ADD -> ErrorCode.ERROR_ADD
            Constants.ActionType.EDIT -> ErrorCode.ERROR_EDIT
            Constants.ActionType.DELETE -> ErrorCode.ERROR_DELETE
            Constants.ActionType.NONE -> ErrorCode.ERROR_OTHER
        }
    }

    fun setEventErrorMessage(actionType: Constants.ActionType, message: String?): String {
        // A null message becomes the text "null" through toString, which matches no pattern. ADD,
        // EDIT and DELETE then give their generic strings, while NONE returns "null".
        val errorCode = ErrorHandling(context).findEventErrorCode(actionType)
        return ErrorHandling(context).setErrorMessage(errorCode, message.toString())
    }

    fun setNetworkErrorDialog(): AlertDialog {
        // The dialog has no buttons, and setCancelable(false) blocks dismissal by the back key, so
        // the caller must dismiss it.
        val dialog = AlertDialog.Builder(context).setMessage(context.resources.getString(R.string.error_network)).create()
        dialog.setCancelable(false)
        return dialog
    }
}
