/*
 * End-to-end Robolectric tests drive the app through AppHarness against local HTTP stubs. They
 * cover a cloud login that returns through a browser redirect, the no-permission dialog, a server
 * that forgets its session, a lost network, and dialogs during recreation. Each test gets a new
 * harness in start, which stop shuts down. Every ActivityScenario is opened with use, so it closes
 * before that. Waits are h.idleUntil calls, each with a label and a condition. The two helpers
 * wait for the Meeting tab to show its rooms and for the latest AlertDialog to be showing.
 */
package com.bradaza.meetingpost.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.eventEntity
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.components.datepicker.DateRangePickerDialog
import com.bradaza.meetingpost.ui.components.timepicker.TimePickerDialog
import com.bradaza.meetingpost.ui.screens.main.event.DeleteEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.EventDetailDialog
import com.bradaza.meetingpost.ui.screens.main.event.FacilityBottomSheet
import com.bradaza.meetingpost.ui.screens.main.event.OperateEventDialog
import com.bradaza.meetingpost.ui.screens.main.mine.SelectRoomBottomSheet
import com.bradaza.meetingpost.ui.screens.main.user.DeleteAccountDialog
import com.bradaza.meetingpost.ui.screens.main.user.LogoutDialog
import com.bradaza.meetingpost.ui.screens.main.user.WebViewDialog
import com.bradaza.meetingpost.utils.Constants.ActionType
import com.bradaza.meetingpost.utils.Constants.DateTimeType
import com.bradaza.meetingpost.utils.Constants.FragmentType
import java.time.LocalDate
import java.time.LocalTime
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.bradaza.meetingpost.AppHarness
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.stubs.Stubs
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.ui.screens.main.event.NoPermissionDialog
import com.bradaza.meetingpost.utils.GlobalVariables
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CloudLoginAndDialogsTest {
    /**
     * A new AppHarness is made for each test and stopped after it.
     */
    private lateinit var h: AppHarness

    @Before fun start() { h = AppHarness() }
    @After fun stop() = h.stop()

    @Test
    fun cloudLoginThroughTheHubThenTheRefusedLicenceAsksToLogInAgain() {
        h.launch<Activity>().use {
            // The first launch must start LoginActivity. The test takes that started intent and
            // launches it itself, and the !! fails at once if no such intent was found.
            h.launch<LoginActivity>(h.nextStarted(LoginActivity::class.java)!!).use { login ->
                login.onActivity { a -> h.click(a.window.decorView, R.id.go_cayin_login_button) }
                var tab: Intent? = null
                h.idleUntil("the sign-in page in a browser tab") {
                    // nextStartedActivity hands out each started intent only once, so the first
                    // VIEW intent is kept across polls by the ?: and non-VIEW intents polled here
                    // are dropped.
                    tab = tab ?: shadowOf(h.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
                    tab != null
                }
                // The browser's part: open the sign-in page, which approves at once and redirects to the app.
                val page = URL(tab!!.dataString).openConnection() as HttpURLConnection
                // Redirects are not followed, so the 302 and its Location header can be read. That
                // Location is then delivered to the app as a browser would deliver it.
                page.instanceFollowRedirects = false
                assertEquals(302, page.responseCode)
                val callback = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))
                // The callback reaches the LoginActivity that is already running through
                // onNewIntent, not through a new launch.
                login.onActivity { a -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, callback) }
                var main: Intent? = null
                h.idleUntil("MainActivity after the cloud login") { main = main ?: h.nextStarted(MainActivity::class.java); main != null }
                // The global login account must be set by the callback, with the team id that the
                // cloud login gave.
                assertEquals("team01", GlobalVariables.loginAccount?.teamId)
                h.launch<MainActivity>(main!!).use {
                    // The hub refuses the licence on the first fetch: the app asks for a new login.
                    val dialog = shownDialog("the re-login dialog")
                    assertEquals(h.app.getString(R.string.re_login_hint), shadowOf(dialog).message)
                    // A refused licence leaves appLicense null, besides showing the re-login
                    // message.
                    assertNull(GlobalVariables.appLicense)
                }
            }
        }
    }

    @Test
    fun addingWithoutPermissionShowsNoPermissionDialog() {
        // The account bob lacks the right to add events, so the FAB opens NoPermissionDialog
        // instead of the add form.
        h.cmsLogin("bob", "bob1234").use { main ->
            waitForRooms(main)
            main.onActivity { a ->
                h.click(a.window.decorView, R.id.floating_button)
                // The dialog is shown from a fragment inside the nav host, so it sits in the
                // host's child fragment manager, not the activity's. single() fails if there are
                // none or more than one.
                val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
                val dialog = host.childFragmentManager.fragments.filterIsInstance<NoPermissionDialog>().single()
                assertEquals(h.app.getString(R.string.no_permission_hint),
                    dialog.dialog!!.findViewById<TextView>(R.id.message_text_view).text.toString())
            }
        }
    }

    @Test
    fun tokenForgottenByTheServerLeadsBackToLogin() {
        h.cmsLogin().use { main ->
            waitForRooms(main)
            // The session is dropped only after the first fetch is done, so the refusal comes from
            // the next-month fetch below.
            h.idleUntil("the first fetch to finish") { !GlobalVariables.isFirstFetchData }
            // The CMS server restarts on the same port and forgets its sessions.
            val port = h.stubs.cmsPort()
            h.stubs.stop()
            // The new server listens on the same port, so the app's base URL still works, but it
            // holds none of the old sessions and refuses the stored token.
            val restarted = Stubs.start(port, 0, 0)
            try {
                // Going to the next month makes a fetch with the old token.
                main.onActivity { a -> h.click(a.window.decorView, R.id.next_month_button) }
                val dialog = shownDialog("the re-login dialog")
                assertEquals(h.app.getString(R.string.re_login_hint), shadowOf(dialog).message)
                // OK must clear the global account, remove login_token from the "login_account"
                // preferences and start LoginActivity.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                var login: Intent? = null
                h.idleUntil("LoginActivity after OK") { login = login ?: h.nextStarted(LoginActivity::class.java); login != null }
                assertNull(GlobalVariables.loginAccount)
                assertFalse(h.app.getSharedPreferences("login_account", 0).contains("login_token"))
            } finally {
                // The restarted server is not h.stubs, so it is stopped here, and also when an
                // assertion fails.
                restarted.stop()
            }
        }
    }

    @Test
    fun losingTheNetworkShowsTheNetworkErrorDialog() {
        h.cmsLogin().use { main ->
            waitForRooms(main)
            h.setOnline(false)
            val dialog = shownDialog("the network-error dialog")
            assertEquals(h.app.getString(R.string.error_network), shadowOf(dialog).message)
            // Once the network is back, the dialog must close without any tap.
            h.setOnline(true)
            h.idleUntil("the network-error dialog to close") { !dialog.isShowing }
        }
    }

    @Test
    fun dialogsOpenDuringARotationCloseInsteadOfCrashing() {
        h.cmsLogin().use { main ->
            waitForRooms(main)
            // The event and the account only fill the dialog constructors.
            val event = EventItem(eventEntity(1, "r1@local", "2026-12-18T02:00:00+00:00", "2026-12-18T03:00:00+00:00"))
            val account = AccountEntity("alice", 0, "t", "", null, null, 1, 1, 1, 1, 1, 1, 99, 1, 1, 1)
            // Each dialog gets its arguments or callbacks through its constructor. When the
            // framework rebuilds a fragment from its class after recreation, those values are not
            // there.
            val dialogs = listOf(
                TimePickerDialog(DateTimeType.START, LocalTime.NOON) {}, DatePickerDialog(LocalDate.now(), {}),
                DateRangePickerDialog(Pair(null, null)) {}, FacilityBottomSheet(emptyList(), emptyList()) {},
                SelectRoomBottomSheet(emptyList(), emptyList()) {}, EventDetailDialog(event),
                DeleteEventDialog(FragmentType.MEETING, event), OperateEventDialog(FragmentType.MEETING, ActionType.DELETE, event, false) {},
                DeleteAccountDialog(account), LogoutDialog({}), WebViewDialog(0, "https://vendor.example/terms-of-service"))
            // A distinct tag for each dialog, so all eleven are added as separate fragments.
            main.onActivity { a -> dialogs.forEachIndexed { i, d -> d.show(a.supportFragmentManager, "dialog $i") } }
            h.idleUntil("the dialogs shown") { dialogs.all { it.dialog?.isShowing == true } }
            // A rotation: the framework recreates each dialog from its class, which then closes.
            main.recreate()
            waitForRooms(main)
            // The list is compared with an empty list, so a failure names the leftover dialog
            // classes.
            main.onActivity { a -> assertEquals(emptyList<Fragment>(), a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()) }
        }
    }

    /**
     * Ready when the room button reads "Room A" and the account's permissions are loaded. Both
     * come from fetches made after login.
     */
    private fun waitForRooms(main: ActivityScenario<MainActivity>) {
        var roomButton = ""
        h.idleUntil("rooms on the Meeting tab") {
            // The view is looked up again on each poll, so after recreate the new activity's
            // button is read.
            main.onActivity { a -> roomButton = a.findViewById<Button>(R.id.select_button).text.toString() }
            roomButton == "Room A" && GlobalVariables.accountPermData != null
        }
    }

    private fun shownDialog(what: String): AlertDialog {
        // Only the most recent AlertDialog counts, and it must be showing.
        h.idleUntil(what) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }
}
