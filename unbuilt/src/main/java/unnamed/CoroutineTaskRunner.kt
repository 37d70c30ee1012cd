/*
 * Runs one of several suspendable bodies chosen by stateIndex, in a single class that is both the
 * two-argument function callers invoke and the continuation that resumes it. invoke asks create
 * for a fresh instance carrying the captured values and starts it with invokeSuspend and a success
 * result; later resumptions call invokeSuspend on that same instance. Each body uses started to
 * tell a first run from a resume: the first run does its setup, sets started, and calls a
 * suspending function with itself as continuation. firstArg and secondArg hold the receiver and
 * captured values, and some bodies reuse firstArg across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.glance.session.SessionWorker
import com.valnonex.todosian.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Several suspend lambda bodies share this class; stateIndex selects which one runs.
// State 11 (the settings flow) and the companion's loadSettings are in the build, in
// src/main/java/unnamed/CoroutineTaskRunner.kt, and so is state 5 (widget refresh, as refreshWidgets).
// State 9 (permission-denied message) is in the build too, as showPermissionDenied.
class CoroutineTaskRunner : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * False on a fresh instance. Each body sets it just before its suspending call, so the next
     * invokeSuspend on the same instance takes the resume path, which only rethrows a failure or
     * returns the result.
     */
    @JvmField var started = false
    /**
     * Fixed at construction and copied by create, so an instance and every copy it makes run the
     * same body; create turns any index without its own branch into 19.
     */
    @JvmField val stateIndex: Byte
    /**
     * Captured value, fixed per instance and passed on unchanged by create.
     */
    @JvmField val secondArg: Any?
    @JvmField var firstArg: Any? = null

    /**
     * Used when both values are already captured; create uses it for the indexes whose body does
     * not take the invoke receiver.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, stateIndex: Byte) : super(2, completion) {
        this.stateIndex = stateIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null; create uses it for indexes 0, 4, 5, 11, 12, 16 and 18 and then sets
     * firstArg to the receiver passed to invoke.
     */
    constructor(secondArg: Any?, completion: Continuation<Any?>?, stateIndex: Byte) : super(2, completion) {
        this.stateIndex = stateIndex
        this.secondArg = secondArg
    }

    /**
     * Never runs a body on this instance. It makes a copy bound to the given completion, starts
     * the copy with a success result of Unit, and returns the body's value or COROUTINE_SUSPENDED.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when(stateIndex) {
        // These indexes expect a CoroutineScope receiver; the cast throws for anything else before
        // any body runs.
        0.toByte(), 2.toByte(), 3.toByte(), 4.toByte(), 5.toByte(), 6.toByte(), 7.toByte(), 8.toByte(), 9.toByte(), 10.toByte(), 13.toByte(), 14.toByte(), 15.toByte(), 17.toByte() -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
        // Index 1's body can only suspend or throw, because its flow never completes, so its
        // return value is dropped and COROUTINE_SUSPENDED is reported in its place.
        1.toByte() -> {
            (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
            COROUTINE_SUSPENDED
        }
        // Indexes 11, 12 and 16 cast the receiver to their own receiver types instead of
        // CoroutineScope.
        11.toByte() -> (create(p1 as z12, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
        12.toByte() -> (create(p1 as ij0, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
        16.toByte() -> (create(p1 as nz1, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
        // Index 18 passes the receiver on uncast; its body hands it to i.m as it is.
        18.toByte() -> (create(p1, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CoroutineTaskRunner).invokeSuspend(Result.success(Unit))
    }

    /**
     * Builds the copy that actually runs. Indexes that take the receiver store value in firstArg;
     * the rest copy this instance's firstArg and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when(stateIndex) {
        0.toByte() -> CoroutineTaskRunner(secondArg, completion as Continuation<Any?>, 0).apply{ firstArg = value }
        1.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 1)
        2.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 2)
        3.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 3)
        4.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 4).apply{ firstArg = value }
        5.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 5).apply{ firstArg = value }
        6.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 6)
        7.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 7)
        8.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 8)
        9.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 9)
        10.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 10)
        11.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 11).apply{ firstArg = value }
        12.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 12).apply{ firstArg = value }
        13.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 13)
        14.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 14)
        15.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 15)
        16.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 16).apply{ firstArg = value }
        17.toByte() -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 17)
        18.toByte() -> CoroutineTaskRunner( secondArg, completion as Continuation<Any?>, 18).apply{ firstArg = value }
        else -> CoroutineTaskRunner( firstArg,  secondArg, completion as Continuation<Any?>, 19)
    } as Continuation<Unit>

    /**
     * Runs or resumes the body for stateIndex. result carries the resumed value or the exception
     * from the suspending call, and throwOnFailure rethrows that exception, so each body sees a
     * failure as an ordinary throw.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when(stateIndex) {
            // Starts a job in the receiver scope and awaits repository.load. The job is cancelled
            // on every way out: after a value arrives, when the load throws, and when a resume
            // carries a failure. The loaded value is then returned to the caller.
            0.toByte() -> {
                val job: Job
                val loaded: Any?
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume the job is read back from firstArg, where the first run stored it
                    // in place of the scope.
                    job = firstArg as Job
                    loaded = try {
                        result.throwOnFailure()
                        result.getOrNull()
                    } catch (th: Throwable) {
                        job.cancel(null)
                        throw th
                    }
                } else {
                    result.throwOnFailure()
                    job = yz0.w(firstArg as CoroutineScope, null, null, BaseStart(2, null), 3)
                    loaded = try {
                        val repository = secondArg as Repository
                        // From here on firstArg holds the Job rather than the scope; the resume
                        // branch depends on that.
                        firstArg = job
                        started = true
                        val value = repository.load(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        value
                    } catch (th: Throwable) {
                        job.cancel(null)
                        throw th
                    }
                }
                // Reached only after a normal load, whether it returned at once or through a
                // resume, so the job never outlives this body.
                job.cancel(null)
                return loaded
            }
            // Passes the holder's flow and a SuspendBlock around secondArg's function to xp.n.
            // Reaching the end of this branch on either path means that call returned, and the
            // body treats that as an error.
            1.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = (firstArg as SharedFlowHolder).flow
                    val block = SuspendBlock(secondArg as Function0<*>, null, 7)
                    started = true
                    if (xp.n(flow, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
            // With no TextClassifier in firstArg the body returns null and never calls the
            // function. Otherwise it calls secondArg with the classifier and this continuation and
            // returns what that call gives, or the value it later resumes with.
            2.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return result.getOrNull()
                } else result.throwOnFailure()
                val tc = firstArg as TextClassifier? ?: return null
                started = true
                return (secondArg as Function2<Any?, Any?, Any?>).invoke(tc, this)
            }
            // Passes sa's y, the target 0.0f and the secondArg spec to gc.a, and returns Unit once
            // that completes at once or resumes.
            3.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val animation = (firstArg as sa).y
                val target = 0.0f
                val spec = secondArg as td
                started = true
                return if (gc.a(animation, target, spec, null, null, this, 12) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Builds a ChangeCollector from a fresh error list, j52, f52, the owner and the
            // receiver scope, then hands owner.s.a and the collector to sj2.j. The first run
            // always returns COROUTINE_SUSPENDED, so only a resume ends this body, with Unit.
            4.toByte() -> {
                val tk = firstArg as CoroutineScope?
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val errors = ArrayList<Any?>()
                    val error = j52()
                    val cancelled = f52()
                    val owner = secondArg as sa
                    val stateFlow = owner.s.a
                    val collector = ChangeCollector(cancelled, owner, errors, error, tk)
                    // From here the scope is held only by the collector; firstArg is cleared
                    // before the suspension.
                    firstArg = null
                    started = true
                    sj2.j(stateFlow, collector, this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Turns st.b into a sign, -1f when true and 1f when false, passes it with st.a to
            // i83.f, and gives that value to vd.c with false. For example st.b = false gives f1 =
            // 1f.
            6.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val st = firstArg as va0
                val f1 = if (st.b) -1f else 1f
                val vd = (secondArg as od2).V
                val f2 = i83.f(f1, st.a)
                started = true
                return if (vd.c(f2, false, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Hands nk1's a and a ValueCollector around secondArg to sj2.j. As with index 4, the
            // first run always reports suspension.
            7.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val stateFlow = (firstArg as nk1).a
                val collector = ValueCollector(secondArg as qv1, 5)
                started = true
                sj2.j(stateFlow, collector, this)
                return COROUTINE_SUSPENDED
            }
            // Reads the worker's h and passes it to gh2.a with a SessionBlock built from
            // secondArg, returning Unit when that completes or resumes.
            8.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val d = (firstArg as SessionWorker).h
                val block = SessionBlock(secondArg as og, null, 1)
                started = true
                return if (gh2.a(d as gh2, block, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // secondArg's callback runs only once flush has finished, whether it returned at once
            // or resumed later; a failed flush rethrows before the callback can run.
            10.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val tk = firstArg as Flusher
                    started = true
                    if (tk.flush(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (secondArg as Function0<*>).invoke()
                return Unit
            }
            // Reads vm.state's current value; a value that is not Loaded is first sent to
            // vm.events wrapped in a StateChange.
            12.toByte() -> {
                val vm = secondArg as ViewModelHolder
                val dt = vm.state
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val tk = firstArg as ij0
                    val tS = dt.getValue() as WidgetLifecycleState
                    if (tS !is Loaded) vm.events.t(StateChange(tS))
                    val w = SuspendBlock(tS, null, 10)
                    started = true
                    // A receiver of type zy2 makes the body throw its e, with started already set.
                    if (tk is zy2) throw tk.e
                    val l = xk2(tk, 0)
                    val flag = f52()
                    // The first run always reports suspension here; a resume ends the body with
                    // Unit.
                    dt.a(u5(flag, l, w, 3), this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Calls cfe.d(true) before the work and cfe.d(false) on every way out: normal
            // completion, an exception while starting, and a failed resume. A failed result on the
            // first run throws before d(true) is called, so in that case d is never called at all.
            13.toByte() -> {
                val cfe = firstArg as sm2
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        result.throwOnFailure()
                    } catch (th: Throwable) {
                        cfe.d(false)
                        throw th
                    }
                } else {
                    result.throwOnFailure()
                    cfe.d(true)
                    try {
                        val p = cfe.p
                        val d = cfe.o
                        val i = rl1.UserInput
                        val l = secondArg as h2
                        started = true
                        if (zr.u(MutateBlock(i, p, l, d, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (th: Throwable) {
                        cfe.d(false)
                        throw th
                    }
                }
                cfe.d(false)
                return Unit
            }
            // Picks a value from the ordinal of dvht.a.b and passes it to xp.o, then sets o to
            // pn2.Dismissed if o.v() is an aq1. A null firstArg ends the body at once with Unit,
            // and nothing is set.
            14.toByte() -> {
                val dvht = firstArg as hn2?
                if(!started) {
                    result.throwOnFailure()
                    if(dvht == null) return Unit
                    val qt = dvht.a.b
                    val timeout = secondArg as h1?
                    val ordinal = qt.ordinal
                    var j: Long = Long.MAX_VALUE
                    val d: Long
                    // Ordinal 0 gives 4000L, ordinal 1 gives 10000L and ordinal 2 gives
                    // Long.MAX_VALUE; any other ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) throw NoWhenBranchMatchedException()
                            d = Long.MAX_VALUE
                        } else d = 10000L
                    } else d = 4000L
                    // With secondArg present and d below 2147483647, d goes to
                    // getRecommendedTimeoutMillis, and its answer becomes j unless that answer is
                    // Int.MAX_VALUE, which leaves j at Long.MAX_VALUE. With a null secondArg or
                    // the Long.MAX_VALUE base, j is d. For example ordinal 1 with a null secondArg
                    // gives j = 10000.
                    if (timeout != null) {
                        val manager = timeout as l6
                        if (d < 2147483647L) {
                            val recommendedTimeoutMillis = manager.a.getRecommendedTimeoutMillis(d.toInt(), 3)
                            if (recommendedTimeoutMillis != Int.MAX_VALUE) j = recommendedTimeoutMillis.toLong()
                        } else j = d
                    } else j = d
                    started = true
                    if(xp.o(j, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                }
                // dvht is non-null here, because a null one returns before started is set.
                val o = dvht!!.b
                if (o.v() is aq1) {
                    o.j(pn2.Dismissed)
                }
                return Unit
            }
            // Passes a ForwardingCollector around secondArg to u.a and returns Unit once that
            // completes or resumes.
            15.toByte() -> {
                if (started) {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    return Unit
                }
                result.throwOnFailure()
                val u = firstArg as hj0
                val collector = ForwardingCollector(secondArg as y12, 2)
                started = true
                return if (u.a(collector, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            // Returns v.a's value for key directly, or the value it later resumes with.
            16.toByte() -> {
                if (!started) {
                    result.throwOnFailure()
                    val key = firstArg as nz1
                    val v = secondArg as h53
                    started = true
                    return v.a(key, this).let {
                        if(it === COROUTINE_SUSPENDED) return it
                        it
                    }
                }
                if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.throwOnFailure()
                return result.getOrNull()
            }
            // secondArg's callback runs exactly once on every path: after the value arrives, when
            // v.b throws, when a resume carries a failure, and when the value is not a Set, null
            // included, which makes the cast throw. The value itself is not returned.
            17.toByte() -> {
                val y = secondArg as Function0<*>
                val wd: Any?
                if (!started) {
                    result.throwOnFailure()
                    wd = try {
                        val v = firstArg as h53
                        started = true
                        val changed = v.b(this)
                        if (changed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        changed
                    } catch (th: Throwable) {
                        y.invoke()
                        throw th
                    }
                } else {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    wd = try {
                        result.throwOnFailure()
                        result.getOrNull()
                    } catch (th: Throwable) {
                        y.invoke()
                        throw th
                    }
                }
                try {
                    wd as Set<*>
                } catch (th: Throwable) {
                    y.invoke()
                    throw th
                }
                y.invoke()
                return Unit
            }
            // Hands the receiver to i.m and returns Unit once that completes or resumes.
            18.toByte() -> {
                val idk = firstArg
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        result.throwOnFailure()
                    }
                    return Unit
                }
                result.throwOnFailure()
                val i = secondArg as ij0
                // The receiver is kept only in idk for the call; firstArg no longer references it.
                firstArg = null
                started = true
                return if(i.m(idk, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            else -> {
                // The remaining indexes run this body. It waits on rr.C with a1.v and a
                // StatePredicate. On every exit, normal or thrown, it clears the view's
                // composition-context tag, but only while zc3.a(v) returns a1; any other value
                // leaves the tag as it is.
                val a1 = firstArg as u42
                val v = secondArg as View
                if (!started) {
                    result.throwOnFailure()
                    try {
                        started = true
                        val s = rr.C(a1.v, StatePredicate(2, null, 0), this)
                        if ((if (s !== COROUTINE_SUSPENDED) Unit else s) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (th: Throwable) {
                        if (zc3.a(v) === a1) {
                            v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw th
                    }
                } else {
                    if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        result.throwOnFailure()
                    } catch (th: Throwable) {
                        if (zc3.a(v) === a1) {
                            v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw th
                    }
                }
                if (zc3.a(v) === a1) {
                    v.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
        }
    }
}
