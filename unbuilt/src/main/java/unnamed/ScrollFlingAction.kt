/*
 * For each press, the action emits a press start, stores the press position along the scroll axis,
 * minus the session offset, as the target, and then emits a release or cancel when the press ends.
 */
package unnamed

class ScrollFlingAction(
    private val scroller: ScrollHolder,
    private val session: EditSession
) {
    suspend operator fun invoke(scope: PressScope, offset: PackedOffset) {
        val channel = offset.packedValue
        var press: ScrollFlingChannel? = null
        try {
            press = ScrollFlingChannel(channel)
            scroller.tryEmit(press)
            // The position holds x in the high 32 bits and y in the low 32 bits, both as float bits
            val raw = if (session.orientation == Axis.Vertical) {
                java.lang.Float.intBitsToFloat((channel and 0xFFFF_FFFFL).toInt())
            } else {
                if (session.reversed) session.viewport.size() - java.lang.Float.intBitsToFloat((channel shr 32).toInt())
                else java.lang.Float.intBitsToFloat((channel shr 32).toInt())
            }
            // A reversed horizontal position is mirrored first, so x 30 in a 100 viewport gives
            // 70, and with offset 20 the target is 50.
            val target = raw - session.offset.value()
            session.target.set(target)
            val released = scope.awaitRelease()
            scroller.tryEmit(if (released) PressReleased(press) else PressCanceled(press))
        } catch (e: Throwable) {
            // Any throwable, including coroutine cancellation, emits a cancel for a press that was
            // already created and is then rethrown.
            if (press != null) {
                scroller.emit(PressCanceled(press))
            }
            throw e
        }
    }
}
