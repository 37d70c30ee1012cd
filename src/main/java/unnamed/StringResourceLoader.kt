package unnamed

import android.content.res.Resources

class StringResourceLoader(
    private val repository: PermissionNotifier,
    private val resources: Resources
) {
    /**
     * A null resource throws NullPointerException before fetch runs.
     */
    suspend fun load(resource: UiMessage?) {
        val id = resources.getString(resource!!.id)
        repository.fetch(id)
    }
}
