package unnamed

import androidx.compose.runtime.MutableState

class StateResetTask(
    private val sheet: SheetController,
    private val targetState: MutableState<Any?>,
    private val bodyState: MutableState<String>,
    private val priorityState: MutableState<Priority?>,
    private val selectedState: MutableState<Any?>
) {
    /**
     * hide suspends, so fields are cleared only once it returns; if it throws or is cancelled,
     * they keep their values.
     */
    suspend fun hideAndClear() {
        sheet.hide()
        // Reset state variables
        targetState.value = null
        bodyState.value = ""
        priorityState.value = null
        selectedState.value = null
    }

    /**
     * Same reset as hideAndClear.
     */
    suspend fun dismissAndClear() {
        sheet.hide()
        // Reset state variables
        targetState.value = null
        bodyState.value = ""
        priorityState.value = null
        selectedState.value = null
    }

    suspend fun hideAndReset() {
        sheet.hide()
        // Reset state variables
        clearEditorState(targetState, bodyState, priorityState, selectedState)
    }

    suspend fun dismissAndReset() {
        sheet.hide()
        // Reset state variables
        clearEditorState(targetState, bodyState, priorityState, selectedState)
    }
}

/** The sheet's four fields emptied: no target (a new task), no text, no priority, no task chosen. */
private fun clearEditorState(targetState: MutableState<Any?>, bodyState: MutableState<String>,
    priorityState: MutableState<Priority?>, selectedState: MutableState<Any?>) {
    targetState.value = null
    bodyState.value = ""
    priorityState.value = null
    selectedState.value = null
}
