package unnamed

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.valnonex.todosian.R
import java.time.LocalDate
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * When the list is empty, start is returned unchanged. A null first element throws
 * NullPointerException before PendingCollector is reached.
 */
private suspend fun collectPending(
    start: Any?,
    items: List<*>,
    acc: ArrayList<*>
): Any? {
    val iterator = items.iterator()
    if (!iterator.hasNext()) {
        return start
    }
    if (iterator.next() == null) {
        throw NullPointerException()
    }
    PendingCollector.unsupported()
    return null
}

private suspend fun ge2.animateTo(
    targetValue: Any?,
    transition: h43,
) {
    val previous = b.value
    if (targetValue != previous) {
        r()
        w(0.0f)
        transition.q(targetValue)
        transition.n(0L)
        m(previous)
        b.value = targetValue
    }
    k.d()
    // The finally block makes sure k.b(null) runs even if reading d throws.
    val compositionTarget = try {
        d
    } finally {
        k.b(null)
    }
    if (targetValue != compositionTarget) {
        if (m == Long.MIN_VALUE) {
            rg1.y(coroutineContext).w(p)
        } else {
            p()
        }
        z()
    }
    // If c already holds the target, the method returns here and the seeking setup below is
    // skipped.
    if (c.value == targetValue) {
        return
    }
    // The seeking state is only prepared while the float in i is below 1.
    if (i.floatValue < 1.0f) {
        var seeking = o
        if (seeking == null || seeking.b != null) {
            val spec = seeking?.b
            var velocity = ge2.s
            if (spec != null && seeking != null) {
                velocity = spec.l(seeking.a, seeking.e, ge2.t, seeking.f ?: velocity) as vd
            } else if (seeking != null && seeking.a != 0L) {
                val previousDuration = seeking.g
                // Long.MIN_VALUE marks an unset duration, so f is used instead. Nanoseconds are
                // divided by 1e9, so 500,000,000 gives 0.5 s and a velocity of 2 per second.
                val seconds = (if (previousDuration == Long.MIN_VALUE) f else previousDuration) / 1E09F
                // Seconds that are zero or negative keep the default velocity, which avoids
                // dividing by zero.
                if (!(seconds <= 0.0f)) {
                    velocity = vd(1.0f / seconds)
                }
            }
            if (seeking == null) {
                seeking = zd2()
            }
            seeking.b = null
            seeking.c = false
            seeking.d = i.floatValue
            seeking.e.e(0, i.floatValue)
            val durationNanos = f
            seeking.g = durationNanos
            seeking.a = 0L
            seeking.f = velocity
            // This is the time still remaining: with the value 0.25 and a duration of 400,000,000
            // ns, it comes to 300,000,000 ns.
            seeking.h = ((1.0 - i.floatValue) * durationNanos).roundToLong()
            o = seeking
        }
    }
    t()
    m(targetValue)
    w(0.0f)
    transition.i()
    y()
}

internal suspend fun rotate(
    progress: Animatable<Float, AnimationVector1D>,
    spec: AnimationSpec<Float>,
    pages: List<*>,
    index: MutableIntState,
    rotation: MutableFloatState
) {
    // An interrupted animation returns here without moving to the next page or changing the
    // rotation.
    if (progress.animateTo(1.0f, spec).endReason != AnimationEndReason.Finished) {
        return
    }
    // pages must not be empty, because the index wraps modulo its size: index 3 of 4 pages becomes
    // 0.
    index.intValue = (index.intValue + 1) % pages.size
    progress.snapTo(0.0f)
    // The rotation wraps in quarter turns: 270 becomes 0.
    rotation.floatValue = (rotation.floatValue + 90.0f) % 360.0f
}

private suspend fun FlowCollector<Any?>.runLoop(block: () -> Any?) {
    val reader = SnapshotReader(9, false)
    reader.tracker = DefaultChangeTracker()
    val changes = Channel<Any?>(1)
    try {
        // The first value is always emitted. After that, each signal on the channel triggers a
        // re-read, and only values that differ from the last one are emitted.
        var last = reader.read(changes, block)
        emit(last)
        while (true) {
            changes.receive()
            val next = reader.read(changes, block)
            if (next != last) {
                emit(next)
                last = next
            }
        }
    } finally {
        (reader.tracker as ChangeTracker?)?.unregister(changes)
        val tracker = reader.tracker as ChangeTracker?
        if (tracker == null) {
            ErrorHelpers.illegalState("Called dispose on a manager that has been disposed of")
        }
        tracker!!.dispose()
        reader.tracker = null
    }
}
