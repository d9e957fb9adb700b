/*
 * Logs in to a CMS server with the AUTO protocol and checks that the main screen then shows the
 * server's rooms and keeps the account. The form lambda runs on the login screen before the login
 * goes ahead. It taps login with every field still empty and expects each of the four fields to
 * show its own empty-field error. Afterwards the Meeting tab's room button, the account held in
 * GlobalVariables and the stored login token are all checked.
 */
package com.bradaza.meetingpost.ui

import android.widget.Button
import com.bradaza.meetingpost.AppHarness
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.utils.GlobalVariables
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var h: AppHarness

    @Before fun start() { h = AppHarness() }
    @After fun stop() = h.stop()

    @Test
    fun cmsLoginOpensTheMeetingTabWithTheServersRooms() {
        // an empty form shows each field's error first; AUTO then tries http, which the stand-in serves
        val form = { root: android.view.View ->
            h.click(root, R.id.login_button)
            mapOf(
                R.id.ip_domain_text_field to R.string.error_ip_empty, R.id.port_text_field to R.string.error_port_empty,
                R.id.account_text_field to R.string.error_account_empty, R.id.password_text_field to R.string.error_password_empty
            ).forEach { (field, error) ->
                assertEquals(h.app.getString(error), root.findViewById<TextInputLayout>(field).error?.toString())
            }
        }
        h.cmsLogin(protocol = h.app.getString(R.string.auto), onForm = form).use { main ->
            var roomButton = ""
            // The room button shows no text or the select_meeting_room prompt until rooms arrive,
            // so the condition only holds once a real room name is shown.
            h.idleUntil("rooms on the Meeting tab") {
                main.onActivity { a -> roomButton = a.findViewById<Button>(R.id.select_button).text.toString() }
                roomButton.isNotEmpty() && roomButton != h.app.getString(R.string.select_meeting_room)
            }
            assertEquals("Room A", roomButton)
            assertEquals("alice Chen", GlobalVariables.loginAccount?.accountName)
            // The token in the login_account preferences must equal the one on the in-memory
            // account, so the stored session and the live one agree.
            assertEquals(
                GlobalVariables.loginAccount?.loginToken,
                h.app.getSharedPreferences("login_account", 0).getString("login_token", null)
            )
        }
    }
}
