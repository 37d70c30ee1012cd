/*
 * Runs one of three resumable gesture loops chosen by caseId, each a state machine in s whose
 * resume point is label, with scope and flow parked in fields across suspensions. Case 0 repeats
 * the block in collector while xp.E(context) holds, waiting through ip.m on the Final pass after
 * each run or after a CancellationException, which it rethrows once xp.E is false. Case 1 gets a
 * first cz1 through vt2.b and calls c() on the lv2. It then waits on the Main pass until an event
 * has no change that pi1.m matches to that cz1's a with d set, and calls b(). Case 2 waits on the
 * pass in flow and writes its outcome into the j52's e.
 */
package unnamed

import java.util.concurrent.CancellationException

class RetryWhenCollector : c72, po0 {

    /**
     * Resume point: case 0 uses 0 to 3, while cases 1 and 2 use 0 to 2; other values return null
     * through the 'resume before invoke' path.
     */
    @JvmField
    var label: Byte = 0

    /**
     * The os2 receiver set by p; s writes it back before every suspending call so that resumption
     * reads the same object.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Selects the branch in g, p and s: 0 and 2 come from the first constructor, 1 from the
     * second.
     */
    @JvmField
    val caseId: Byte

    /**
     * Case 0: the i30 passed to xp.E. Case 1: null until the first cz1 is parked here before each
     * Main-pass wait. Case 2: the wy1 pass for the first wait.
     */
    @JvmField
    var flow: Any? = null

    /**
     * The po0 block in case 0, the lv2 callback in case 1, and the j52 that receives the result in
     * case 2.
     */
    @JvmField
    val collector: Any?

    constructor(flow: Any?, collector: Any?, completion: i20?, caseId: Byte) : super(completion) {
        this.caseId = caseId
        this.flow = flow
        this.collector = collector
    }

    constructor(collector: lv2?, completion: i20?) : super(completion) {
        caseId = 1
        this.collector = collector
    }

    override fun g(o: Any?, o1: Any?): Any? {
        val caseId = this.caseId
        val unit = h63.a
        val scope = o as os2?
        val completion = o1 as i20?
        when (caseId.toInt()) {
            0 -> return (p(completion, scope) as RetryWhenCollector).s(unit)
            1 -> return (p(completion, scope) as RetryWhenCollector).s(unit)
            else -> return (p(completion, scope) as RetryWhenCollector).s(unit)
        }
    }

    /**
     * Builds a fresh copy from flow and collector with the given completion and stores h as its
     * scope; its label starts at 0.
     */
    override fun p(i: i20?, h: Any?): i20 {
        val collector = this.collector
        when (caseId.toInt()) {
            0 -> {
                val copy = RetryWhenCollector(this.flow as i30?, collector as po0?, i, 0)
                copy.scope = h
                return copy
            }
            1 -> {
                val copy = RetryWhenCollector(collector as lv2?, i)
                copy.scope = h
                return copy
            }
            else -> {
                val copy = RetryWhenCollector(this.flow as wy1?, collector as j52?, i, 2)
                copy.scope = h
                return copy
            }
        }
    }

