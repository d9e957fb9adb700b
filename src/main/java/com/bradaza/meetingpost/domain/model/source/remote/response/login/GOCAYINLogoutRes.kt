/*
 * Holds the integer code and message string of a logout response.
 */
package com.bradaza.meetingpost.domain.model.source.remote.response.login

data class GOCAYINLogoutRes(
    val code: Int,
    val msg: String
)
