/*
 * Adapts a DensityNode into an n70 scope: most unit conversions forward to it, while A and B0
 * scale by its b() factor themselves. The object also acts as an i20 around node: when resumed
 * through j it first takes itself out of the node's x under the node's y lock, then resumes node.
 * suspendWithDirection records a layoutDirection and a pendingContinuation. runWithTimeout fails
 * that pending continuation at once for a non-positive timeout. In every case it starts an ms2
 * timer job on the node's G0() scope while block runs, and cancels that job with hp.f afterwards.
 */
package unnamed

import kotlin.math.max

class DensityContext(@JvmField val density: DensityNode, @JvmField val node: kp) : n70, i20 {
    @JvmField var pendingContinuation: kp? = null
    @JvmField var layoutDirection: wy1 = wy1.Main

    override fun N(v: Long): Float = density.N(v)

    /**
     * Multiplies by b() rather than forwarding; for example 10f with b() of 2.5 gives 25f.
     */
    override fun A(v: Float): Float = density.b() * v

    /**
     * Inverse of A: 25f with b() of 2.5 gives 10f, and a b() of zero yields infinity or NaN.
     */
    override fun B0(v: Float): Float = v / density.b()

    override fun K(v: Long): Int = density.K(v)

    override fun j0(v: Long): Float = density.j0(v)

    override fun U(v: Float): Int = density.U(v)

    override fun n(): Float = density.n()

    override fun b(): Float = density.b()

    override fun f(): i30 = if0.e

    override fun f0(v: Long): Long = density.f0(v)

    override fun r0(v: Float): Long = density.r0(v)

    override fun x(v: Float): Long = density.x(v)

    override fun y(v: Long): Long = density.y(v)

    override fun y0(v: Int): Float = density.y0(v)

    fun suspendWithDirection(direction: wy1, continuation: aj): Any? {
        val cont = kp(1, tp.B(continuation))
        cont.w()
        layoutDirection = direction
        pendingContinuation = cont
        return cont.u()
    }

    /**
     * Size holds float bits and bounds holds ints, each with the horizontal value in the high 32
     * bits; each axis is half the positive excess, so size 300f by 100f against bounds 200 by 120
     * gives 50f and 0f, packed the same way.
     */
    fun computeCenterOffset(): Long {
        val target = density
        val size = target.f0(zr.Y(target).D.g())
        val bounds = target.B
        val offsetX = max(0.0f, Float.fromBits((size shr 32).toInt()) - (bounds shr 32).toInt()) / 2.0f
        val offsetY = max(0.0f, Float.fromBits((size and 0xFFFFFFFFL).toInt()) - (bounds and 0xFFFFFFFFL).toInt()) / 2.0f
        return (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun getCoordinator(): g93 = zr.Y(density).D

    fun runWithTimeout(timeMillis: Long, block: po0, continuation: aj): Any? {
        val frame: ls2
        // A frame whose k has the top bit set is being re-entered, so the bit is cleared and the
        // frame reused; anything else gets a fresh ls2.
        if (continuation is ls2 && (continuation.k and Int.MIN_VALUE) != 0) {
            continuation.k = continuation.k - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ls2(this, continuation)
        }
        var result = frame.i
        val job: v01
        when (frame.k) {
            0 -> {
                ji1.Q(result)
                // A non-positive timeout fails the pending wait at once.
                if (timeMillis <= 0L) {
                    val pending = pendingContinuation
                    if (pending != null) {
                        pending.j(d72(xy1(timeMillis)))
                    }
                }
                val timer = yz0.w(density.G0(), null, null, ms2(timeMillis, this, null), 3)
                try {
                    // The timer is kept in the frame so label 1 can cancel it once block resumes.
                    frame.h = timer
                    frame.k = 1
                    result = block.g(this, frame)
                } catch (e: Throwable) {
                    timer.d(hp.f)
                    throw e
                }
                if (result === s30.COROUTINE_SUSPENDED) {
                    return result
                }
                job = timer
            }
            1 -> {
                job = frame.h
                try {
                    ji1.Q(result)
                } catch (e: Throwable) {
                    job.d(hp.f)
                    throw e
                }
            }
            else -> {
                sg.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        job.d(hp.f)
        return result
    }

    /**
     * Turns an xy1 from runWithTimeout, thrown directly or on resume at label 1, into null; other
     * results and exceptions pass through.
     */
    fun runWithTimeoutOrNull(timeMillis: Long, block: po0, continuation: j20): Any? {
        val frame: ns2
        if (continuation is ns2 && (continuation.j and Int.MIN_VALUE) != 0) {
            continuation.j = continuation.j - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ns2(this, continuation)
        }
        val result = frame.h
        when (frame.j) {
            0 -> {
                ji1.Q(result)
                val value: Any?
                try {
                    frame.j = 1
                    value = runWithTimeout(timeMillis, block, frame)
                } catch (e: xy1) {
                    return null
                }
                return value
            }
            1 -> {
                try {
                    ji1.Q(result)
                    return result
                } catch (e: xy1) {
                    return null
                }
            }
            else -> {
                sg.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    /**
     * The removal under the lock completes before node.j runs.
     */
    override fun j(v: Any?) {
        val target = density
        synchronized(target.y) { target.x.k(this) }
        node.j(v)
    }
}
