/*
 * Runs the older memo screens end to end under Robolectric and checks what they leave behind:
 * memos at the server, drafts in the local database, scheduled alarms and posted notifications.
 * Each test signs in a new number from the companion counter, seeds memos through the server API
 * where it needs them, and reaches the memo list through the main screen's menu. From there it
 * drives the UI with taps, long presses and pickers. Results are read back through GetMemoList,
 * the draft database or the shadowed system services. The helpers call idle before they look up
 * popups or list rows, so work queued by the preceding tap has run first.
 */
package com.evnero.geomfrog

import android.app.AlarmManager
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.content.Intent
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.LocalNoteBean
import com.evnero.geomfrog.note.ui.CompleteNoteActivity
import com.evnero.geomfrog.note.ui.EditNoteActivity
import com.evnero.geomfrog.note.ui.LocalNoteActivity
import com.evnero.geomfrog.note.ui.MemoFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.common.adapter.MemoListAdapter
import com.evnero.geomfrog.common.widget.calendar.CustDateTimePickerDialog
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.main.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The older memos: the list, the editor, completed memos, drafts and reminders. */
class OldMemoTest : OldAppTest() {

    /**
     * The number is "136" plus the counter padded to eight digits. The counter is pre-incremented,
     * so the first call gives 13600000001 and the second 13600000002. The counter lives in the
     * companion because JUnit 4 builds a new test instance for each method, and an instance field
     * would start at zero every time.
     */
    private fun phone() = "136%08d".format(++phones)

