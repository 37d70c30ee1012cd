package unnamed

import android.content.res.Resources

class StringResourceLoader(
    private val messages: SnackbarHostState,
    private val resources: Resources
) {
    /**
     * A null resource throws NullPointerException before showSnackbar runs.
     */
    suspend fun load(resource: UiMessage?) {
        messages.showSnackbar(resources.getString(resource!!.id))
    }
}
