/*
 * Runs one of several cleanup actions, picked by variant, on three untyped objects when a() is
 * called. Each constructor only stores its arguments. The typed constructor maps owner to second,
 * observer to first and holder to third, so the caller's order must match the case that reads
 * them. Any variant above 4 falls to the default case.
 */
package unnamed;

import java.util.Map;

public final class CleanupTask implements n90 {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public CleanupTask(r91 owner, p91 observer, j52 holder, byte variant) {
        this.variant = variant;
        this.second = owner;
        this.first = observer;
        this.third = holder;
    }

    @Override
    public final void a() {
        byte variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                ((ao0) first).a();
                ((r91) second).g().f((t1) third);
                return;
            case 1:
                ((so2) first).remove(second);
                ((ad) third).d.l(second);
                return;
            case 2:
                io1 target = (k80) first;
                im1 entry = (im1) second;
                target.b().c(entry);
                ((so2) third).remove(entry);
                return;
            case 3:
                ((r91) second).g().f((n91) first);
                li2 value = (li2) ((j52) third).e;
                return;
            case 4:
                ((r91) second).g().f((n91) first);
                hn1 job = (hn1) ((j52) third).e;
                // The job in holder.e may be null; then only the observer removal above takes
                // effect.
                if (job != null) {
                    job.a();
                    return;
                }
                return;
            default:
                za2 stateHolder = (za2) first;
                // The saved map is written only if f.l(second) returns this very db2 instance; an
                // empty map removes the key instead of storing it.
                if (stateHolder.f.l(second) == ((db2) third)) {
                    Map savedStates = stateHolder.e;
                    Map saved = ((db2) third).e();
                    if (saved.isEmpty()) {
                        savedStates.remove(second);
                        return;
                    } else {
                        savedStates.put(second, saved);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public CleanupTask(Object first, Object second, Object third, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
