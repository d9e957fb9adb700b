/*
 * Keeps one string under a fixed key in an EncryptedSharedPreferences file whose names and values
 * are encrypted with a keystore-backed master key. Each call rebuilds the master key and the
 * preferences, so this object holds no state of its own.
 */
package com.bradaza.meetingpost.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecureKeyStorage {
    private const val AES_KEY_ALIAS = "aes_key"
    private const val SHARED_PREFS_NAME = "secure_prefs"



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
        val sharedPreferences = getEncryptedSharedPreferences(context)
        with(sharedPreferences.edit()) {
            putString(AES_KEY_ALIAS, key)
            // apply() writes asynchronously, and a later store overwrites the previous key.
            apply()
        }
    }

    fun retrieveAESKey(context: Context): String? {
        val sharedPreferences = getEncryptedSharedPreferences(context)
        // Returns null when nothing has been stored.
        return sharedPreferences.getString(AES_KEY_ALIAS, null)
    }
}
