/*
 * Holds the app's single lazily built AppContainer and, from process start, keeps the daily
 * reminder alarm in step with the reminder time in the settings flow.
 */
package com.valnonex.todosian

import android.app.Application
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.DueReminderSupport

class TodosianApplication : Application() {
    @JvmField
    val appContainer: Lazy<AppContainer> = lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        // The daily due-task alarm is armed at start and again whenever the reminder time changes.
        MainScope().launch {
            // Other settings changes produce an equal hour and minute pair, which
            // distinctUntilChanged drops, so they never re-arm the alarm.
            appContainer.value.settingsRepository.settings
                .map { it.reminderTimeHour to it.reminderTimeMinute }
                .distinctUntilChanged()
                .collect { (hour, minute) -> DueReminderSupport.scheduleDailyAlarm(this@TodosianApplication, hour, minute) }
        }
    }
}
