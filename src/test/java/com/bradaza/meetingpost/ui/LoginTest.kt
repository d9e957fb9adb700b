package com.bradaza.meetingpost.ui

import android.app.Activity
import android.widget.Button
import android.widget.EditText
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
        h.cmsLogin().use { main ->
            var roomButton = ""
            h.idleUntil("rooms on the Meeting tab") {
                main.onActivity { a -> roomButton = a.findViewById<Button>(R.id.select_button).text.toString() }
                roomButton.isNotEmpty() && roomButton != h.app.getString(R.string.select_meeting_room)
            }
            assertEquals("Room A", roomButton)
            assertEquals("alice Chen", GlobalVariables.loginAccount?.accountName)
            assertEquals(
                GlobalVariables.loginAccount?.loginToken,
                h.app.getSharedPreferences("login_account", 0).getString("login_token", null)
            )
        }
    }
}
