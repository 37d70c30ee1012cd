package unnamed

import android.content.res.Resources

class StringResourceLoader(
    private val repository: PermissionNotifier,
    private val resources: Resources
) {
    /**
     * A null resource throws NullPointerException before fetch runs, and the TextResource overload
     * does the same.
     */
    suspend fun load(resource: Resource?) {
        val id = resources.getString(resource!!.id)
        repository.fetch(id)
    }

    suspend fun load(resource: TextResource?) {
        val id = resources.getString(resource!!.id)
        repository.fetch(id)
    }
}
