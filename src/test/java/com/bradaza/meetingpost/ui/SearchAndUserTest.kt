/*
 * Tests the main screen after a CMS login: the toolbar search dialog with its history and date
 * range, the User tab's account rows, its info dialogs, and the delete and logout flows. It also
 * checks error-message mapping and the range search over repeating events. Most UI tests start
 * from mainWithRooms, which returns MainActivity only after the Meeting tab has loaded and the
 * search item is visible. Dialogs are reached through open and close, which find a fragment by
 * class and wait for its view to appear or for it to leave. Helpers such as results and history
 * read the screen back as strings.
 */
package com.bradaza.meetingpost.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.AppHarness
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.eventEntity
import com.bradaza.meetingpost.ui.components.datepicker.DateRangePickerDialog
import com.bradaza.meetingpost.ui.components.datepicker.adapter.DateRangePickerAdapter
import com.bradaza.meetingpost.ui.components.datepicker.data.DateRangePickerItem
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.ui.screens.main.search.SearchHistoryManager
import com.bradaza.meetingpost.ui.screens.main.search.SearchViewDialog
import com.bradaza.meetingpost.ui.screens.main.user.AboutDialog
import com.bradaza.meetingpost.ui.screens.main.user.DeleteAccountDialog
import com.bradaza.meetingpost.ui.screens.main.user.LogoutDialog
import com.bradaza.meetingpost.ui.screens.main.user.WebViewDialog
import com.bradaza.meetingpost.utils.ErrorHandling
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import com.bradaza.meetingpost.utils.GlobalVariables
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.SnackbarContentLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SearchAndUserTest {
    private lateinit var h: AppHarness

    @Before fun start() { h = AppHarness() }
    @After fun stop() = h.stop()

    @Test
    fun searchListsResultsByRoomKeepsHistoryAndLimitsToTheChosenRange() {
        val a = mainWithRooms()
        a.findViewById<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(R.id.search, 0)
        // The dialog counts as open only when its fragment has a view, because requireView on the
        // next line would throw before that.
        h.idleUntil("the search dialog") { h.find(a, SearchViewDialog::class.java)?.view != null }
        val v = h.find(a, SearchViewDialog::class.java)!!.requireView()
        val searchView = v.findViewById<SearchView>(R.id.search_view)

        // Each query goes through search, so the results are read only after the progress bar has
        // gone and the result view shows.
        search(v) { searchView.setQuery("review", true) }
        assertEquals(listOf("Room A" to listOf("Design review")), results(v))
        search(v) { searchView.setQuery("meeting", true) }
        assertEquals(listOf("Board Room" to listOf("Budget meeting")), results(v))

        // Clearing the query without submitting swaps the results for the recent-search list.
        searchView.setQuery("", false)
        h.idleUntil("the history") { v.findViewById<View>(R.id.recent_search_view).isShown }
        assertEquals(setOf("review", "meeting"), history(v).toSet())
        // The history is compared as a set because the test does not depend on its order, and a
        // new SearchHistoryManager reads the stored entries rather than the list on screen.
        assertEquals(setOf("review", "meeting"), SearchHistoryManager(h.app).getSearchHistory())
        // Tapping a history entry's text fills the query and runs the search again, as the next
        // two assertions show.
        search(v) { historyRow(v, "review").findViewById<View>(R.id.search_text_view).performClick() }
        assertEquals("review", searchView.query.toString())
        assertEquals(listOf("Room A" to listOf("Design review")), results(v))

        searchView.setQuery("", false)
        h.idleUntil("the history") { v.findViewById<View>(R.id.recent_search_view).isShown }
        historyRow(v, "meeting").findViewById<View>(R.id.delete_button).performClick()
        // The condition waits for the list itself to be just ["review"], so the row removal has
        // finished before the stored history is checked.
        h.idleUntil("the history without the deleted entry") { history(v) == listOf("review") }
        assertEquals(setOf("review"), SearchHistoryManager(h.app).getSearchHistory())
        h.click(v, R.id.clear_all_button)
        // Once the last entry is cleared, the screen shows the none_recent_search_view placeholder
        // instead of the list.
        h.idleUntil("the empty history") { v.findViewById<View>(R.id.none_recent_search_view).isShown }
        assertTrue(SearchHistoryManager(h.app).getSearchHistory().isEmpty())

        // With an empty query the calendar button picks a range; an end date missing keeps the picker open.
        assertTrue(v.findViewById<View>(R.id.calendar_button).isShown)
        h.click(v, R.id.calendar_button)
        h.idleUntil("the range picker") { h.find(a, DateRangePickerDialog::class.java)?.view != null }
        val picker = h.find(a, DateRangePickerDialog::class.java)!!.requireView()
        val today = LocalDate.now()
        // Only a start date (tomorrow) is picked here, so OK must refuse and show the end-date
        // snackbar.
        pickDay(picker, today.plusDays(1))
        h.click(picker, R.id.ok_button)
        assertEquals(h.app.getString(R.string.error_end_date), snackbarText(picker))
        // The picker fragment still being found proves the failed OK left the dialog open.
        assertNotNull(h.find(a, DateRangePickerDialog::class.java))
        // The second tap sets the end, making the range tomorrow to the day after.
        pickDay(picker, today.plusDays(2))
        h.click(picker, R.id.ok_button)
        h.idleUntil("the picker closed") { h.find(a, DateRangePickerDialog::class.java) == null }
        // Without the range "e" finds Room A's meetings too; within it only the next day's meeting.
        search(v) { searchView.setQuery("e", true) }
        assertEquals(listOf("Board Room" to listOf("Budget meeting")), results(v))
    }

    @Test
    fun userTabShowsTheAccountAboutPagesDeleteAndLogsOut() {
        val a = mainWithRooms()
        val nav = a.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        h.idleUntil("the User tab with the account") {
            if (nav.selectedItemId != R.id.navigation_user) nav.selectedItemId = R.id.navigation_user
            a.findViewById<TextView>(R.id.account_name_text_view)?.text?.isNotEmpty() == true
        }
        val user = a.findViewById<View>(R.id.about_layout).rootView
        // The name row combines the account type and the account name, and the server address
        // appears in its own row, which is visible for a CMS account.
        assertEquals("CMS - alice", a.findViewById<TextView>(R.id.account_name_text_view).text.toString())
        assertEquals("127.0.0.1", a.findViewById<TextView>(R.id.cms_ip_text_view).text.toString())
        assertTrue(a.findViewById<View>(R.id.cms_ip_text_view).isShown)

        h.click(user, R.id.about_layout)
        val about = open(a, AboutDialog::class.java)
        // versionName can be null, so orEmpty turns it into an empty string before the comparison.
        val version = a.packageManager.getPackageInfo(a.packageName, 0).versionName.orEmpty()
        assertEquals(version, about.findViewById<TextView>(R.id.app_version_text_view).text.toString())
        assertEquals("10", about.findViewById<TextView>(R.id.license_number_text_view).text.toString())
        close(a, about, AboutDialog::class.java)

        // Each row opens the same WebViewDialog, so one loop checks both the title and the page it
        // loads.
        for ((row, title, url) in listOf(
            Triple(R.id.terms_of_service_layout, R.string.terms_of_service, "https://vendor.example/terms-of-service"),
            Triple(R.id.privacy_policy_layout, R.string.privacy_policy, "https://vendor.example/privacy-policy")
        )) {
            h.click(user, row)
            val web = open(a, WebViewDialog::class.java)
            assertEquals(h.app.getString(title), web.findViewById<TextView>(R.id.title_text_view).text.toString())
            // The WebView's shadow records the last URL passed to it, which lets the test check
            // the address without any network.
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            close(a, web, WebViewDialog::class.java)
        }

        h.click(user, R.id.delete_account_layout)
        val delete = open(a, DeleteAccountDialog::class.java)
        assertEquals(h.app.getString(R.string.delete_cms_title), delete.findViewById<TextView>(R.id.subtitle_text_view).text.toString())
        // For a CMS account the delete dialog hides its button row; the cloud-account case is
        // covered in the next test.
        assertEquals(View.GONE, delete.findViewById<View>(R.id.button_layout).visibility)
        close(a, delete, DeleteAccountDialog::class.java)

        // Logout asks first: No keeps the account, Yes clears it and opens the login screen.
        h.click(user, R.id.logout_layout)
        // The logout confirmation is an AlertDialog inside LogoutDialog, so its views are looked
        // up on the dialog and not on the fragment's view.
        var ask = logoutDialog(a)
        assertEquals(h.app.getString(R.string.logout), ask.findViewById<TextView>(R.id.title_text_view)!!.text.toString())
        ask.findViewById<Button>(R.id.no_button)!!.performClick()
        h.idleUntil("the logout dialog closed") { h.find(a, LogoutDialog::class.java) == null }
        // Answering No must leave the signed-in account in place.
        assertNotNull(GlobalVariables.loginAccount)
        h.click(user, R.id.logout_layout)
        ask = logoutDialog(a)
        ask.findViewById<Button>(R.id.yes_button)!!.performClick()
        var login: Intent? = null
        // Once an intent is found it is kept, so later passes of the condition cannot overwrite
        // it.
        h.idleUntil("LoginActivity after the logout") { login = login ?: h.nextStarted(LoginActivity::class.java); login != null }
        assertNull(GlobalVariables.loginAccount)
        // An empty string is the default, so the check passes whether the token was removed or set
        // to "".
        assertEquals("", h.app.getSharedPreferences("login_account", 0).getString("login_token", ""))
    }

    @Test
    fun deleteAccountForACloudAccountOffersTheAccountPage() {
        val a = mainWithRooms()
        // The account is built directly instead of by logging in. Its constructor values are used
        // as given, and the test only looks at how the dialog treats this account.
        val cloud = AccountEntity("carol", 1, "t", "", "team01", "Wang", 1, 1, 1, 1, 1, 1, 99, 1, 1, 1)
        DeleteAccountDialog(cloud).show(a.supportFragmentManager, "DeleteAccountDialog")
        val delete = open(a, DeleteAccountDialog::class.java)
        assertEquals(h.app.getString(R.string.delete_cayin_title), delete.findViewById<TextView>(R.id.subtitle_text_view).text.toString())
        h.click(delete, R.id.cayin_login_button)
        // The login button starts a VIEW intent, and the application's shadow hands it back here.
        val view = shadowOf(h.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://portal.example/account/security-setting", view.dataString)
    }

    @Test
    fun serverMessagesMapToTheirOwnTextsBeforeTheActionsDefault() {
        // Each pair shows a different rule: specific server texts get their own strings, an
        // IOException text maps to the generic server error, and any other text falls back to the
        // action's default.
        val e = ErrorHandling(h.app)
        assertEquals(h.app.getString(R.string.error_event_invalid_period),
            e.setErrorMessage(ErrorHandling.ErrorCode.ERROR_EDIT, "Invalid period of schedule time."))
        assertEquals(h.app.getString(R.string.event_no_exist),
            e.setEventErrorMessage(com.bradaza.meetingpost.utils.Constants.ActionType.DELETE, "The event dose not exist."))
        assertEquals(h.app.getString(R.string.error_server),
            e.setErrorMessage(ErrorHandling.ErrorCode.ERROR_SEARCH, "java.io.IOException: unexpected end of stream"))
        assertEquals(h.app.getString(R.string.error_search),
            e.setErrorMessage(ErrorHandling.ErrorCode.ERROR_SEARCH, "Something else"))
    }

    @Test
    fun rangeSearchFindsASeriesOnlyFromItsStartToItsEnd() {
        // found returns the local date in the system zone of the occurrence that
        // handleSearchRepeatEvent picks inside the range, or null when it picks none.
        fun found(e: EventEntity, from: LocalDate, to: LocalDate) =
            RepeatEventUtil().handleSearchRepeatEvent(e, from, to)?.let { DateTimeConverter().stringISOToSystemZonedDateTime(it.start).toLocalDate() }
        // weekly from Friday 2026-12-11: its first occurrence, not one a week before it
        val weekly = eventEntity(20, "r1@local", "2026-12-11T02:00:00+00:00", "2026-12-11T03:00:00+00:00", repeat = 1)
        // With a range of December 1 to 31, the answer is the series' own start on the 11th, not
        // the 4th a week earlier.
        assertEquals(LocalDate.of(2026, 12, 11), found(weekly, LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 31)))
        // ended in January: nothing in March
        val ended = eventEntity(21, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1, until = "2025-01-31T23:00:00+00:00")
        // The until date on January 31 comes before the March range, so no occurrence is found.
        assertNull(found(ended, LocalDate.of(2025, 3, 1), LocalDate.of(2025, 3, 31)))
        // monthly from 2020-01-31: the 31st of December six years on
        val monthly = eventEntity(22, "r1@local", "2020-01-31T02:00:00+00:00", "2020-01-31T03:00:00+00:00", repeat = 2)
        // A series started on January 31 lands on December 31, 2026, inside the range of the 25th
        // to the 31st.
        assertEquals(LocalDate.of(2026, 12, 31), found(monthly, LocalDate.of(2026, 12, 25), LocalDate.of(2026, 12, 31)))
    }

    /** After the CMS login, MainActivity once the Meeting tab has its rooms and the search item shows. */
    private fun mainWithRooms(): MainActivity {
        // The activity is captured inside onActivity, so it can be used after that callback has
        // returned.
        lateinit var a: MainActivity
        h.cmsLogin().onActivity { a = it }
        h.idleUntil("rooms and the search item") {
            // The safe call with != true also treats a progress bar that is missing from the
            // layout as not shown.
            a.findViewById<Toolbar>(R.id.main_toolbar).menu.findItem(R.id.search)?.isVisible == true &&
                a.findViewById<View>(R.id.status_progress_bar)?.isShown != true
        }
        return a
    }

    private fun <T : Fragment> open(a: MainActivity, c: Class<T>): View {
        // The fragment counts as open once it has a view, so the returned requireView cannot
        // throw.
        h.idleUntil("${c.simpleName} shown") { h.find(a, c)?.view != null }
        return h.find(a, c)!!.requireView()
    }

    private fun <T : Fragment> close(a: MainActivity, v: View, c: Class<T>) {
        // Every dialog handled here closes through its up_button, and the wait ends when the
        // fragment is no longer found.
        h.click(v, R.id.up_button)
        h.idleUntil("${c.simpleName} closed") { h.find(a, c) == null }
    }

    private fun logoutDialog(a: MainActivity): AlertDialog {
        // The DialogFragment's dialog is created some time after it is shown, so the wait checks
        // isShowing instead of the fragment's view.
        h.idleUntil("the logout dialog") { (h.find(a, LogoutDialog::class.java) as DialogFragment?)?.dialog?.isShowing == true }
        return h.find(a, LogoutDialog::class.java)!!.dialog as AlertDialog
    }

    /** Runs [submit] and waits until the search has finished and its results show. */
    private fun search(v: View, submit: () -> Unit) {
        submit()
        h.idleUntil("search results") {
            v.findViewById<View>(R.id.search_result_view).isShown && !v.findViewById<View>(R.id.status_progress_bar).isShown
        }
    }

    /** The rooms listed and each room's event titles, as the results show them. */
    private fun results(v: View): List<Pair<String, List<String>>> =
        v.findViewById<RecyclerView>(R.id.search_recycler_view).children.map { row ->
            row.findViewById<TextView>(R.id.room_name).text.toString() to
                row.findViewById<RecyclerView>(R.id.time_item_recycler_view).children
                    .mapNotNull { it.findViewById<TextView>(R.id.topic_text_view)?.text?.toString() }.toList()
        }.toList()

    /**
     * The rows are read in the order the RecyclerView holds its child views, which are only the
     * ones laid out.
     */
    private fun history(v: View): List<String> =
        v.findViewById<RecyclerView>(R.id.recent_search_recycler_view).children
            .map { it.findViewById<TextView>(R.id.search_text_view).text.toString() }.toList()

    /**
     * first throws if no history row shows that query, so the test fails at this point and not
     * later.
     */
    private fun historyRow(v: View, query: String): View =
        v.findViewById<RecyclerView>(R.id.recent_search_recycler_view).children
            .first { it.findViewById<TextView>(R.id.search_text_view).text.toString() == query }

    /** Taps [day] in the range picker's calendar, scrolled into view first. */
    private fun pickDay(picker: View, day: LocalDate) {
        val rv = picker.findViewById<RecyclerView>(R.id.range_calendar_recycler_view)
        // Only enabled date items match, which skips other items in dataList and days the picker
        // disallows. The index is an adapter position because it comes from the adapter's own
        // list.
        val pos = (rv.adapter as DateRangePickerAdapter).dataList
            .indexOfFirst { it is DateRangePickerItem.DateItem && it.enable && it.date == day }
        // The RecyclerView only keeps holders for positions near the visible area, so it scrolls
        // there and waits until a holder exists before tapping.
        rv.scrollToPosition(pos)
        h.idleUntil("day $day in the picker") { rv.findViewHolderForAdapterPosition(pos) != null }
        h.click(rv.findViewHolderForAdapterPosition(pos)!!.itemView, R.id.day_layout)
    }

    private fun snackbarText(root: View): String? {
        var found: String? = null
        h.idleUntil("a snackbar") {
            // The search starts at the picker's root view, not at the picker's own view, because
            // the snackbar need not sit inside the picker.
            found = (root.rootView as? android.view.ViewGroup)?.let { snackbarIn(it) }
            found != null
        }
        return found
    }

    private fun snackbarIn(g: android.view.ViewGroup): String? {
        // The search goes depth first and returns the message of the first SnackbarContentLayout
        // found; null means the tree holds none yet.
        for (c in g.children) {
            if (c is SnackbarContentLayout) return c.messageView.text.toString()
            if (c is android.view.ViewGroup) snackbarIn(c)?.let { return it }
        }
        return null
    }
}
