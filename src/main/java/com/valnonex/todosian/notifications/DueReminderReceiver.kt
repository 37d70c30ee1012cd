package com.valnonex.todosian.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DueReminderSupport

/**
 * Receives the daily reminder alarm that DueReminderSupport.scheduleDailyAlarm arms: posts the
 * due-tasks notification and arms the next day's alarm, since the alarm does not repeat.
 */
class DueReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.valnonex.todosian.action.DUE_REMINDER") return
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DueReminderSupport.rescheduleReminder(context)
                DueReminderSupport.notifyDueTasks(context)
            } finally {
                pending.finish()
            }
        }
    }
}
