/*
 * Due-task reminders. The reminder path starts in rescheduleReminder, which arms a one-shot alarm through
 * scheduleDailyAlarm. It continues in notifyDueTasks, which reads settings and the stored folder
 * URI, loads and sorts tasks through loadDueTasks, and builds one notification whose wording comes
 * from dueDateText. A separate preferences file keeps the last day and task signature, so repeated
 * runs on one day with unchanged tasks post nothing.
 */
package unnamed

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.valnonex.todosian.MainActivity
import com.valnonex.todosian.R
import com.valnonex.todosian.notifications.DueReminderReceiver
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.ZonedDateTime

object DueReminderSupport {

        /**
         * Both checks must pass: notifications must be enabled for the app, and the
         * POST_NOTIFICATIONS runtime permission must be granted. That permission only exists from
         * API 33, so older devices skip the second check.
         */
        @JvmStatic
        fun isNotificationsAllowed(context: Context): Boolean {
            // A permission check result of 0 means granted.
            return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        }

        /**
         * Turns a due date into relative wording against the device's current date. Example: with
         * today 10 May, a due date of 8 May is overdue, 10 May is today, 11 May is tomorrow, and
         * 13 May gives days = 3 for the plural string.
         */
        @JvmStatic
        fun dueDateText(context: Context, date: LocalDate): String {
            val today: LocalDate = LocalDate.now()
            // Epoch-day subtraction counts whole calendar days, so the time of day has no effect.
            val days: Long = date.toEpochDay() - today.toEpochDay()
            // Any negative difference, however large, produces the same overdue text.
            if (days < 0L) {
                val string: String = context.getString(R.string.notification_due_when_overdue)
                return string
            }
            if (days == 0L) {
                val string2: String = context.getString(R.string.notification_due_when_today)
                return string2
            }
            if (days == 1L) {
                val string3: String = context.getString(R.string.notification_due_when_tomorrow)
                return string3
            }
            // The day count is passed both as the plural quantity (as Int) and as the format
            // argument.
            val quantityString: String = context.resources.getQuantityString(R.plurals.notification_due_when_in_days, days.toInt(), days)
            return quantityString
        }

        /**
         * Lists the tree folder's files, keeps the markdown files, and maps each to its due
         * tasks using the context and today's date. The result is sorted, and notifyDueTasks relies
         * on that order when it treats the first element as the lead task in the text.
         */
        @JvmStatic
        fun loadDueTasks(context: Context, treeUri: Uri, order: ListOrder): List<Task> {
            val folder = DocumentFile.fromTreeUri(context, treeUri)!!
            val today: LocalDate = LocalDate.now()
            // The date is read once, so every file in one call is evaluated against the same day.
            return folder.listFiles().asSequence()
                .filter { it.isFile }
                .filter { it.name?.endsWith(".md") == true }
                .flatMap { dueTasksIn(context, it, today, order) }
                .sortedWith(compareBy { it.due })
                .toList()
        }

