/*
 * Copies the current selection to the clipboard as one resumable step: g makes a fresh instance
 * through p with the given completion and starts it with s(h63.a). When xx2.c on manager.l().b is
 * false, s takes the text through gi1.w. If shouldCopyToClipboard is set, it also moves the range
 * to end..end and calls r(cs0.None). The text reaches the primary clip only when manager.g is
 * non-null.
 */
package unnamed

class CopyToClipboardAction(
    @JvmField val thisCopyToClipboard: ow2?,
    @JvmField val shouldCopyToClipboard: Boolean,
    completion: i20?
) : is2(2, completion), po0 {

    /**
     * Set true just before the clip is written; an s call that finds it true only hands its
     * argument to ji1.Q and returns h63.a.
     */
    @JvmField
    var label: Boolean = false

    override fun g(o: Any?, o1: Any?): Any? {
        val scope = o as r30?
        return (p(o1 as i20?, scope) as CopyToClipboardAction).s(h63.a)
    }

    override fun p(i: i20?, o: Any?): i20 {
        return CopyToClipboardAction(thisCopyToClipboard, shouldCopyToClipboard, i)
    }

    override fun s(o: Any?): Any? {
        val label = this.label
        var selectedText: fe? = null
        val unit: Any = h63.a
        if (label) {
            if (label) {
                ji1.Q(o)
                return unit
            }
            sg.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ji1.Q(o)
        val manager = this.thisCopyToClipboard!!
        if (!xx2.c(manager.l().b)) {
            selectedText = gi1.w(manager.l())
            if (shouldCopyToClipboard) {
                // Collapses the selection to its end
                val end = xx2.e(manager.l().b)
                val value = ow2.b(manager.l().a, rh1.k(end, end))
                manager.c.h(value)
                manager.r(cs0.None)
            }
        }
        if (selectedText != null) {
            val clipboard = manager.g
            if (clipboard != null) {
                val entry = bp.N(selectedText)
                this.label = true
                (clipboard as r6).a.r().setPrimaryClip(entry.a)
                val suspended = s30.COROUTINE_SUSPENDED
                if (unit === suspended) {
                    return suspended
                }
            }
        }
        return unit
    }
}
