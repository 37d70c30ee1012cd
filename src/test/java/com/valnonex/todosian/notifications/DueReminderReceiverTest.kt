/*
 * Tests the daily due-task reminder under Robolectric. setUp grants the notification permission,
 * installs the documents provider, stores a notes folder URI in the app preferences and idles the
 * main looper so the app can arm its alarm. Each test writes .md notes into that folder, fires the
 * single armed alarm through fireReminder, and reads what the notification manager's shadow holds.
 * assertAlarmAt checks that exactly one alarm is armed, at the given local time within the next
 * day, for the reminder action.
 */
package com.valnonex.todosian.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import com.valnonex.todosian.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import unnamed.DocumentsProviders
import unnamed.FolderDocumentsProvider
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

// The app arms the daily alarm; the alarm's broadcast makes DueReminderReceiver post the due tasks.
@RunWith(RobolectricTestRunner::class)
class DueReminderReceiverTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Shadow of the alarm service; every test reads and fires alarms through scheduledAlarms and
     * fireAlarm on it.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
    private lateinit var folder: File

    @Before
    fun setUp() {
        // Granted first so the reminder may post; withoutThePermissionNothingIsPosted revokes it
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DocumentsProviders.install()
        folder = tmp.newFolder("notes")
        // Points the app at the temporary notes folder through the preference key it reads the
        // folder from.
        app.getSharedPreferences("todosian_prefs", 0).edit()
            .putString("folder_uri", FolderDocumentsProvider.treeUriFor(folder).toString()).commit()
        // Idling lets the app react and arm its alarm; the first test expects one already armed at
        // 19:00 without doing anything else.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lines are joined with single newlines, so the last line has no trailing newline.
     */
    private fun note(name: String, vararg lines: String) = File(folder, name).writeText(lines.joinToString("\n"))

    /**
     * Builds a due tag for a day relative to today: when today is 2024-05-03, due(-2) gives the
     * marker followed by 2024-05-01 in ISO form.
     */
    private fun due(days: Long) = "\ud83d\udcc5 " + LocalDate.now().plusDays(days)

    private fun posted() = shadowOf(notificationManager).allNotifications

    // Fires the armed alarm, whose broadcast reaches the receiver, and waits until the receiver is done.
    private fun fireReminder() {
        // single() fails the test unless exactly one alarm is armed.
        val alarm = alarms.scheduledAlarms.single()
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        // Looks up the receiver for the alarm's saved intent and waits up to ten seconds for its
        // pending result to complete, so the notification is posted before the test reads it.
        val receiver = shadowOf(app).getReceiversForIntent(shadowOf(alarm.operation).savedIntent).single()
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
    }

    private fun assertAlarmAt(hour: Int, minute: Int) {
        val alarm = alarms.scheduledAlarms.single()
        // Converts the trigger time to the default zone, so hour and minute compare with the
        // stored reminder time.
        val at = Instant.ofEpochMilli(alarm.triggerAtMs).atZone(ZoneId.systemDefault())
        assertEquals(hour to minute, at.hour to at.minute)
        // The trigger must fall within the next 24 hours, so a time already past today has to land
        // on tomorrow.
        assertTrue(at.isAfter(ZonedDateTime.now()) && at.isBefore(ZonedDateTime.now().plusDays(1)))
        assertEquals("com.valnonex.todosian.action.DUE_REMINDER", shadowOf(alarm.operation).savedIntent.action)
    }

    @Test
    fun appArmsTheAlarmAtTheReminderTimeAndAgainWhenItChanges() {
        // 19:00 applies while no reminder time is stored.
        assertAlarmAt(19, 0)
        app.getSharedPreferences("todosian_prefs", 0).edit()
            .putInt("reminder_time_hour", 7).putInt("reminder_time_minute", 30).commit()
        // Idling lets the app react to the changed time and arm the alarm again.
        shadowOf(Looper.getMainLooper()).idle()
        assertAlarmAt(7, 30)
    }

    @Test
    fun reminderPostsOneNotificationOfTheDueTasksAndArmsTheNextAlarm() {
        // Only Pay rent (two days overdue) and Call Ann (due today) count. The done task, the
        // undated one and the one due in 30 days are left out, and list.txt is not read as a note.
        note("Home.md", "- [ ] Pay rent ${due(-2)}", "- [x] Water plants ${due(-1)}", "- [ ] Someday")
        note("Work.md", "# Work", "- [ ] Call Ann ${due(0)}", "- [ ] Plan trip ${due(30)}")
        note("list.txt", "- [ ] Not a note ${due(0)}")
        fireReminder()
        val notification = posted().single()
        assertEquals("2 tasks due", shadowOf(notification).contentTitle)
        // The earliest is Pay rent, two days past its date, so the text says overdue.
        assertEquals("2 tasks are due; the earliest is overdue", shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Handling the reminder also arms the next alarm at the same time.
        assertAlarmAt(19, 0)
    }

    @Test
    fun theSameTasksArePostedOnceADay() {
        note("Home.md", "- [ ] Call Ann ${due(1)}")
        fireReminder()
        assertEquals("Call Ann is due tomorrow", shadowOf(posted().single()).contentText)
        // Cancelling only clears the posted notification; firing again the same day with the same
        // task set posts nothing.
        notificationManager.cancelAll()
        fireReminder()
        assertTrue(posted().isEmpty())
        // A second task changes the set, so it is posted again the same day, and the earliest is
        // still Call Ann.
        note("Home.md", "- [ ] Call Ann ${due(1)}", "- [ ] Pay rent ${due(3)}")
        fireReminder()
        assertEquals("2 tasks are due; the earliest is due tomorrow", shadowOf(posted().single()).contentText)
    }

    @Test
    fun noDueTasksPostNothingAndClearTheNotification() {
        note("Home.md", "- [ ] Pay rent ${due(0)}")
        fireReminder()
        assertEquals(1, posted().size)
        // The task due today is now done, and the rest are undated or eight days out, so nothing
        // is due and the earlier notification disappears without a cancel.
        note("Home.md", "- [x] Pay rent ${due(0)}", "- [ ] Someday", "- [ ] Plan trip ${due(8)}")
        fireReminder()
        assertTrue(posted().isEmpty())
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        // Revokes the permission that setUp granted.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        note("Home.md", "- [ ] Pay rent ${due(0)}")
        fireReminder()
        assertTrue(posted().isEmpty())
    }
}