    /** the view [id] in the popup shown last */
    private fun popup(id: Int): View {
        // Idling lets the popup opened by the preceding tap be posted before the shadow is asked
        // for the latest one.
        idle()
        // The !! fails the test when no popup has been shown at all. The isShowing check below
        // catches one that was already dismissed.
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /** taps row [position] of [list] */
    private fun tapRow(list: RecyclerView, position: Int) {
        // Rows that are not yet laid out have no view holder. Idling lets the adapter bind them,
        // and the !! turns a missing row into a failure.
        idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** in the memo editor [edit], a reminder on [day]: the picker that sets it */
    private fun reminder(edit: FragmentActivity, day: Calendar): CustDateTimePickerDialog {
        // Row 4 of the deadline popup is the one that opens the date-time picker fragment tagged
        // "date", which is looked up next.
        tap(edit.findViewById(R.id.dateRl))
        tapRow(popup(R.id.rvDeadSelect) as RecyclerView, 4)
        val picker = edit.supportFragmentManager.findFragmentByTag("date") as CustDateTimePickerDialog
        // Calendar.MONTH is zero-based, and so is the month that DatePicker.updateDate takes, so
        // the value passes through unchanged.
        picker.requireView().findViewById<DatePicker>(R.id.datePicker).updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        return picker
    }

    /** the reminder picker set to [day] at 8:30, with the repeat at [repeatRow] of its third page ticked */
    private fun reminderAt830(edit: FragmentActivity, day: Calendar, repeatRow: Int): CustDateTimePickerDialog {
        val picker = reminder(edit, day)
        // Tab 1 is the time page and tab 2 the repeat page. Idling after each select lets that
        // page's views exist before they are looked up.
        val tabs = picker.requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        idle()
        picker.requireView().findViewById<TimePicker>(R.id.timePicker).apply { hour = 8; minute = 30 }
        tabs.getTabAt(2)!!.select()
        idle()
        // The repeat rows are ticked by position: row 1 is saved as repeatType 1 and row 2 as
        // repeatType 2, as the tests below check.
        tapRow(picker.requireView().findViewById(R.id.rvDeadSelect), repeatRow)
        return picker
    }

    /** the user's memos at the server: open ones, or completed ones */
    private fun memos(uid: Int, completed: Boolean = false): List<JsonObject> =
        api("memo/GetMemoList", "uid" to uid, "completeStatus" to (if (completed) "1" else "-1"), "pageNum" to 0)
            .getAsJsonArray("data").map { it.asJsonObject }

    /** the memo list, from the main screen's "+" menu */
    private fun memoList(main: Activity): Activity {
        // The popup item is taken from the popup that the centre tab opens, and the list is the
        // activity started from the main screen.
        tap(main.findViewById(R.id.llTabCenter))
        tap(popup(R.id.llMenuSeven))
        return openNext(main, "the memo list")
    }

    /** a memo the user wrote on another device, with the [voice] entries given; returns its id */
    private fun written(uid: Int, text: String, deadline: Long = 0, voice: String = ""): Long =
        api("memo/saveMemo", "uid" to uid, "id" to 0, "title" to "", "remindTimestamp" to 0, "repeatType" to 0, "bgColorStr" to "",
            "bgColor" to 2, "endTime" to deadline, "location" to "", "detailList" to """[{"contentType":1,"content":"$text"}$voice]""")
            .getAsJsonObject("data")["memoId"].asLong

    /**
     * Each row is named by the content of its first detail entry, in adapter order. The !! fails
     * on a memo with no detail list.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        (list.adapter as MemoListAdapter).getItem(it).detailList!![0].content
    }

    @Test
    fun theMemoListCompletesDeletesSharesAndMarksDeadlines() {
        // The friendship needs both sides: the user sends a request and the friend adds the user
        // back. Only then does the friend show up on the share screen.
        val uid = olderLoggedIn(phone())
        val friend = registered(phone())
        api("social/myFriends", "uid" to uid, "type" to "request", "value" to friend)
        api("social/myFriends", "uid" to friend, "type" to "add", "value" to uid)
        // Only this memo gets a deadline, set to now, so the calendar should carry one mark, for
        // today. The two memos written after it are left with endTime 0.
        written(uid, "浇花", deadline = System.currentTimeMillis())
        written(uid, "喂鱼")
        written(uid, "读书")
        val list = memoList(open(MainActivity::class.java))
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list shows the newest memo first, so the order is the reverse of the order in which
        // they were written.
        waitUntil("the memos", settled = true) { rows(rv) == listOf("读书", "喂鱼", "浇花") }

        // the calendar marks the day of the deadline
        tap(list.findViewById(R.id.tvDeskDate))
        val calendar = popup(R.id.calendarView)
        // The calendar keeps its marks in the private field "schemes", which is read by
        // reflection. Its keys are compared with today's date written as year, month and day with
        // no separators.
        val marks = CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }.get(calendar) as Map<*, *>
        val today = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())
        waitUntil("the deadline's mark") { marks.keys == setOf(today) }
        // The popup is dismissed so that the long press below reaches the list rather than the
        // calendar.
        shadowOf(app).latestPopupWindow!!.dismiss()

        // a long press picks memos: the first is completed, the second deleted
        longTap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("已选择 1 个", list.findViewById<TextView>(R.id.tvMemoTitle).text.toString())
        tap(list.findViewById(R.id.tvMemoComplete))
        assertEquals("即时贴已完成，您可以在已完成中查看", latestToast())
        // the list reloads as the calls are sent, before their answers: pulled down, it shows what is left
        val memoFragment = (list as FragmentActivity).supportFragmentManager.findFragmentByTag("memo") as MemoFragment
        waitUntil("the completed memo", settled = true) { memos(uid, completed = true).size == 1 }
        memoFragment.refreshMemo()
        waitUntil("the open memos", settled = true) { rows(rv) == listOf("喂鱼", "浇花") }
        // Row 0 is now the second memo, which is deleted. memos(uid) counts only open memos, so
        // one is left, the memo with the deadline.
        longTap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(list.findViewById(R.id.tvMemoDelete))
        waitUntil("the deletion", settled = true) { memos(uid).size == 1 }
        memoFragment.refreshMemo()
        waitUntil("the last memo", settled = true) { rows(rv) == listOf("浇花") }

        // the last one is shared with a friend, who gets a copy naming who sent it
        longTap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(list.findViewById(R.id.tvMemoShare))
        val select = open(routed("the friends to pick"))
        val friends = select.findViewById<RecyclerView>(R.id.rvSelectContactsList)
        // The friend list should hold exactly the one friend made above, so row 0 is that friend.
        waitUntil("the friend list", settled = true) { friends.adapter!!.itemCount == 1 }
        tap(friends.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.select_check))
        tap(select.findViewById(R.id.rlSelectContactsAdd))
        assertEquals("分享成功，等待好友查看！", latestToast())
        waitUntil("the friend's copy") { memos(friend).size == 1 }
        assertEquals("浇花", memos(friend)[0].getAsJsonArray("detailList")[0].asJsonObject["content"].asString)
        // The copy's username field names the sender, not the friend who received it.
        assertEquals("小蛙", memos(friend)[0]["username"].asString)
    }

    @Test
    fun aMemoIsEditedWithAPictureColourAndDeadlineThenCompletedOrDeleted() {
        val uid = olderLoggedIn(phone())
        val id = written(uid, "喂鱼")
        val list = memoList(open(MainActivity::class.java))
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the memo", settled = true) { rows(rv) == listOf("喂鱼") }
        tapRow(rv, 0)
        val edit = open(routed("the memo")) as FragmentActivity
        val text = edit.findViewById<EditText>(R.id.contentEdit)
        waitUntil("the memo's text", settled = true) { text.text.toString() == "喂鱼" }
        // a saved memo opens to be read: its colour is picked there, a tap on the text edits it
        tap(edit.findViewById(R.id.tvMemoColorFour))
        tap(text)
        text.setText("喂鱼两次")
        tap(edit.findViewById(R.id.imgRl))
        val photo = picture("fish.png")
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png" }
        // The picture picker is not run. Its started activity is answered with a PictureSelector
        // result holding one LocalMedia, and the image counter then reads "1".
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivity, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertEquals("1", edit.findViewById<TextView>(R.id.tvNoteImage).text.toString())
        tap(edit.findViewById(R.id.dateRl))
        // Deadline row 1 is saved as tomorrow at 00:00, as the endTime check below shows.
        tapRow(popup(R.id.rvDeadSelect) as RecyclerView, 1)
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.llNoteDate).visibility)
        // saved over the memo it was
        tap(edit.findViewById(R.id.saveRl))
        // Saving an existing memo asks for confirmation, and the right-hand button confirms it.
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        waitUntil("the save") { edit.isFinishing }
        assertEquals("保存成功！", latestToast())
        val memo = memos(uid).single()
        // The same id shows that the memo was saved over the one it was, not kept as a new copy.
        assertEquals(id, memo["id"].asLong)
        assertEquals(4, memo["bgColor"].asInt)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }
        // Dividing both values by 60_000 compares them to the minute. The expected calendar keeps
        // the current seconds, so a value such as 30_500 ms past midnight still falls in minute 0.
        assertEquals(tomorrow.timeInMillis / 60_000, memo["endTime"].asLong / 60_000)
        val detail = memo.getAsJsonArray("detailList").map { it.asJsonObject }
        assertEquals("喂鱼两次", detail[0]["content"].asString)
        // Detail entry 1 is the picture added above. The file downloaded from its imagePath must
        // hold the same bytes as the local file.
        assertArrayEquals(photo.readBytes(), download(detail[1]["imagePath"].asString))

        // marked done, it leaves the list; another one is deleted
        val again = open(Intent(app, EditNoteActivity::class.java).putExtra("type", 1).putExtra("memoId", id))
        waitUntil("the memo's text", settled = true) { again.findViewById<EditText>(R.id.contentEdit).text.toString() == "喂鱼两次" }
        tap(again.findViewById(R.id.llNoteCompleted))
        waitUntil("the completion") { again.isFinishing }
        assertEquals("备忘已完成，您可以在我的-备忘历史中查看", latestToast())
        // The completed list holds exactly this memo's id, so completing it neither copied it nor
        // dropped it.
        assertEquals(listOf(id), memos(uid, completed = true).map { it["id"].asLong })
        val other = written(uid, "扫地")
        val third = open(Intent(app, EditNoteActivity::class.java).putExtra("type", 1).putExtra("memoId", other))
        waitUntil("the memo's text", settled = true) { third.findViewById<EditText>(R.id.contentEdit).text.toString() == "扫地" }
        tap(third.findViewById(R.id.deleteRl))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        waitUntil("the deletion") { third.isFinishing }
        assertEquals("已删除该备忘！", latestToast())
        // No open memos remain: the first was completed and the second deleted.
        assertEquals(0, memos(uid).size)
    }

    @Test
    fun completedMemosAndDraftsAreListedAndDeleted() {
        val uid = olderLoggedIn(phone())
        val done = written(uid, "交作业")
        // The memo is completed through the API, so the completed list has one entry without any
        // UI steps.
        api("memo/MarkCompleted", "uid" to uid, "id" to done)
        val list = memoList(open(MainActivity::class.java))
        tap(list.findViewById(R.id.rlDeskMemoCompleted))
        val completed = open(routed("the completed memos"))
        val rv = completed.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the completed memo", settled = true) { rv.adapter!!.itemCount == 1 }
        screenshot("old-memo-completed", completed)
        tapRow(rv, 0)
        // Tapping the row must route to the memo screen. The test then stays on the completed list
        // and deletes the row through its menu.
        routed("the memo")
        tap(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.moreRl))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // noticeTv becomes visible once the list is empty.
        waitUntil("the emptied list", settled = true) { completed.findViewById<View>(R.id.noticeTv).visibility == View.VISIBLE }
        assertEquals(0, memos(uid, completed = true).size)

        // drafts kept on the phone (as an earlier version saved them): one deleted, then all cleared
        val db = DBManager.getInstance(app)
        // The draft table is cleared first, so the list shows exactly the two drafts inserted
        // here.
        db.deleteAllLocalNootes()
        for (text in listOf("草稿一", "草稿二"))
            // A draft is stored as JSON text in the bean's second argument. The null first
            // argument leaves the key to greenDAO.
            db.insertLocalNoteBean(LocalNoteBean(null, """{"detailList":[{"contentType":1,"content":"$text"}]}"""))
        tap(list.findViewById(R.id.rlDeskMemoLocal))
        val drafts = open(routed("the drafts"))
        val rows = drafts.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the drafts") { rows.adapter!!.itemCount == 2 }
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.moreRl))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // Row 0 was the second draft inserted, so the one that remains must be the first. Mapping
        // to booleans checks both that one draft is left and that it is the first.
        waitUntil("one draft left") { db.queryLocalNootes().map { it.result.contains("草稿一") } == listOf(true) }
        tap(drafts.findViewById(R.id.tvLocalNoteClear))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        waitUntil("no drafts") { db.queryLocalNootes().isEmpty() }
        // Clearing all drafts empties both the database and the adapter.
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun aVoiceMemoPlayingInTheCompletedOrDraftListStopsWhenTheListIsLeft() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every data source is given a 60-second duration and no preparation delay. Without this,
        // the shadow player could not prepare the URL and would not start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) } // the host's player knows no sounds
        // Each player that is created is recorded, so the last one in the list is the one started
        // by the play tap.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val uid = olderLoggedIn(phone())
        // The entry starts with a comma because written() appends it straight after the text entry
        // inside the detailList array. The key voiceLenth is used as it stands.
        val voice = """,{"contentType":3,"voicePath":"${server.url()}voice/frog.amr","voiceLenth":"60"}"""
        api("memo/MarkCompleted", "uid" to uid, "id" to written(uid, "听蛙叫", voice = voice))
        val db = DBManager.getInstance(app)
        db.deleteAllLocalNootes()
        // The draft carries the same voice entry, so both list screens have one playable row.
        db.insertLocalNoteBean(LocalNoteBean(null, """{"detailList":[{"contentType":1,"content":"草稿"}$voice]}"""))
        val list = memoList(open(MainActivity::class.java))
        for ((button, screen) in listOf(R.id.rlDeskMemoCompleted to CompleteNoteActivity::class.java, R.id.rlDeskMemoLocal to LocalNoteActivity::class.java)) {
            tap(list.findViewById(button))
            // The routed intent is built with a Robolectric controller, so the test can drive
            // pause, stop and destroy itself after the back tap.
            val shown = Robolectric.buildActivity(screen, routed("the voice memo's list")).setup()
            val rv = shown.get().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the voice memo", settled = true) { rv.adapter!!.itemCount == 1 }
            tap(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.playRl))
            assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
            // left with its back button, the list is closed and its voice with it
            tap(shown.get().findViewById(R.id.backRl))
            // The back button only finishes the activity. The lifecycle steps that follow are what
            // reach onDestroy, where the player must end up in END.
            assertTrue(shown.get().isFinishing)
            shown.pause().stop().destroy()
            assertEquals(ShadowMediaPlayer.State.END, players.last().state)
        }
    }

    @Test
    fun aReminderShowsOnlyForALoggedInUserAndComesAgainOnlyWhenItRepeats() {
        val notices = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The broadcast is bound to the app's package and carries memo id 7. Intent(reminder)
        // copies it below, so extras added to a copy never reach this base intent.
        val reminder = Intent("com.evnero.geomfrog.alarm.memo").setPackage(app.packageName).putExtra("id", 7L)
        // With no user logged in, even a repeating reminder posts nothing and schedules nothing.
        app.sendBroadcast(Intent(reminder).putExtra("intervalMillis", AlarmManager.INTERVAL_DAY))
        idle()
        assertEquals(0, notices.allNotifications.size)
        assertEquals(null, alarms.peekNextScheduledAlarm())

        olderLoggedIn(phone())
        app.sendBroadcast(reminder)
        idle()
        assertEquals("你有一个任务提醒请查看!", shadowOf(notices.allNotifications.single()).contentText)
        // Without intervalMillis the reminder shows once and no next alarm is scheduled.
        assertEquals(null, alarms.peekNextScheduledAlarm())
        app.sendBroadcast(Intent(reminder).putExtra("intervalMillis", AlarmManager.INTERVAL_DAY))
        idle()
        // each memo's next time is kept apart
        app.sendBroadcast(Intent(reminder).putExtra("id", 8L).putExtra("intervalMillis", AlarmManager.INTERVAL_DAY))
        idle()
        assertEquals(2, alarms.scheduledAlarms.size)
        // A minute is subtracted to allow for time passing between scheduling and this check, so
        // every next time must be about a day away.
        assertTrue(alarms.scheduledAlarms.all { it.triggerAtTime >= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60_000 })
    }

    @Test
    fun fromTheSplashAUserWritesAMemoWithAReminderThatFires() {
        val uid = olderLoggedIn(phone())
        // With user agreement already stored, the splash screen goes on to the main screen.
        SpApp.userAgree = true
        open(SplashActivity::class.java)
        val main = open(routed("the main screen")) as MainActivity
        val list = memoList(main)
        // llDeskMemoSpace is the placeholder shown while the new user has no memos.
        waitUntil("the empty list", settled = true) { list.findViewById<View>(R.id.llDeskMemoSpace).visibility == View.VISIBLE }
        screenshot("old-memo-1-list", list)

        tap(list.findViewById(R.id.rlDeskMemoAdd))
        val edit = open(routed("the editor")) as FragmentActivity
        edit.findViewById<EditText>(R.id.contentEdit).setText("给青蛙买虫子")
        // a reminder tomorrow at 8:30, every day
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        // Repeat row 1 is every day and is saved as repeatType 1.
        val picker = reminderAt830(edit, tomorrow, repeatRow = 1)
        screenshot("old-memo-2-reminder", picker.dialog!!.window!!.decorView)
        // resultTv confirms the picker, and its result goes into the editor.
        tap(picker.requireView().findViewById(R.id.resultTv))
        screenshot("old-memo-3-edit", edit)

        tap(edit.findViewById(R.id.saveRl))
        waitUntil("the memo at the server") { memos(uid).size == 1 }
        val memo = memos(uid)[0]
        assertEquals("给青蛙买虫子", memo.getAsJsonArray("detailList")[0].asJsonObject["content"].asString)
        val at = tomorrow.apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30) }
        assertEquals(at.timeInMillis / 60_000, memo["remindTimestamp"].asLong / 60_000)
        assertEquals(1, memo["repeatType"].asInt)

        // the reminder is due tomorrow at 8:30 and then every day; when it fires, it shows and comes again
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitUntil("the alarm") { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm fires exactly at the saved remindTimestamp and repeats every INTERVAL_DAY.
        assertEquals(memo["remindTimestamp"].asLong, alarm.triggerAtTime)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Firing the alarm delivers its broadcast. The notification then shows the memo's own
        // text, not the generic reminder text.
        alarms.fireAlarm(alarm)
        idle()
        val notices = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("给青蛙买虫子", shadowOf(notices.single()).contentText)
        // The content view is rebuilt from the posted notification and inflated into a FrameLayout
        // for the screenshot.
        val shown = Notification.Builder.recoverBuilder(app, notices.single()).createContentView().apply(app, FrameLayout(app))
        // The width is fixed at 720 pixels and the height is capped at 720. The layout call then
        // uses the measured height.
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST))
        shown.layout(0, 0, 720, shown.measuredHeight)
        screenshot("old-memo-4-notification", shown)
    }

    @Test
    fun aWorkdayReminderComesOnEachWorkdayOnceAWeek() {
        val uid = olderLoggedIn(phone())
        val list = memoList(open(MainActivity::class.java))
        tap(list.findViewById(R.id.rlDeskMemoAdd))
        val edit = open(routed("the editor")) as FragmentActivity
        edit.findViewById<EditText>(R.id.contentEdit).setText("晨跑")
        // a reminder from tomorrow at 8:30, on workdays
        val picker = reminderAt830(edit, Calendar.getInstance().apply { add(Calendar.DATE, 1) }, repeatRow = 2)
        tap(picker.requireView().findViewById(R.id.resultTv))
        tap(edit.findViewById(R.id.saveRl))
        waitUntil("the memo at the server") { memos(uid).size == 1 }
        // Repeat row 2 is saved as repeatType 2, the workday repeat.
        assertEquals(2, memos(uid)[0]["repeatType"].asInt)

        // Monday to Friday at 8:30, each again a week later
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitUntil("the alarms") { alarms.scheduledAlarms.isNotEmpty() }
        val at = alarms.scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // Calendar.MONDAY through FRIDAY are 2 to 6. The sorted days must equal that list, so
        // there are exactly five alarms, one for each workday.
        assertEquals((Calendar.MONDAY..Calendar.FRIDAY).toList(), at.map { it[Calendar.DAY_OF_WEEK] }.sorted())
        assertTrue(at.all { it[Calendar.HOUR_OF_DAY] == 8 && it[Calendar.MINUTE] == 30 })
        // Each workday alarm repeats after seven days, not every day.
        assertTrue(alarms.scheduledAlarms.all { it.interval == 7 * AlarmManager.INTERVAL_DAY })
    }

    @Test
    fun aReminderWhoseTimeIsNotMovedKeepsTheTimeThePickerShows() {
        // the phone's clock reads between 12:00 and 13:00, so the picker never shows 00:00
        val zone = TimeZone.getDefault()
        // The offset is 12 minus the UTC hour, in hours. With UTC at 20:xx it is -8 h, and with
        // UTC at 03:xx it is +9 h, so the local time is 12:xx either way. The minutes are
        // unchanged.
        TimeZone.setDefault(SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]) * 3_600_000, "noon"))
        // The default zone is changed for the whole JVM, so the finally block puts it back for the
        // tests that follow.
        try {
            val uid = olderLoggedIn(phone())
            val list = memoList(open(MainActivity::class.java))
            tap(list.findViewById(R.id.rlDeskMemoAdd))
            val edit = open(routed("the editor")) as FragmentActivity
            edit.findViewById<EditText>(R.id.contentEdit).setText("换水")
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            val picker = reminder(edit, tomorrow)
            // the time page is looked at, not moved
            picker.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            idle()
            // The time picker is only read, never set, so the saved reminder must carry whatever
            // hour and minute it showed.
            val shown = picker.requireView().findViewById<TimePicker>(R.id.timePicker)
            tap(picker.requireView().findViewById(R.id.resultTv))
            tap(edit.findViewById(R.id.saveRl))
            waitUntil("the memo at the server") { memos(uid).size == 1 }
            val at = tomorrow.apply { set(Calendar.HOUR_OF_DAY, shown.hour); set(Calendar.MINUTE, shown.minute) }
            val minute = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
            // Both sides are formatted to the minute in the changed zone, so seconds and
            // milliseconds do not matter.
            assertEquals(minute.format(at.time), minute.format(Date(memos(uid)[0]["remindTimestamp"].asLong)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    companion object {
        /**
         * The counter lasts for the whole run, so no two tests sign in with the same number.
         */
        private var phones = 0
    }
}