        // Schedules the next reminder broadcast at the given time, tomorrow if that time has already passed today.
        @JvmStatic
        fun scheduleDailyAlarm(context: Context, hourOfDay: Int, minute: Int) {
            // The application context is used for both the alarm service and the intent, so the
            // alarm does not hold on to an activity.
            val applicationContext = context.applicationContext
            val alarmManager = applicationContext.getSystemService(AlarmManager::class.java)!!
            val now = ZonedDateTime.now()
            // Seconds and nanos are zeroed so the alarm lands exactly on the chosen minute.
            val todayAt = now.withHour(hourOfDay).withMinute(minute).withSecond(0).withNano(0)
            // Example: at 09:30, a setting of 08:00 fires tomorrow at 08:00, and 10:15 fires
            // today. A time equal to now also moves to tomorrow, because only a strictly later
            // time counts.
            val triggerAt = (if (!todayAt.isAfter(now)) todayAt.plusDays(1L) else todayAt).toInstant().toEpochMilli()
            val intent = Intent(applicationContext, DueReminderReceiver::class.java)
            intent.action = "com.valnonex.todosian.action.DUE_REMINDER"
            // The request code and action are fixed, so every call produces an equivalent
            // PendingIntent. Setting an alarm for an equal PendingIntent replaces the earlier one,
            // so at most one reminder stays pending.
            val broadcast = PendingIntent.getBroadcast(applicationContext, 7001, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The alarm fires once and may run while the device is idle; it does not repeat on its
            // own.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
        }

    // Posts one notification for the tasks due soon, at most once per day for the same set of tasks.
    suspend fun notifyDueTasks(context: Context): Boolean {
        // The application context is used throughout, so the call keeps no reference to the
        // caller's context after it returns.
        val appContext = context.applicationContext
        // Only the first emission of the settings flow is read, so this call suspends until
        // settings are available and then continues.
        val settings = SettingsStore(appContext).settings.first()
        // Each early false return means nothing was posted and the saved state is left unchanged.
        if (!isNotificationsAllowed(appContext)) {
            return false
        }
        // The folder URI string is stored under the app preferences. A missing value or one that
        // fails to parse both end the run with false.
        val folderString = appContext.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE).getString("folder_uri", null)
        val folderUri: Uri? = if (folderString == null) null else runCatching { Uri.parse(folderString) }.getOrNull()
        if (folderUri == null) {
            return false
        }
        // Any exception while reading the folder yields false, so a revoked or unreadable folder
        // does not crash the caller.
        val dueTasks = runCatching { loadDueTasks(appContext, folderUri, settings.resolveMarkers()) }.getOrElse { return false }
        // With no due tasks, notification 5001 is cancelled and the last day and signature are
        // cleared. The next non-empty set then posts even if it matches an earlier one.
        if (dueTasks.isEmpty()) {
            val cancelContext = appContext.applicationContext
            NotificationManagerCompat.from(cancelContext).cancel(null, 5001)
            val clearedState = appContext.getSharedPreferences("todosian_due_reminder_state", Context.MODE_PRIVATE)
            val clearEditor = clearedState.edit()
            clearEditor.remove("last_day")
            clearEditor.remove("last_signature")
            clearEditor.apply()
            return false
        }
        // The signature joins a per-task key with "|". Adding, removing or reordering tasks
        // changes it.
        val signature = dueTasks.joinToString("|") { it.key }
        val state = appContext.getSharedPreferences("todosian_due_reminder_state", Context.MODE_PRIVATE)
        val today = LocalDate.now().toString()
        val lastDay = state.getString("last_day", null)
        val lastSignature = state.getString("last_signature", null)
        // Example: if the stored day matches today and the stored signature is "a|b", a run that
        // again finds "a|b" returns false. A run that finds "a|b|c" posts a new notification.
        if (lastDay == today && lastSignature == signature) {
            return false
        }
        // Because the list is sorted, the first task supplies the title and due date used in the
        // single-task text and the shared date wording.
        val firstTask = dueTasks.first()
        val count = dueTasks.size
        val firstDueDate = LocalDate.parse(firstTask.due)
        val firstTitle = firstTask.text
        val channelContext = appContext.applicationContext
        val notificationManager = channelContext.getSystemService(NotificationManager::class.java)!!
        // The channel is created only if missing, so later runs keep any changes the user made to
        // it.
        if (notificationManager.getNotificationChannel("todosian_due_reminders") == null) {
            val channel = NotificationChannel(
                "todosian_due_reminders",
                channelContext.getString(R.string.notification_due_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.description = channelContext.getString(R.string.notification_due_channel_description)
            notificationManager.createNotificationChannel(channel)
        }
        val notifyContext = appContext.applicationContext
        // Permission is checked again just before building. If it fails, nothing is posted, but
        // the day and signature are still saved and true is returned.
        if (isNotificationsAllowed(notifyContext)) {
            val openIntent = Intent(notifyContext, MainActivity::class.java)
            openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val contentIntent = PendingIntent.getActivity(notifyContext, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The plural title takes the count both as quantity and as argument. For example,
            // three tasks select the plural form with 3 inserted.
            val title: String = notifyContext.resources.getQuantityString(R.plurals.notification_due_title, count, count)
            val titleText: CharSequence = title
            val body: String
            // One task names its title and due wording. Several tasks show the lead task's due
            // wording plus the count.
            if (count == 1) {
                body = notifyContext.getString(R.string.notification_due_body_single, firstTitle, dueDateText(notifyContext, firstDueDate))
            } else {
                body = notifyContext.resources.getQuantityString(R.plurals.notification_due_body_multi, count, dueDateText(notifyContext, firstDueDate), count)
            }
            val bodyText: CharSequence = body
            val notification = NotificationCompat.Builder(notifyContext, "todosian_due_reminders")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(titleText)
                .setContentText(bodyText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(bodyText))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
            // A SecurityException while posting is ignored and the run still records state. Any
            // other failure is rethrown to the caller.
            val postError = runCatching { NotificationManagerCompat.from(notifyContext).notify(5001, notification) }.exceptionOrNull()
            if (postError != null && postError !is SecurityException) {
                throw postError
            }
        }
        // The day and signature are written asynchronously with apply. This is what suppresses a
        // repeat post later the same day.
        val savedState = appContext.getSharedPreferences("todosian_due_reminder_state", Context.MODE_PRIVATE)
        val editor = savedState.edit()
        editor.putString("last_day", LocalDate.now().toString())
        editor.putString("last_signature", signature)
        editor.apply()
        return true
    }

    /**
     * Re-arms the alarm for the configured hour and minute.
     */
    suspend fun rescheduleReminder(context: Context) {
        val settings = SettingsStore(context).settings.first()
        scheduleDailyAlarm(context, settings.reminderTimeHour, settings.reminderTimeMinute)
    }

    // Tasks due within this many days from today count as due soon, besides overdue ones.
    private const val DUE_SOON_DAYS = 7L

    // The open tasks of one note that have a due date no later than DUE_SOON_DAYS from today.
    private fun dueTasksIn(context: Context, file: DocumentFile, today: LocalDate, order: ListOrder): List<Task> {
        val stream = context.contentResolver.openInputStream(file.uri)
            ?: error("Unable to open input stream")
        val lines = stream.bufferedReader(Charsets.UTF_8).use { it.readLines() }
        val lastDay = today.plusDays(DUE_SOON_DAYS)
        return TaskListEditor.parseTasks(lines, order).filterIsInstance<Task>().filter { task ->
            val due = task.due?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            !task.done && due != null && !due.isAfter(lastDay)
        }
    }
}
