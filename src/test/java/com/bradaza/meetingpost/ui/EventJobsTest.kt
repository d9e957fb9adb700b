/*
 * Robolectric tests create, edit, delete and show meeting events. The UI tests log in to the CMS
 * stub and wait until today's list shows Room A's events. They then work AddEditEventDialog and
 * its picker dialogs through their views, and check both the meeting list and the events the stub
 * server stores. Two more tests drive EventViewModel directly, with a proxy MainRepo that records
 * each PutEventReq. Helpers turn picker dialogs, dropdowns and RecyclerView rows into single
 * calls. rows measures and lays out the list at a fixed size so that its row views exist.
 */
package com.bradaza.meetingpost.ui

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.bradaza.meetingpost.AppHarness
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.domain.model.feature.event.EventArgs
import com.bradaza.meetingpost.domain.model.feature.event.EventItem
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.remote.request.PutEventReq
import com.bradaza.meetingpost.domain.model.source.result.DataResult
import com.bradaza.meetingpost.eventEntity
import com.bradaza.meetingpost.ui.components.datepicker.DatePickerDialog
import com.bradaza.meetingpost.ui.components.datepicker.component.DatePicker
import com.bradaza.meetingpost.ui.components.timepicker.TimePickerDialog
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.ui.screens.main.event.AddEditEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.DeleteEventDialog
import com.bradaza.meetingpost.ui.screens.main.event.EventDetailDialog
import com.bradaza.meetingpost.ui.screens.main.event.FacilityBottomSheet
import com.bradaza.meetingpost.ui.screens.main.event.OperateEventDialog
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import com.bradaza.meetingpost.utils.timezone.TimeZoneUtil
import com.bradaza.meetingpost.viewmodel.EventViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    private lateinit var h: AppHarness
    /**
     * Taken once per test instance. The dates picked and the server times expected are built from
     * it.
     */
    private val today = LocalDate.now()

    @Before fun start() { h = AppHarness() }
    @After fun stop() = h.stop()

    @Test
    fun addEventFromTheFabShowsInTheMeetingListAndOnTheServer() = meeting { a ->
        h.click(a.window.decorView, R.id.floating_button)
        // Kept so that the test can check after saving that the dialog was removed (isAdded
        // false).
        val d = shown(a, AddEditEventDialog::class.java)
        val v = d.requireView()
        // block_view covers the form while it loads. Input before it is gone would not reach the
        // fields.
        h.idleUntil("the dialog unlocked") { v.findViewById<View>(R.id.block_view).visibility == View.GONE }
        h.type(v, R.id.event_name_text_field, "Retro")
        h.type(v, R.id.description_text_field, "Sprint 9")
        h.type(v, R.id.room_user_text_field, "dan")
        val tomorrow = today.plusDays(1)
        // Both ends on tomorrow and 18:00 to 19:00, so the range is valid and in the future.
        pickDate(a, v, R.id.from_text_view, tomorrow)
        pickDate(a, v, R.id.to_text_view, tomorrow)
        pickTime(a, v, R.id.start_text_view, LocalTime.of(18, 0))
        pickTime(a, v, R.id.end_text_view, LocalTime.of(19, 0))
        pick(v, R.id.earlier_text_view, 15)
        // Dropdown position 2 is sent as repeat code 1, as asserted below, so positions and wire
        // codes differ.
        pick(v, R.id.repeat_text_view, 2) // Weekly
        // A change of date or time reloads the free rooms, and block_view shows again while that
        // runs.
        h.idleUntil("the free rooms") { v.findViewById<View>(R.id.block_view).visibility == View.GONE }
        h.click(v, R.id.facilities_layout)
        val sheet = shown(a, FacilityBottomSheet::class.java).requireView()
        // The chip is checked directly. apply_button then copies the selection into the form's
        // facilities text.
        chips(sheet).first { it.text == "Whiteboard" }.isChecked = true
        h.click(sheet, R.id.apply_button)
        assertEquals("Whiteboard", v.findViewById<TextView>(R.id.facilities_text_view).text.toString())
        val location = v.findViewById<AutoCompleteTextView>(R.id.location_text_view)
        // Both rooms are free for that hour, in this order, so position 1 below is Room B.
        assertEquals(listOf("Room A", "Room B"), (0 until location.adapter.count).map { location.adapter.getItem(it).toString() })
        pick(v, R.id.location_text_view, 1)
        h.click(v, R.id.save_button)
        h.idleUntil("the new event in the list") { "Retro" in topics(a) }
        assertFalse(d.isAdded)
        // serverEvents asks the stub for events matching the keyword, and single() requires
        // exactly one.
        val sent = serverEvents("Retro").single().asJsonObject
        assertEquals("room-b@local", sent["resourceEmail"].asString)
        // The form's default zone gives +08:00, so 18:00 picked is sent as 18:00+08:00.
        assertEquals("${tomorrow}T18:00:00+08:00", sent["start"].asString)
        assertEquals(15, sent["earlier"].asInt)
        assertEquals(1, sent["repeat"].asInt)
        assertEquals("dan", sent["organizer"].asString)
    }

    @Test
    fun addDialogShowsTheValidationErrorsAndSendsNothing() = meeting { a ->
        h.click(a.window.decorView, R.id.floating_button)
        val v = shown(a, AddEditEventDialog::class.java).requireView()
        h.idleUntil("the dialog unlocked") { v.findViewById<View>(R.id.block_view).visibility == View.GONE }
        // The end date is today, so the three end times give an end equal to the start (20:00),
        // before it (19:00), then after it (21:00). Each case shows its own error, or none, on
        // to_text_field.
        pickDate(a, v, R.id.to_text_view, today)
        pickTime(a, v, R.id.start_text_view, LocalTime.of(20, 0))
        pickTime(a, v, R.id.end_text_view, LocalTime.of(20, 0))
        assertEquals(h.app.getString(R.string.error_same_time), error(v, R.id.to_text_field))
        pickTime(a, v, R.id.end_text_view, LocalTime.of(19, 0))
        assertEquals(h.app.getString(R.string.error_end_time), error(v, R.id.to_text_field))
        pickTime(a, v, R.id.end_text_view, LocalTime.of(21, 0))
        h.idleUntil("the free rooms") { v.findViewById<View>(R.id.block_view).visibility == View.GONE }
        assertNull(error(v, R.id.to_text_field))
        // Save with no name and no room sets both errors and leaves the form attached.
        h.click(v, R.id.save_button)
        assertEquals(h.app.getString(R.string.error_event_name_empty), error(v, R.id.event_name_text_field))
        assertEquals(h.app.getString(R.string.error_no_select_room), error(v, R.id.location_text_field))
        assertTrue(v.isAttachedToWindow)
    }

    @Test
    fun editThisOccurrenceOfTheWeeklyEventChangesOnlyTodaysRow() = meeting { a ->
        val v = editForm(a, "Weekly standup")
        // Editing a repeating event shows the apply choice, with "this occurrence" selected first.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.apply_text_field).visibility)
        assertEquals(h.app.getString(R.string.operate_current), v.findViewById<TextView>(R.id.apply_text_view).text.toString())
        h.type(v, R.id.event_name_text_field, "Standup moved")
        h.click(v, R.id.save_button)
        h.idleUntil("the edited row") { "Standup moved" in topics(a) }
        assertFalse("Weekly standup" in topics(a))
        // Editing one occurrence keeps the series under its old summary. shdate is a JSON array
        // held in a string, and here it has one override whose ostart is today's original 09:30
        // start.
        val series = serverEvents("Weekly standup").single().asJsonObject
        val moved = JsonParser.parseString(series["shdate"].asString).asJsonArray.single().asJsonObject
        assertEquals("Standup moved", moved["summary"].asString)
        assertEquals("${today}T09:30:00+08:00", moved["ostart"].asString)
    }

    /** The old series ends where "this and following" splits it, also in a later month than its start. */
    @Test
    fun editThisAndFollowingInALaterMonthShowsOnlyTheNewSeriesFromThere() = meeting { a ->
        val picker = a.findViewById<DatePicker>(R.id.date_picker)
        // Steps from today a week at a time until the month changes, e.g. from 2025-01-28 to
        // 2025-02-04. So the day falls on the series' weekday in a later month.
        val day = generateSequence(today) { it.plusDays(7) }.first { it.month != today.month }
        val progress = a.findViewById<View>(R.id.status_progress_bar)
        h.click(a.window.decorView, R.id.next_month_button)
        // The wait is for the progress bar to show and then hide, so the old month's finished
        // state cannot pass the check.
        h.idleUntil("next month's load") { progress.visibility == View.VISIBLE }
        h.idleUntil("next month's events") { progress.visibility != View.VISIBLE }
        // Setting selectedDate switches the list to that day.
        picker.selectedDate = day
        h.idleUntil("the series on $day") { topics(a) == listOf("Weekly standup") }
        val v = editForm(a, "Weekly standup")
        // Position 1 of the apply dropdown is "this and following".
        pick(v, R.id.apply_text_view, 1)
        h.type(v, R.id.event_name_text_field, "Standup later")
        h.click(v, R.id.save_button)
        h.idleUntil("the new series on $day") { "Standup later" in topics(a) }
        // Only the new series shows on the split day, so the old one ended there.
        assertEquals(listOf("Standup later"), topics(a))
        // A week later checks that the split holds past its first day.
        picker.selectedDate = day.plusDays(7)
        h.idleUntil("the new series a week later") { "Standup later" in topics(a) }
        assertEquals(listOf("Standup later"), topics(a))
    }

    @Test
    fun deleteRemovesTheSingleEventAndTodaysOccurrenceOfTheSeries() = meeting { a ->
        openRowAction(a, "Design review")
        // The latest dialog is the row's action menu that openRowAction just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).performClick()
        shown(a, DeleteEventDialog::class.java).requireDialog().findViewById<View>(R.id.yes_button).performClick()
        h.idleUntil("the event gone") { "Design review" !in topics(a) }
        // A single event is removed from the server altogether.
        assertTrue(serverEvents("Design review").isEmpty)

        openRowAction(a, "Weekly standup")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).performClick()
        val operate = shown(a, OperateEventDialog::class.java).requireDialog()
        // For the series, only today's occurrence is deleted. The series stays on the server and
        // gets an exdate of today's 09:30 start.
        operate.findViewById<RadioButton>(R.id.operate_current).isChecked = true
        operate.findViewById<View>(R.id.yes_button).performClick()
        h.idleUntil("today's occurrence gone") { "Weekly standup" !in topics(a) }
        val series = serverEvents("Weekly standup").single().asJsonObject
        assertEquals("${today}T09:30:00+08:00", series["exdate"].asString)
    }

    @Test
    fun tappingARowShowsItsDetail() = meeting { a ->
        row(a, "Weekly standup").findViewById<View>(R.id.event_item_layout).performClick()
        // Runs the main-looper work posted by the click, so the fragment transaction completes.
        idle()
        val v = shown(a, EventDetailDialog::class.java).requireView()
        h.idleUntil("the room of the event") { text(v, R.id.location_text_view) == "Room A" }
        // The text itself is the assertion message, so a failure shows what was displayed.
        assertTrue(text(v, R.id.time_zone_text_view), text(v, R.id.time_zone_text_view).startsWith("GMT+08:00"))
        assertTrue(text(v, R.id.repeat_text_view), text(v, R.id.repeat_text_view).startsWith(h.app.getString(R.string.weekly)))
        assertEquals("TV, Whiteboard", text(v, R.id.facilities_text_view))
        assertTrue(text(v, R.id.capacity_text_view), "8" in text(v, R.id.capacity_text_view))
    }

    // ---- the rules the jobs rest on, without the screens

    /** Edit of a weekly series: the operate sent, the repeat wire code, and what a repeat change forces. */
    @Test
    fun editRequestCarriesTheOperateChoiceAndTheRepeatWireCode() {
        val sent = mutableListOf<PutEventReq>()
        // No screen is used here. Every request goes to the recording proxy.
        val vm = EventViewModel(fakeRepo(sent))
        // A series of id 7 that starts 2025-01-06 09:30 +08:00. The request is expected to carry
        // eventId "e-7".
        val series = EventItem(eventEntity(7, "room-a@local", "2025-01-06T09:30:00+08:00", "2025-01-06T10:00:00+08:00", repeat = 1))
        // Order matters. initEventData reads eventArgs, and setupRepeatOptions reads the
        // selectedStartDateTime that it sets, so an earlier call hits a null.
        vm.updateEventArgs(EventArgs(Constants.FragmentType.MEETING, Constants.ActionType.EDIT, series))
        vm.setupTimeZoneData(TimeZoneUtil().setTimeZoneData())
        vm.initEventData(h.app, vm.eventArgs.value!!)
        vm.setupRepeatOptions(h.app, vm.selectedStartDateTime.value!!, series)
        // Three requests with operate 0, 1 and 2 and no repeat change, so each carries the series'
        // repeat code 1.
        for (operate in 0..2) { vm.updateSelectedOperate(operate); vm.updateEvent() }
        vm.updateSelectedOperate(0)
        // With operate 0 chosen, a repeat change is sent as operate 1, and "Daily" goes out as
        // code 4.
        vm.setSelectedRepeat(1) // "Daily" in repeat_array
        vm.updateEvent()
        // Repeat position 0 is sent as operate 2 with code 0, which gives the trace operates
        // 0,1,2,1,2 and codes 1,1,1,4,0.
        vm.setSelectedRepeat(0)
        vm.updateEvent()
        // updateEvent sends asynchronously, so the test waits for all five requests.
        h.idleUntil("the requests") { sent.size == 5 }
        assertEquals(listOf(0, 1, 2, 1, 2), sent.map { it.operate })
        assertEquals(listOf(1, 1, 1, 4, 0), sent.map { it.json.repeat })
        // Each request carries the series' original start as datetime, whatever the operate.
        assertTrue(sent.all { it.datetime == "2025-01-06T09:30:00+08:00" && it.json.eventId == "e-7" })
    }

    /** The times sent: in the chosen time zone when timed, as dates with an exclusive end when all day. */
    @Test
    fun addRequestTimesFollowTheTimeZoneAndAllDay() {
        val sent = mutableListOf<PutEventReq>()
        val vm = EventViewModel(fakeRepo(sent))
        val day = LocalDate.of(2025, 3, 10)
        // Only selectedDate is given, which is the add path.
        vm.updateEventArgs(EventArgs(selectedDate = day))
        vm.setupTimeZoneData(TimeZoneUtil().setTimeZoneData())
        vm.initEventData(h.app, vm.eventArgs.value!!)
        // Rooms are set directly and then filtered, so a room is chosen without any server fetch.
        vm._availableRooms.value = listOf(room()); vm.filterMeetingRoom()
        vm.updateStartTime(LocalTime.of(9, 0)); vm.updateEndDate(day); vm.updateEndTime(LocalTime.of(10, 0))
        // The index into timeZoneOptions is also the timezone value sent, as the first assertion
        // shows.
        val tokyo = vm.timeZoneOptions.value!!.indexOfFirst { it.startsWith("GMT+09:00") }
        vm.updateSelectedTimeZone(tokyo)
        vm.updateEvent()
        // All day: start and end go out as yyyyMMdd with an end one day later (20250310 to
        // 20250311), and datetime is the start date.
        vm.updateAllDay(true)
        vm.updateEvent()
        h.idleUntil("the requests") { sent.size == 2 }
        assertEquals(listOf("2025-03-10T09:00:00+09:00", "2025-03-10T10:00:00+09:00", tokyo), sent[0].let { listOf(it.json.start, it.json.end, it.json.timezone) })
        assertEquals(listOf("20250310", "20250311", "20250310"), sent[1].let { listOf(it.json.start, it.json.end, it.datetime) })
        assertEquals(100, sent[1].json.timezone)
    }

    // ---- helpers

    private fun meeting(body: (MainActivity) -> Unit) {
        h.cmsLogin().use { main: ActivityScenario<MainActivity> ->
            var shown = emptyList<String>()
            // Today's rows are read on the main thread on each poll until "Design review" is among
            // them.
            h.idleUntil("today's events of Room A") { main.onActivity { shown = topics(it) }; "Design review" in shown }
            main.onActivity(body)
        }
    }

    /**
     * Runs the main-looper tasks that are queued now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits until a fragment of that type is found, then returns it.
     */
    private fun <T : Fragment> shown(a: FragmentActivity, type: Class<T>): T {
        h.idleUntil(type.simpleName) { h.find(a, type) != null }
        return h.find(a, type)!!
    }

    private fun rows(a: MainActivity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.meeting_recycler_view)
        // RecyclerView creates child views only after measure and layout, so both are done at a
        // fixed 1080x4000 before reading.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Children without a topic view are left out.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.topic_text_view) != null }
    }

    private fun topics(a: MainActivity) = rows(a).map { text(it, R.id.topic_text_view) }

    /**
     * first throws if no row has that topic.
     */
    private fun row(a: MainActivity, topic: String) = rows(a).first { text(it, R.id.topic_text_view) == topic }

    private fun openRowAction(a: MainActivity, topic: String) {
        val button = row(a, topic).findViewById<View>(R.id.action_image_button)
        // The button must be visible first, so a hidden button fails here instead of as a click
        // that does nothing.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
    }

    /** The row's edit form, once it shows the event. */
    private fun editForm(a: MainActivity, topic: String): View {
        openRowAction(a, topic)
        // The latest dialog is the action menu just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.edit_button).performClick()
        val v = shown(a, AddEditEventDialog::class.java).requireView()
        // The wait lasts until the event is loaded into the form. Typing earlier could be
        // overwritten by the load.
        h.idleUntil("the event's name in the form") {
            v.findViewById<TextInputLayout>(R.id.event_name_text_field).editText!!.text.toString() == topic
        }
        return v
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Null when the field shows no error.
     */
    private fun error(root: View, id: Int) = root.findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Every child of chip_group must be a Chip, or the cast throws.
     */
    private fun chips(sheet: View): List<Chip> = sheet.findViewById<ChipGroup>(R.id.chip_group).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip } }

    /** Picks item [position] of a dropdown as a tap on its list would. */
    private fun pick(root: View, id: Int, position: Int) {
        val field = root.findViewById<AutoCompleteTextView>(id)
        // setText with filter false fills the field without opening the filtered list. The
        // listener is then called by hand with a null parent and view, so it may use only the
        // position.
        field.setText(field.adapter.getItem(position).toString(), false)
        field.onItemClickListener.onItemClick(null, null, position, position.toLong())
        idle()
    }

    private fun pickDate(a: FragmentActivity, form: View, id: Int, date: LocalDate) {
        h.click(form, id)
        val picker = shown(a, DatePickerDialog::class.java)
        // Sets the date on the picker's own view, then confirms with OK.
        picker.requireView().findViewById<DatePicker>(R.id.date_picker).selectedDate = date
        h.click(picker.requireView(), R.id.ok_button)
    }

    private fun pickTime(a: FragmentActivity, form: View, id: Int, time: LocalTime) {
        h.click(form, id)
        val picker = shown(a, TimePickerDialog::class.java).requireView()
        // NumberPicker clamps a value to its range.
        picker.findViewById<NumberPicker>(R.id.hour_picker).value = time.hour
        picker.findViewById<NumberPicker>(R.id.minute_picker).value = time.minute
        h.click(picker, R.id.ok_button)
    }

    /** The stand-in's stored events whose summary holds [keyword], read as the app reads them. */
    private fun serverEvents(keyword: String): JsonArray {
        // The logged-in token goes into the path, as the app builds it. URLEncoder turns a space
        // into '+'.
        val token = GlobalVariables.loginAccount!!.loginToken
        val url = "${h.stubs.cmsBaseUrl()}api/$token/all/event?keyword=${URLEncoder.encode(keyword, "UTF-8")}"
        return JsonParser.parseString(URL(url).readText()).asJsonObject.getAsJsonArray("data")
    }

    /**
     * Only id, email, name and capacity 8 are set. All other fields are null.
     */
    private fun room() = RoomEntity(1, 1, "room-a@local", "Room A", null, null, 8, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null)

    /** A MainRepo that records putEvent requests and answers success; nothing else is called here. */
    private fun fakeRepo(sent: MutableList<PutEventReq>): MainRepo =
        Proxy.newProxyInstance(MainRepo::class.java.classLoader, arrayOf(MainRepo::class.java)) { _, m, args ->
            when (m.name) {
                "putEvent" -> { sent += args[1] as PutEventReq; DataResult(true, "ok") }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as MainRepo
}
