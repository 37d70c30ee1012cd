// StringResourceLoader's second overload, verbatim. It shows the same message under another name
// (TextResource); with the message names joined as UiMessage it would repeat the first overload's
// signature, so only that one is in the build (src/main/java/unnamed/StringResourceLoader.kt).

    suspend fun load(resource: TextResource?) {
        val id = resources.getString(resource!!.id)
        repository.fetch(id)
    }
