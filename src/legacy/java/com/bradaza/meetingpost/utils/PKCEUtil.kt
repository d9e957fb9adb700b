/*
 * Creates a PKCE verifier and challenge pair. generateCodeVerifier makes a random secret and
 * remembers it, and generateCodeChallenge hashes a verifier with SHA-256. Both use base64url
 * without padding or line breaks.
 */
package com.bradaza.meetingpost.utils

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object PKCEUtil {
    // 儲存產生的 Code Verifier，供後續比對使用
    private var _verifier = ""
    /**
     * Returns the last generated verifier. It is empty until generateCodeVerifier runs, and each
     * call replaces it.
     */
    val verifier: String
        get() = _verifier

    // 產生 Code Verifier，作為一次性訊 ID 驗證交換的秘密
    @Throws(UnsupportedEncodingException::class)
    fun generateCodeVerifier(): String {
        val random = SecureRandom()
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        // 32 random bytes encode to 43 characters.
        val byteArray =
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        _verifier = byteArray
        return byteArray
    }

    // 產生 Code Challenge，作為驗證交換的重要部份
    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    fun generateCodeChallenge(codeVerifier: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        // The verifier holds only base64url characters, so ISO_8859_1 yields exactly one byte per
        // character.
        md.update(codeVerifier.toByteArray(Charsets.ISO_8859_1))
        return Base64.encodeToString(
            md.digest(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
}
