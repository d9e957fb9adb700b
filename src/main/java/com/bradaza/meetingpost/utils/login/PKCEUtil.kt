/*
 * Produces a PKCE code verifier and its S256 challenge, and keeps the last verifier readable for
 * the later token request.
 */
package com.bradaza.meetingpost.utils.login

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object PKCEUtil {
    /**
     * Empty until generateCodeVerifier runs, and each call replaces it.
     */
    var verifier = ""
        private set

    fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        // 32 random bytes give a 43-character, unpadded, URL-safe string.
        verifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return verifier
    }

    fun generateCodeChallenge(codeVerifier: String): String {
        // The verifier is ASCII, so ISO-8859-1 gives one byte per character.
        val bytes = codeVerifier.toByteArray(Charsets.ISO_8859_1)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        val encodedChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return encodedChallenge
    }
}
