package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings source: the settings live in SharedPreferences "todosian_prefs" under the keys
 * CoroutineTaskRunner.loadSettings reads, and [settings] emits them now and after every change.
 */
class SettingsStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("todosian_prefs", Context.MODE_PRIVATE)

    val settings: Flow<AppSettings> = CoroutineTaskRunner.settingsFlow(this)
}