    override fun s(o: Any?): Any? {
        val caseId = this.caseId
        val finalPass = wy1.Final
        val unit = h63.a
        val suspended = s30.COROUTINE_SUSPENDED
        val collector = this.collector
        when (caseId.toInt()) {
            0 -> {
                // Runs the block once per gesture while active, then waits for all pointers to go up
                val context = this.flow as i30?
                val label = this.label.toInt()
                val scope: os2?
                var error: CancellationException? = null
                // Step 0 handles a caught CancellationException, step 1 checks xp.E and runs the
                // block, and step 2 waits on the Final pass.
                var step: Int
                // Resuming maps label to a step: 1 (after the block) goes to step 2, 2 (after a
                // wait) back to 1, and 3 (after the wait that follows a cancellation) to 1; a
                // CancellationException surfacing at label 1 or 2 goes to step 0.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                sg.h("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            scope = this.scope as os2?
                            ji1.Q(o)
                            step = 1
                        } else {
                            scope = this.scope as os2?
                            step = try {
                                ji1.Q(o)
                                1
                            } catch (e1: CancellationException) {
                                error = e1
                                0
                            }
                        }
                    } else {
                        scope = this.scope as os2?
                        step = try {
                            ji1.Q(o)
                            2
                        } catch (e1: CancellationException) {
                            error = e1
                            0
                        }
                    }
                } else {
                    ji1.Q(o)
                    scope = this.scope as os2?
                    step = 1
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // A cancellation is rethrown only once xp.E(context) is false; while
                            // it is true, the loop waits on the Final pass and starts over.
                            if (!xp.E(context)) {
                                throw error!!
                            }
                            this.scope = scope
                            this.label = 3
                            if (ip.m(scope, finalPass, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            // The only normal exit: xp.E(context) is false before a run, and h63.a
                            // is returned.
                            if (!xp.E(context)) {
                                return unit
                            }
                            step = try {
                                val block = collector as po0
                                this.scope = scope
                                this.label = 1
                                if (block.g(scope, this) === suspended) {
                                    return suspended
                                }
                                2
                            } catch (e1: CancellationException) {
                                error = e1
                                0
                            }
                        }
                        else -> {
                            step = try {
                                this.scope = scope
                                this.label = 2
                                if (ip.m(scope, finalPass, this) === suspended) {
                                    return suspended
                                }
                                1
                            } catch (e1: CancellationException) {
                                error = e1
                                0
                            }
                        }
                    }
                }
            }
            1 -> {
                // Waits for the first down, then for the same pointer to be released
                val callback = collector as lv2?
                val label = this.label.toInt()
                val down: cz1?
                val scope: os2?
                var event: Any? = null
                var step: Int
                // Labels 0 and 1 lead to getting the first cz1; label 2 resumes with a Main-pass
                // event in o.
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        sg.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    down = this.flow as cz1?
                    scope = this.scope as os2?
                    ji1.Q(o)
                    event = o
                    step = 1
                } else {
                    val first: Any?
                    if (label != 0) {
                        scope = this.scope as os2?
                        ji1.Q(o)
                        first = o
                    } else {
                        ji1.Q(o)
                        scope = this.scope as os2?
                        this.scope = scope
                        this.label = 1
                        // label is set to 1 first, so a suspended vt2.b resumes through the label
                        // 1 branch with its result as o.
                        first = vt2.b(scope, this, 2)
                        if (first === suspended) {
                            return suspended
                        }
                    }
                    down = first as cz1?
                    callback!!.c()
                    step = 0
                }
                outer@ while (true) {
                    if (step != 0) {
                        val changes = (event as vy1).a
                        val size = changes.size
                        for (index in 0 until size) {
                            val change = changes[index] as cz1
                            // A matching change with d set means another wait; for example, if the
                            // first cz1 has a = 7 and an event holds a change with a = 7 and d
                            // true, the loop waits again, and only an event without such a change
                            // calls b() and ends.
                            if (pi1.m(change.a, down!!.a) && change.d) {
                                step = 0
                                continue@outer
                            }
                        }
                        callback!!.b()
                        return unit
                    }
                    // down is parked in flow so the label 2 branch can restore it after the wait.
                    this.scope = scope
                    this.flow = down
                    this.label = 2
                    event = scope!!.a(wy1.Main, this)
                    if (event === suspended) {
                        return suspended
                    }
                    step = 1
                }
            }
            else -> {
                // Waits until all pointers are up, or the gesture is canceled
                val result = collector as j52?
                val label = this.label.toInt()
                val canceled = rd1.a
                val scope: os2?
                var finalEvent: Any? = null
                var event: Any? = null
                var step: Int
                // Resuming maps label 1 to step 1 with the event from the first wait, and label 2
                // to step 2 with the Final-pass event.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            sg.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        scope = this.scope as os2?
                        ji1.Q(o)
                        finalEvent = o
                        step = 2
                    } else {
                        scope = this.scope as os2?
                        ji1.Q(o)
                        event = o
                        step = 1
                    }
                } else {
                    ji1.Q(o)
                    scope = this.scope as os2?
                    step = 0
                }
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            val pass = this.flow as wy1?
                            this.scope = scope
                            this.label = 1
                            event = scope!!.a(pass, this)
                            if (event === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            val pointerEvent = event as vy1
                            val changes = pointerEvent.a
                            val size = changes.size
                            // If every change passes gi1.l, the result is sd1 of the first change.
                            // At the first change that fails it, an event c of 2 gives td1.a. Any
                            // change with c() true, or accepted by gi1.B against scope.i.B and
                            // scope.c(), gives rd1.a; otherwise a Final-pass wait follows.
                            for (index in 0 until size) {
                                if (!gi1.l(changes[index] as cz1)) {
                                    if (pointerEvent.c == 2) {
                                        result!!.e = td1.a
                                        return unit
                                    }
                                    val count = changes.size
                                    for (changeIndex in 0 until count) {
                                        val change = changes[changeIndex] as cz1
                                        if (change.c() || gi1.B(change, scope!!.i.B, scope.c())) {
                                            result!!.e = canceled
                                            return unit
                                        }
                                    }
                                    this.scope = scope
                                    this.label = 2
                                    finalEvent = scope!!.a(finalPass, this)
                                    if (finalEvent === suspended) {
                                        return suspended
                                    }
                                    step = 2
                                    continue@loop
                                }
                            }
                            result!!.e = sd1(changes[0] as cz1)
                            return unit
                        }
                        else -> {
                            // On the Final pass, any change with c() true gives rd1.a; otherwise
                            // the loop goes back to waiting on the pass in flow.
                            val changes = (finalEvent as vy1).a
                            val size = changes.size
                            for (index in 0 until size) {
                                if ((changes[index] as cz1).c()) {
                                    result!!.e = canceled
                                    return unit
                                }
                            }
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
