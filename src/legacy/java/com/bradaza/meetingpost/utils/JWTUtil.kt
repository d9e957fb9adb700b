/*
 * Turns one segment of a JWT into pretty-printed JSON text. The segment is base64url-decoded to
 * UTF-8, parsed with Gson and re-serialized with indentation.
 */
package com.bradaza.meetingpost.utils

import android.util.Base64

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

object JWTUtil {
    fun getJsonFromSegment(segment: String)
            : String {
        val element =
            JsonParser().parse(decodeJWTPart(segment)
            )
        return GsonBuilder().setPrettyPrinting().create().toJson(element)
    }

    private fun decodeJWTPart(segment: String)
            : String {
        // Maps base64url's - and _ back to + and / so the standard decoder accepts the segment.
        return Base64.decode(
            segment.replace("-", "+")
                .replace("_", "/"),
            Base64.DEFAULT
        ).toString(Charsets.UTF_8)
    }
}
