/*
 * Decodes one Base64URL segment of a JWT and returns its JSON pretty-printed.
 */
package com.bradaza.meetingpost.utils.login

import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object JWTUtil {
    fun getJsonFromSegment(segment: String): String = GsonBuilder().setPrettyPrinting().create()
        .toJson(JsonParser().parse(decodeJWTPart(segment)))

    private fun decodeJWTPart(base64String: String): String {
        // Maps the URL-safe alphabet back to standard Base64 before decoding.
        val key = base64String.replace("-", "+").replace("_", "/")
        return String(Base64.decode(key, Base64.DEFAULT), Charsets.UTF_8)
    }
}
