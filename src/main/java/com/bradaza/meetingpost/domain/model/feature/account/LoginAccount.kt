/*
 * Immutable record of a signed-in account; the access token, refresh token, teamId and cmsIp may
 * be null.
 */
package com.bradaza.meetingpost.domain.model.feature.account

data class LoginAccount(
    val accountName: String,
    val role: Int,
    val accountType: Int,
    val loginToken: String,
    val tokenExp: String,
    val accessToken: String?,
    val refreshToken: String?,
    val teamId: String?,
    val cmsIp: String?
)
