/*
 * Loads the note at viewModel.uri into the task list state: it reads the lines, parses the tasks,
 * splits done from open and sorts each group. If the read fails, it emits an error message and
 * keeps the old tasks. The finally block still hides progress after a minimum time.
 */
package unnamed

import android.os.SystemClock
import com.valnonex.todosian.R

internal suspend fun TaskListLoader(showProgress: Boolean, viewModel: GalleryViewModel, forceReload: Boolean) {
    val startedAtMs = SystemClock.elapsedRealtime()
    if (showProgress) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
    }

    try {
        val listOrder = viewModel.loadListOrder()
        if (forceReload) {
            viewModel.state.value = viewModel.state.value.copy(isRefreshing = true)
        }
        // A missing display name leaves the title empty, and only a trailing .md is stripped, so
        // notes.md becomes notes.
        val fileName = viewModel.repository.displayName(viewModel.uri).getOrNull()?.removeSuffix(".md") ?: ""
        val readResult = viewModel.repository.readLines(viewModel.uri)
        if (readResult.isFailure) {
            viewModel.events.emit(UiMessage(R.string.error_read_failed))
            viewModel.state.value = viewModel.state.value.copy(isRefreshing = false, title = fileName)
            return
        }

        val lineList = readResult.getOrThrow()
        // Without forceReload, identical lines leave the state untouched, so a repeated load costs
        // only the read.
        if (!forceReload && lineList == viewModel.state.value.lines) {
            return
        }

        val parsed = TaskListEditor.parseTasks(lineList, listOrder).map { it as Task }
        val (done, open) = parsed.partition { it.done }
        // The leading false clears isRefreshing, while isLoading and message carry over from the
        // current state.
        viewModel.state.value = TaskListUiState(
            false,
            viewModel.state.value.isLoading,
            fileName,
            open.sortedWith(EntryComparator(15)),
            done.sortedWith(EntryComparator(16)),
            lineList,
            viewModel.state.value.message,
        )
    } finally {
        // Keeps the progress indicator up for a minimum time before hiding it.
        if (showProgress) {
            awaitMinimumDuration(startedAtMs)
            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}
