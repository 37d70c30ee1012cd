package unnamed

suspend fun seek(controller: PlaybackController, count: Long, mode: Int): Any? {
    val logic = controller.logic
    // Modes 0, 1 and 2 return Unit; any other mode returns what settle produces.
    when (mode) {
        0 -> logic.runWithPriority(InputPriority.UserInput, SeekBlock(count, null))
        1 -> logic.update(count, false)
        2 -> logic.update(count, true)
        else -> return settle(logic, count)
    }
    return Unit
}

/**
 * Mode 3 always reaches the settle branch.
 */
internal suspend fun seekByValue(value: TimeValue, controller: PlaybackController): Any? = seek(controller, value.value, 3)
