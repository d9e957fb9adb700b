package com.bradaza.meetingpost.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bradaza.meetingpost.AppHarness
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.eventEntity
import com.bradaza.meetingpost.utils.event.RepeatEventUtil
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.ui.screens.main.mine.SelectRoomBottomSheet
import com.bradaza.meetingpost.utils.converter.DateTimeConverter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private lateinit var h: AppHarness
    private lateinit var a: MainActivity
    private val today = LocalDate.now()

    @Before fun start() { h = AppHarness() }
    @After fun stop() = h.stop()

    private fun view(id: Int): View = a.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun click(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun popupRoot(): View = shadowOf(h.app).latestPopupWindow.contentView
    private fun monthTitle(ym: YearMonth) = ym.format(DateTimeFormatter.ofPattern("MMMM yyyy", DateTimeConverter().getAppLocale()))

    /** Taps the enabled day cell of [date] in the calendar grid under [root]; the month must be shown. */
    private fun tapDay(root: View, date: LocalDate) {
        val grid = root.findViewById<RecyclerView>(R.id.calendar_recycler_view)
        laidOut(grid)
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.hasOnClickListeners() && h.texts(it) == listOf(date.dayOfMonth.toString()) }
        click(cell)
    }

    /** Opens the month pop-up of the date picker under [root], which lists twelve months, and picks [month] of the shown year. */
    private fun pickFromMonthPopup(root: View, month: YearMonth) {
        click(root.findViewById(R.id.year_month_button))
        val rows = laidOut(popupRoot().findViewById<RecyclerView>(R.id.popup_recycler_view))
        assertEquals(12, rows.adapter!!.itemCount)
        click(rows.getChildAt(month.monthValue - 1))
        assertEquals(monthTitle(month), root.findViewById<TextView>(R.id.year_month_button).text.toString())
    }

    /** The host's small screen gives a list little height, so it is laid out tall here before reading. */
    private fun <V : View> laidOut(v: V): V {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        return v
    }

    private fun meetingList() = h.texts(laidOut(view(R.id.meeting_recycler_view)))

    private fun login() = h.cmsLogin().also { s ->
        s.onActivity { a = it }
        h.idleUntil("Room A's events today") { text(R.id.select_button) == "Room A" && "Design review" in meetingList() }
    }

    @Test
    fun meetingTabShowsTheChosenRoomAndDaysEvents() {
        login().use {
            // today: the weekly series (from 14 days ago) and the one-off review; Room A takes new events
            assertTrue(meetingList().containsAll(listOf("Weekly standup", "Design review")))
            assertEquals(View.VISIBLE, view(R.id.floating_button).visibility)
            // no licence is known for a CMS account, so no expiry hint
            assertTrue(h.texts(a.window.decorView).none { it.startsWith(h.app.getString(R.string.purchase)) })
            val picker = view(R.id.date_picker)

            // a day a week away in this month: only the repeating event
            val week = today.plusDays(7).takeIf { it.month == today.month } ?: today.minusDays(7)
            tapDay(picker, week)
            h.idleUntil("the series on $week") { meetingList().contains("Weekly standup") && !meetingList().contains("Design review") }

            // next month: the series goes on there
            val next = YearMonth.from(today).plusMonths(1)
            click(view(R.id.next_month_button))
            assertEquals(monthTitle(next), text(R.id.year_month_button))
            val nextWeekly = generateSequence(today) { it.plusDays(7) }.first { YearMonth.from(it) == next }
            h.idleUntil("next month's load") { view(R.id.status_progress_bar).visibility == View.VISIBLE }
            h.idleUntil("next month's events") { view(R.id.status_progress_bar).visibility != View.VISIBLE }
            // the chosen day is in another month, so the list is empty until a day is picked
            assertFalse("Weekly standup" in meetingList())
            tapDay(picker, nextWeekly)
            h.idleUntil("the series on $nextWeekly") { "Weekly standup" in meetingList() }
            click(view(R.id.prev_month_button))
            assertEquals(monthTitle(YearMonth.from(today)), text(R.id.year_month_button))

            // the month pop-up: the twelve months; pick another month of the same year, then the last one
            pickFromMonthPopup(picker, YearMonth.of(today.year, today.monthValue % 12 + 1))
            pickFromMonthPopup(picker, YearMonth.of(today.year, 12))

            // today: back to today's month and events
            h.idleUntil("month load") { view(R.id.status_progress_bar).visibility != View.VISIBLE }
            click(view(R.id.today_button))
            assertEquals(monthTitle(YearMonth.from(today)), text(R.id.year_month_button))
            h.idleUntil("today's events again") { "Design review" in meetingList() }

            // the room dropdown lists the server's rooms; Hall (type 2) reloads and hides the add button
            click(view(R.id.select_button))
            val rooms = popupRoot().findViewById<RecyclerView>(R.id.recycler_view)
            laidOut(rooms)
            assertEquals(listOf("Room A", "Room B", "Board Room", "Hall"), h.texts(rooms))
            click(rooms.getChildAt(3))
            h.idleUntil("Hall's day") { text(R.id.select_button) == "Hall" && "Design review" !in meetingList() && view(R.id.status_progress_bar).visibility != View.VISIBLE }
            assertEquals(View.GONE, view(R.id.floating_button).visibility)

            // refresh: disabled for three minutes after a sync, then it reloads and shows the new sync time
            val refresh = view(R.id.refresh_button)
            assertTrue(text(R.id.refresh_text_view).startsWith(h.app.getString(R.string.sync) + " "))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
            assertTrue(refresh.isEnabled)
            click(refresh)
            assertFalse(refresh.isEnabled)
            h.idleUntil("the refresh to start") { view(R.id.status_progress_bar).visibility == View.VISIBLE }
            h.idleUntil("the refresh to end") { view(R.id.status_progress_bar).visibility != View.VISIBLE && text(R.id.select_button) == "Hall" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170))
            assertFalse(refresh.isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            assertTrue(refresh.isEnabled)
        }
    }

    @Test
    fun mineTabListsByTimeAndByRoomWithDateAndRoomFilters() {
        login().use {
            // the tab bar refuses to switch while the Meeting tab shows its progress
            h.idleUntil("the Mine tab") {
                a.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_mine
                a.findViewById<View>(R.id.mine_recycler_view) != null
            }
            val mine = { h.texts(laidOut(view(R.id.mine_recycler_view))) }
            h.idleUntil("my events from today") { "Budget meeting" in mine() && "Design review" in mine() }
            assertEquals(h.app.getString(R.string.time), text(R.id.select_button))
            assertEquals(DateTimeConverter().getDateFormat(today), text(R.id.select_date_button))

            // the date dialog: two days on, today's and tomorrow's events drop out
            click(view(R.id.select_date_button))
            val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            val dialog = host.childFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
            val day = today.plusDays(2)
            val root = dialog.requireView()
            // its month pop-up: the twelve months, past ones disabled; December of this year, then back to today
            pickFromMonthPopup(root, YearMonth.of(today.year, 12))
            click(root.findViewById(R.id.today_button))
            if (day.month != today.month) click(root.findViewById(R.id.next_month_button))
            tapDay(root, day)
            click(root.findViewById(R.id.ok_button))
            h.idleUntil("events from $day") { text(R.id.select_date_button) == DateTimeConverter().getDateFormat(day) && "Training day" in mine() && "Design review" !in mine() }
            assertFalse("Budget meeting" in mine())

            // by room: one row a room, with the room filter chip
            click(view(R.id.select_button))
            val list = generateSequence(listOf(popupRoot())) { vs -> vs.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<ListView>().first()
            list.performItemClick(null, 1, 1L)
            h.idleUntil("the room view") { text(R.id.select_button) == h.app.getString(R.string.room) && "Board Room" in mine() }
            assertEquals(View.VISIBLE, view(R.id.filter_chip).visibility)
            assertEquals(View.GONE, view(R.id.no_room_layout).visibility)
            assertTrue(mine().containsAll(listOf("Room A", "Room B", "Board Room", "Hall")))

            // the filter: deselect all, keep Hall, apply
            click(view(R.id.filter_chip))
            val sheet = host.childFragmentManager.fragments.filterIsInstance<SelectRoomBottomSheet>().single()
            val sheetRoot = (sheet as DialogFragment).requireView()
            val selectAll = sheetRoot.findViewById<Button>(R.id.select_all_button)
            assertEquals(h.app.getString(R.string.deselect_all), selectAll.text.toString())
            click(selectAll)
            val chips = sheetRoot.findViewById<ChipGroup>(R.id.chip_group)
            assertEquals(h.app.getString(R.string.select_all), selectAll.text.toString())
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Hall" }.isChecked = true
            click(sheetRoot.findViewById(R.id.apply_button))
            h.idleUntil("Hall only") { "Room A" !in mine() && "Hall" in mine() }
            assertTrue("Town hall" in mine())

            // refresh: reloads and lists from today, with every room again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
            click(view(R.id.refresh_button))
            h.idleUntil("the refreshed list from today") { text(R.id.select_date_button) == DateTimeConverter().getDateFormat(today) && "Design review" in mine() }
            assertFalse(view(R.id.refresh_button).isEnabled)
        }
    }

    @Test
    fun refreshStaysDisabledThreeMinutesAfterTheLatestSync() {
        login().use {
            val refresh = view(R.id.refresh_button)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            // another month syncs again, and its three minutes start over
            click(view(R.id.next_month_button))
            h.idleUntil("the month to load") { view(R.id.status_progress_bar).visibility == View.VISIBLE }
            h.idleUntil("the month to end") { view(R.id.status_progress_bar).visibility != View.VISIBLE }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
            assertFalse(refresh.isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95))
            assertTrue(refresh.isEnabled)
        }
    }

    // A weekly series from Monday 2025-01-06 20:00 (Taipei): the 13th moved to Wednesday the 15th, the 20th excluded
    private val moved = """[{"start":"2025-01-15T06:00:00+00:00","end":"2025-01-15T07:00:00+00:00","ostart":"2025-01-13T12:00:00+00:00",""" +
        """"earlier":0,"summary":"Moved","organizer":"","description":"","eventUpdated":""}]"""
    private val series = eventEntity(
        9, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1,
        exDate = "2025-01-20T12:00:00+00:00", shDate = moved, summary = "Standup"
    )
    private fun localDate(iso: String) = DateTimeConverter().stringISOToSystemZonedDateTime(iso).toLocalDate()

    @Test
    fun meetingMonthOfASeriesWithAnExclusionAndAMovedOccurrence() {
        val shown = (1..31).map { LocalDate.of(2025, 1, it) }.associateWith { day ->
            RepeatEventUtil().handleMeetingRepeatEvent(listOf(series), day).map { it.eventEntity.summary to localDate(it.eventEntity.start) }
        }.filterValues { it.isNotEmpty() }
        assertEquals(
            mapOf(
                LocalDate.of(2025, 1, 6) to listOf("Standup" to LocalDate.of(2025, 1, 6)),
                LocalDate.of(2025, 1, 15) to listOf("Moved" to LocalDate.of(2025, 1, 15)),
                LocalDate.of(2025, 1, 27) to listOf("Standup" to LocalDate.of(2025, 1, 27))
            ),
            shown
        )
    }

    // Monthly from Friday 2020-01-31 10:00 (Taipei), no end
    private val monthly = eventEntity(10, "r1@local", "2020-01-31T02:00:00+00:00", "2020-01-31T03:00:00+00:00", repeat = 2, summary = "Monthly")

    /** The meeting page's occurrences on [day], or a failure when they take longer than a few seconds. */
    private fun meetingDay(series: EventEntity, day: LocalDate) =
        Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
            .submit<List<LocalDate>> { RepeatEventUtil().handleMeetingRepeatEvent(listOf(series), day).map { localDate(it.eventEntity.start) } }
            .get(10, TimeUnit.SECONDS)

    @Test
    fun meetingDayShowsSeriesThatSpanAWeekendStartedYearsAgoOrMovedOntoAnExcludedDay() {
        // Saturday 20:00 to Monday 09:00, weekly: shown on each of the three days
        val weekend = eventEntity(11, "r1@local", "2025-01-04T12:00:00+00:00", "2025-01-06T01:00:00+00:00", repeat = 1, summary = "Weekend")
        assertEquals(listOf(LocalDate.of(2025, 1, 11)), meetingDay(weekend, LocalDate.of(2025, 1, 12)))
        assertEquals(listOf(LocalDate.of(2025, 1, 11)), meetingDay(weekend, LocalDate.of(2025, 1, 13)))
        assertEquals(emptyList<LocalDate>(), meetingDay(weekend, LocalDate.of(2025, 1, 15)))
        // a monthly series from six years ago: on its day, and not on a shorter month's last day
        assertEquals(listOf(LocalDate.of(2026, 12, 31)), meetingDay(monthly, LocalDate.of(2026, 12, 31)))
        assertEquals(emptyList<LocalDate>(), meetingDay(monthly, LocalDate.of(2026, 11, 30)))
        // the 20th excluded, and the 13th's occurrence moved onto it
        val movedOntoExcluded = eventEntity(
            12, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1, exDate = "2025-01-20T12:00:00+00:00",
            shDate = moved.replace("2025-01-15T06", "2025-01-20T06").replace("2025-01-15T07", "2025-01-20T07")
        )
        assertEquals(listOf(LocalDate.of(2025, 1, 20)), meetingDay(movedOntoExcluded, LocalDate.of(2025, 1, 20)))
    }

    @Test
    fun mineListShowsTheNextOccurrencePastMovedAndExcludedOnes() {
        val next = { day: Int -> RepeatEventUtil().handleRepeatEvent(series, LocalDate.of(2025, 1, day))!!.let { it.summary to localDate(it.start) } }
        assertEquals("Standup" to LocalDate.of(2025, 1, 6), next(2))
        assertEquals("Moved" to LocalDate.of(2025, 1, 15), next(12))
        assertEquals("Standup" to LocalDate.of(2025, 1, 27), next(16))
        // a monthly series from six years ago: this month's occurrence, not next month's
        assertEquals(LocalDate.of(2026, 12, 31), localDate(RepeatEventUtil().handleRepeatEvent(monthly, LocalDate.of(2026, 12, 28))!!.start))
        // none past the series' end
        val ended = eventEntity(13, "r1@local", "2025-01-06T12:00:00+00:00", "2025-01-06T13:00:00+00:00", repeat = 1, until = "2025-01-22T23:00:00+00:00")
        assertEquals(null, RepeatEventUtil().handleRepeatEvent(ended, LocalDate.of(2025, 1, 21)))
    }
}
