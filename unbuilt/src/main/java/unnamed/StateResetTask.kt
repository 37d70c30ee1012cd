package unnamed

import androidx.compose.runtime.MutableState

class StateResetTask(
    private val sheet: SheetController,
    private val startDate: MutableState<Any?>,
    private val bodyState: MutableState<String>,
    private val dataState: MutableState<TaskAttributes>,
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
        dataState.value = TaskAttributes()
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
        dataState.value = TaskAttributes()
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
