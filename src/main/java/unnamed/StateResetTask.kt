package unnamed

import androidx.compose.runtime.MutableState

class StateResetTask(
    private val sheet: SheetController,
    private val startDate: MutableState<Any?>,
    private val bodyState: MutableState<String>,
    private val dataState: MutableState<Priority?>,
    private val selectedState: MutableState<Any?>
) {
    /**
     * hide suspends, so fields are cleared only once it returns; if it throws or is cancelled,
     * they keep their values.
     */
    suspend fun hideAndClear() {
        sheet.hide()
        // Reset state variables
        startDate.value = null
        bodyState.value = ""
        dataState.value = null
        selectedState.value = null
    }

    /**
     * Same reset as hideAndClear.
     */
    suspend fun dismissAndClear() {
        sheet.hide()
        // Reset state variables
        startDate.value = null
        bodyState.value = ""
        dataState.value = null
        selectedState.value = null
    }

    suspend fun hideAndReset() {
        sheet.hide()
        // Reset state variables
        clearEditorState(startDate, bodyState, dataState, selectedState)
    }

    suspend fun dismissAndReset() {
        sheet.hide()
        // Reset state variables
        clearEditorState(startDate, bodyState, dataState, selectedState)
    }
}

/** The sheet's four fields emptied: no target (a new task), no text, no priority, no task chosen. */
private fun clearEditorState(startDate: MutableState<Any?>, bodyState: MutableState<String>,
    dataState: MutableState<Priority?>, selectedState: MutableState<Any?>) {
    startDate.value = null
    bodyState.value = ""
    dataState.value = null
    selectedState.value = null
}
