/*
 * Encrypts login credentials with AES in CBC mode with PKCS5 padding. The current Unix time in
 * seconds is appended to both account and password, and both are encrypted under one random IV.
 * Each result is combined with that IV in hex and Base64 encoded a second time.
 */
package com.bradaza.meetingpost.utils.login

import android.util.Base64
import java.security.Key
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Aes {
    companion object {
        private const val TAG = "Aes"
        private const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val NO_WRAP = 2

        // IV fixed length = cipher.getBlockSize()
        fun encryptWithTime(
            account: String,
            password: String,
            secretKey: String
        ): Pair<String, String> {
            // The value is in seconds, not milliseconds, and one timestamp is shared by both
            // values.
            val unixTimestamp = System.currentTimeMillis() / 1000
            val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            val (randomIV, ivSpec) = makeIV()
            // SecretKeySpec takes bytes 0 to 31 of the UTF-8 key, giving AES-256. A key shorter
            // than 32 bytes throws, and a longer one is truncated.
            cipher.init(
                Cipher.ENCRYPT_MODE,
                makeKey(secretKey),
                ivSpec
            )

            // encrypt(account + timestamp)
            val accountTimestamp: String = account + unixTimestamp.toString()
            val encryptedAccountBytes = cipher.doFinal(accountTimestamp.toByteArray())
            val base64EncodedAccount: String = base64Encode(encryptedAccountBytes)

            // encrypt(password + timstamp)
            val passwordTimestamp: String = password + unixTimestamp.toString()
            // doFinal returns the cipher to its initialized state, so this second call uses the
            // same key and IV as the first.
            val encryptedPasswordBytes = cipher.doFinal(passwordTimestamp.toByteArray())
            val base64EncodedPassword: String = base64Encode(encryptedPasswordBytes)

            // 帳號密文 + IV, IV + 密碼密文
            val loginAccount: String = base64EncodedAccount + randomIV
            val loginPassword: String = randomIV + base64EncodedPassword

            // 組合後再 base64encode
            val base64LoginAccount: String =
                base64Encode(loginAccount.toByteArray())
            val base64LoginPassword: String =
                base64Encode(loginPassword.toByteArray())

            return Pair(base64LoginAccount, base64LoginPassword)
        }

        ///////////////////////////////////////////////////////////////////////////
        //
        //      Private METHOD
        //
        ///////////////////////////////////////////////////////////////////////////

        private fun makeKey(secretKey: String): Key =
            SecretKeySpec(
                secretKey.toByteArray(),
                0,
                32,
                "AES"
            ) // secretKey 32 bytes, offset = 0, 32 bytes

        // Generate a random IV
        private fun makeIV(): Pair<String, IvParameterSpec> {
            val randomIV = generateRandomIV()
            return Pair(randomIV, IvParameterSpec(randomIV.toByteArray()))
        }

        private fun generateRandomIV(length: Int = 8): String {
            val secureRandom = SecureRandom()
            val iv = ByteArray(length)
            secureRandom.nextBytes(iv)
            // Eight random bytes become 16 hex characters, and their ASCII bytes form the 16-byte
            // IV that matches the AES block size.
            return iv.joinToString("") { "%02x".format(it) }
        }

        private fun base64Encode(data: ByteArray): String =
            Base64.encodeToString(data, Base64.NO_WRAP)
    }
}
