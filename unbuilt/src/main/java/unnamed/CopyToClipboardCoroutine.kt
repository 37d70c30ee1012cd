/*
 * Copies the selected part of viewModel's current text value to the clipboard as a clip entry.
 * When fromUser is set, it first collapses the selection, passes the new value to onValueChange
 * and sets the state to Mode.None. The selected text is read before the collapse, so it still
 * holds the copied range. label becomes 1 only around the clipboard write. A resume at label 1
 * rethrows any failure and otherwise returns Unit.
 */
package unnamed

class CopyToClipboardCoroutine(
    val viewModel: SettingsSink,
    val fromUser: Boolean,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {
    var label: Int = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation, value) as CopyToClipboardCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        return CopyToClipboardCoroutine(viewModel, fromUser, completion)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val label = this.label
        var selectedText: StyledText? = null
        val unit: Any = Unit.INSTANCE
        if (label != 0) {
            if (label == 1) {
                Results.throwOnFailure(o)
                return unit
            }
            Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Results.throwOnFailure(o)
        val viewModel = this.viewModel
        // A collapsed selection copies nothing: selectedText stays null, the value is not changed
        // and the clipboard is left alone.
        if (!TextRanges.isCollapsed(viewModel.currentValue().selection)) {
            selectedText = TextValues.selectedText(viewModel.currentValue())
            if (fromUser) {
                // Collapse the selection to its end
                val end = TextRanges.max(viewModel.currentValue().selection)
                val collapsed = SettingsSink.createValue(viewModel.currentValue().text, Factories.textRange(end, end))
                viewModel.onValueChange.invoke(collapsed)
                viewModel.setState(Mode.None)
            }
        }
        if (selectedText != null) {
            val clipboard = viewModel.clipboard
            // With no clipboard on the view model, a user-driven call has already collapsed the
            // selection but copies nothing.
            if (clipboard != null) {
                val entry = Conversions.toClipEntry(selectedText)
                this.label = 1
                (clipboard as AndroidClipboard).provider.clipboardManager().setPrimaryClip(entry.clipData)
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (unit === suspended) {
                    return suspended
                }
            }
        }
        return unit
    }
}
