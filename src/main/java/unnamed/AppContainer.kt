package unnamed

import android.content.Context

/** The app's parts, built once by TodosianApplication. */
class AppContainer(context: Context) {
    @JvmField
    val settingsRepository: SettingsStore = SettingsStore(context)

    @JvmField
    val dataSource: FolderStorage = FolderStorage(context, FolderPrefs(context))
}
