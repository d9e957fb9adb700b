/*
 * Keeps one AES key string in EncryptedSharedPreferences, under a master key held in the Android
 * Keystore. Preference names are encrypted with AES-SIV and values with AES-GCM.
 */
package com.bradaza.meetingpost.utils.login

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecureKeyStorage {
    private const val SHARED_PREFS_NAME = "secure_prefs"
    private const val AES_KEY_ALIAS = "aes_key"

    /**
     * The master key and preferences are built again on each store or retrieve call.
     */
    private fun getEncryptedSharedPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            SHARED_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun storeAESKey(context: Context, key: String) {
        val encryptedSharedPreferences = getEncryptedSharedPreferences(context)
        with(encryptedSharedPreferences.edit()) {
            putString(AES_KEY_ALIAS, key)
            // apply writes to disk asynchronously and reports no failure.
            apply()
        }
    }

    fun retrieveAESKey(context: Context): String? {
        val encryptedSharedPreferences = getEncryptedSharedPreferences(context)
        // Returns null when no key has been stored yet.
        return encryptedSharedPreferences.getString(AES_KEY_ALIAS, null)
    }
}
