/*
 * Reads the audience and subject claims from a JWT's payload, or takes them directly, and derives
 * an id as the lowercase hex SHA-256 digest of the subject. The token constructor decodes the
 * payload into JSON before hashing, and the no-argument constructor leaves all three values null.
 */
package com.selnonex.pfcore.model

import android.util.Base64
import java.security.MessageDigest
import org.json.JSONObject

class JWTToken {
    val audience: String?
    val subject: String?
    val userAuthenticatedId: String?

    private val audienceKey = "aud"
    private val subjectKey = "sub"
    private val algorithmName = "SHA-256"
    private val algorithmFormat = "%02x"

    constructor() {
        audience = null
        subject = null
        userAuthenticatedId = null
    }

    constructor(token: String) {
        val obj = decodeAndSeriliaze(token)

        // getString throws JSONException when a claim is absent, so a token lacking aud or sub
        // fails construction.
        audience = obj.getString(audienceKey)
        subject = obj.getString(subjectKey)
        userAuthenticatedId = createAuthenticatedId(subject)
    }

    constructor(audience: String, subject: String) {
        this.audience = audience
        this.subject = subject
        userAuthenticatedId = createAuthenticatedId(subject)
    }

    // The claims are in the second, URL-safe Base64 encoded segment of the token.
    private fun decodeAndSeriliaze(token: String): JSONObject {
        val decodedBytes: ByteArray =
            Base64.decode(token.split(".")[1], Base64.URL_SAFE)
        val output: JSONObject = JSONObject(String(decodedBytes))
        return output
    }

    private fun createAuthenticatedId(userId: String?): String? {
        if (userId == null) {
            return null
        } else {
            val digestBytes: ByteArray =
                MessageDigest.getInstance(algorithmName).digest(userId.toByteArray())
            var identifier = ""
            for (enc in digestBytes) {
                // Each digest byte becomes two hex digits, so the 32-byte SHA-256 result gives a
                // 64-character id.
                identifier += String.format(algorithmFormat, enc)
            }
            return identifier
        }
    }
}
