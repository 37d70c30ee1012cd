/*
 * Starts one animation through animator and stores the value it returns in state's e: d makes a
 * fresh instance with the given completion, keeps o as receiver and runs s. On the first pass, s
 * builds x5(handler, receiver, 2), drops receiver, parks state in target, sets started and calls
 * animator.a with velocity. The number it returns, either at once or as o on resumption, is stored
 * as a float, so 0.5 becomes 0.5f.
 */
package unnamed

class SliderValueCollector(
    @JvmField val state: g52?,
    @JvmField val animator: ni0?,
    @JvmField val handler: kk2?,
    @JvmField val velocity: Float,
    completion: i20?
) : is2(3, completion), qo0 {

    @JvmField
    var target: g52? = null

    @JvmField
    var started: Boolean = false

    @JvmField
    var receiver: f6? = null

    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as f6?
        val completion = o2 as i20?
        val collector = SliderValueCollector(state, animator, handler, velocity, completion)
        collector.receiver = scope
        return collector.s(h63.a)
    }

    override fun s(o: Any?): Any? {
        var result = o
        val receiver = this.receiver
        val started = this.started
        val target: g52?
        if (started) {
            if (!started) {
                sg.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = this.target
            ji1.Q(result)
        } else {
            ji1.Q(result)
            val block = x5(handler, receiver, 2.toByte())
            this.receiver = null
            this.target = state
            target = state
            this.started = true
            result = animator!!.a(block, velocity, this)
            val suspended = s30.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        // Stores the value the animation settled on
        target!!.e = (result as Number).toFloat()
        return h63.a
    }
}
