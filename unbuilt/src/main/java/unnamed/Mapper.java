/*
 * Holds thirteen unrelated coroutine bodies in one class, chosen by classId. They cover widget
 * sort and count writers, a single-slot job launcher, receiver selection bookkeeping, a one-time
 * version flag, rebuilding of settings entries, lifecycle and flow checks, a dispatcher-bound
 * runner, a session lookup and a guarded mutation. invoke casts its first argument, calls create
 * to get a fresh instance with the same classId and captured value, and runs invokeSuspend on it.
 * In most cases create puts the new argument in L$0; cases 4 and 11 instead carry this instance's
 * L$0 forward and ignore the argument.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.glance.session.SessionWorker;

import com.valnonex.todosian.ui.widget.AddTaskWidgetConfigureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class Mapper extends BaseSuspendLambda implements Function2 {
    public final byte classId;
    public final Object captured;
    /**
     * Holds the argument of the current run. It is set by create or by the four-argument
     * constructor and read by invokeSuspend.
     */
    public Object L$0;

    /**
     * Sets L$0 directly. create uses this constructor for cases 4 and 11, which reuse the existing
     * L$0 instead of the new argument.
     */
    public Mapper(Object obj, Object obj2, ContextHolder contextHolder, byte b) {
        super(2, contextHolder);
        this.classId = b;
        this.L$0 = obj;
        this.captured = obj2;
    }

    @Override
    public final ContextHolder create(ContextHolder contextHolder, Object obj) {
        byte b = this.classId;
        Object obj2 = this.captured;
        switch (b) {
            case 0:
                Mapper mapper = new Mapper((AddTaskWidgetConfigureActivity) obj2, contextHolder, (byte) 0);
                mapper.L$0 = obj;
                return mapper;
            case 1:
                Mapper mapper2 = new Mapper((JobSlot) obj2, contextHolder, (byte) 1);
                mapper2.L$0 = obj;
                return mapper2;
            case 2:
                Mapper mapper3 = new Mapper((ArrayList) obj2, contextHolder, (byte) 2);
                mapper3.L$0 = obj;
                return mapper3;
            case 3:
                Mapper mapper4 = new Mapper((Set) obj2, contextHolder, (byte) 3);
                mapper4.L$0 = obj;
                return mapper4;
            case 4:
                return new Mapper((VersionPrefs) this.L$0, (ComposeState) obj2, contextHolder, (byte) 4);
            case 5:
                Mapper mapper5 = new Mapper((CategoryOrdering) obj2, contextHolder, (byte) 5);
                mapper5.L$0 = obj;
                return mapper5;
            case 6:
                Mapper mapper6 = new Mapper((ObserverSlot) obj2, contextHolder, (byte) 6);
                mapper6.L$0 = obj;
                return mapper6;
            case 7:
                Mapper mapper7 = new Mapper((ColumnLambda) obj2, contextHolder, (byte) 7);
                mapper7.L$0 = obj;
                return mapper7;
            case 8:
                Mapper mapper8 = new Mapper((Function2) obj2, contextHolder, (byte) 8);
                mapper8.L$0 = obj;
                return mapper8;
            case 9:
                Mapper mapper9 = new Mapper((SessionWorker) obj2, contextHolder, (byte) 9);
                mapper9.L$0 = obj;
                return mapper9;
            case 10:
                Mapper mapper10 = new Mapper((WidgetLifecycleState) obj2, contextHolder, (byte) 10);
                mapper10.L$0 = obj;
                return mapper10;
            case 11:
                return new Mapper((WidgetLoadState) this.L$0, (Mutation) obj2, contextHolder, (byte) 11);
            case 12:
                Mapper mapper11 = new Mapper((TaskEntry) obj2, contextHolder, (byte) 12);
                mapper11.L$0 = obj;
                return mapper11;
            // default: the widget-state writer, in src/main/java/unnamed/Mapper.java
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 11:
                Mapper mapper = (Mapper) create((ContextHolder) obj2, (CoroutineScope) obj);
                unit = Unit.INSTANCE;
                mapper.invokeSuspend(unit);
                return unit;
            case 4:
                Mapper mapper2 = (Mapper) create((ContextHolder) obj2, (CoroutineScope) obj);
                unit = Unit.INSTANCE;
                mapper2.invokeSuspend(unit);
                return unit;
            case 13:
                return ((Mapper) create((ContextHolder) obj2, (WidgetState) obj)).invokeSuspend(unit);
            case 0:
                return ((Mapper) create((ContextHolder) obj2, (WidgetState) obj)).invokeSuspend(unit);
            case 12:
                return ((Mapper) create((ContextHolder) obj2, (WidgetState) obj)).invokeSuspend(unit);
            case 8:
                return ((Mapper) create((ContextHolder) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 5:
                return ((Mapper) create((ContextHolder) obj2, (SettingsMessage) obj)).invokeSuspend(unit);
            case 3:
                return ((Mapper) create((ContextHolder) obj2, (WidgetState) obj)).invokeSuspend(unit);
            case 2:
                return ((Mapper) create((ContextHolder) obj2, (WidgetState) obj)).invokeSuspend(unit);
            case 6:
                Mapper mapper4 = (Mapper) create((ContextHolder) obj2, (CoroutineScope) obj);
                unit = Unit.INSTANCE;
                mapper4.invokeSuspend(unit);
                return unit;
            case 7:
                Mapper mapper5 = (Mapper) create((ContextHolder) obj2, (FlowState) obj);
                unit = Unit.INSTANCE;
                mapper5.invokeSuspend(unit);
                return unit;
            case 9:
                return ((Mapper) create((ContextHolder) obj2, (WidgetSessionStore) obj)).invokeSuspend(unit);
            case 10:
                return ((Mapper) create((ContextHolder) obj2, (WidgetLifecycleState) obj)).invokeSuspend(unit);
            case 1:
                return ((Mapper) create((ContextHolder) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            // default: the widget-state writer, in src/main/java/unnamed/Mapper.java
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            // Copies the widget state and stores in the copy the name of the activity's chosen
            // sort option and its current item count.
            case 0: {
                WidgetState widgetState = (WidgetState) this.L$0;
                ResultKt.throwOnFailure(obj);
                WidgetState copy = widgetState.copy();
                AddTaskWidgetConfigureActivity activity = (AddTaskWidgetConfigureActivity) this.captured;
                SortOption sortOption = (SortOption) activity.selectedSort.getValue();
                int count = activity.itemCount.current();
                // Dereferences the selection, so a null sort option throws before either key is
                // set.
                sortOption.getClass();
                copy.set(TaskWidgetKeys.sortKey, sortOption.name());
                copy.set(TaskWidgetKeys.countKey, count);
                return copy;
            }
            // Swaps the slot's job for a newly launched one. getAndSet takes the old job out and
            // leaves null, and the old job is handed to the CancelJobAction of the new launch.
            // Example: the slot holds A, A is taken, then B is launched and stored, so the result
            // is true. If another caller fills the slot between the take and the store,
            // compareAndSet fails, get() is non-null, and the result is false even though B has
            // already been launched.
            case 1: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                JobSlot jobSlot = (JobSlot) this.captured;
                JobHandle previous = (JobHandle) jobSlot.job.getAndSet(null);
                AtomicReference job = jobSlot.job;
                LaunchedJob launched = Launcher.launch(coroutineScope, null, null, new CancelJobAction(previous, jobSlot, null, (byte) 3), 3);
                boolean stored = true;
                // Only one job may occupy the slot; give up once another one holds it.
                while (!job.compareAndSet(null, launched)) {
                    if (job.get() != null) {
                        stored = false;
                        break;
                    }
                }
                return stored;
            }
            // Records the selected receivers. First the set of their binary class names goes under
            // selectedIds. Then each receiver gets one key, derived from its canonical class name,
            // that maps to its provider's canonical class name.
            case 2: {
                ResultKt.throwOnFailure(obj);
                WidgetState copy2 = ((WidgetState) this.L$0).copy();
                ArrayList arrayList = (ArrayList) this.captured;
                StateKey stateKey = WidgetPreferenceKeys.selectedIds;
                // The list is presized from the source list's size; 10 is only the fallback for a
                // collection with no known size.
                ArrayList arrayList2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(arrayList, 10));
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    arrayList2.add(((ReceiverWrapper) arrayList.get(index)).getClass().getName());
                }
                copy2.set(stateKey, CollectionsKt___CollectionsKt.toSet(arrayList2));
                int size2 = arrayList.size();
                for (int index = 0; index < size2; index++) {
                    ReceiverWrapper receiverWrapper = (ReceiverWrapper) arrayList.get(index);
                    PreferenceKeys preferenceKeys = WidgetPreferenceKeys.preferenceKeys;
                    preferenceKeys.getClass();
                    String canonicalName = receiverWrapper.getClass().getCanonicalName();
                    // getCanonicalName returns null for anonymous and local classes, and the
                    // provider check below works the same way. In either case the error is
                    // reported and null is returned, dropping the partly filled copy.
                    if (canonicalName == null) {
                        ScriptingUtilsKt.reportError("no receiver name");
                        return null;
                    }
                    StateKey forName = PreferenceKeys.forName(canonicalName);
                    String canonicalName2 = receiverWrapper.provider().getClass().getCanonicalName();
                    if (canonicalName2 == null) {
                        ScriptingUtilsKt.reportError("no provider name");
                        return null;
                    }
                    copy2.put(forName, canonicalName2);
                }
                return copy2.build();
            }
            // Prunes selections: ids stored under selectedIds that are absent from the captured
            // set are removed from that set, and the per-name key of each removed id is deleted.
            // Example: stored {a, b, c} with kept {b} gives removed [a, c], so selectedIds becomes
            // {b} and the keys for a and c are deleted. With no stored set, or nothing to remove,
            // the state passed in is returned as is.
            case 3: {
                ResultKt.throwOnFailure(obj);
                WidgetState widgetState2 = (WidgetState) this.L$0;
                Set set2 = (Set) widgetState2.get(WidgetPreferenceKeys.selectedIds);
                if (set2 != null) {
                    Iterable iterable = (Iterable) set2;
                    Set keptIds = (Set) this.captured;
                    ArrayList removedIds = new ArrayList();
                    for (Object element : iterable) {
                        if (!keptIds.contains((String) element)) {
                            removedIds.add(element);
                        }
                    }
                    if (!removedIds.isEmpty()) {
                        WidgetState copy3 = widgetState2.copy();
                        StateKey stateKey2 = WidgetPreferenceKeys.selectedIds;
                        Collection remaining;
                        if (removedIds.isEmpty()) {
                            remaining = CollectionsKt___CollectionsKt.toSet(iterable);
                        } else if (removedIds instanceof Set) {
                            remaining = new LinkedHashSet();
                            for (Object element : iterable) {
                                if (!((Set) removedIds).contains(element)) {
                                    remaining.add(element);
                                }
                            }
                        } else {
                            // LinkedHashSet keeps the stored iteration order for the ids that
                            // remain.
                            LinkedHashSet remainingSet = new LinkedHashSet((Collection) set2);
                            remainingSet.removeAll(removedIds);
                            remaining = remainingSet;
                        }
                        copy3.set(stateKey2, remaining);
                        int size = removedIds.size();
                        for (int index = 0; index < size; index++) {
                            String name = (String) removedIds.get(index);
                            PreferenceKeys preferenceKeys2 = WidgetPreferenceKeys.preferenceKeys;
                            preferenceKeys2.getClass();
                            copy3.remove(PreferenceKeys.forName(name));
                        }
                        widgetState2 = copy3.build();
                    }
                }
                return widgetState2;
            }
            // Sets the flag at most once per stored version code: only when a uri is present and
            // the recorded code is below 11. Afterwards 11 is written, so later runs skip. With no
            // uri nothing is recorded, so the flag can still be set on a later run once a uri
            // exists.
            case 4: {
                ResultKt.throwOnFailure(obj);
                VersionPrefs versionPrefs = (VersionPrefs) this.L$0;
                Uri uri = versionPrefs.readUri();
                SharedPreferences sharedPreferences = versionPrefs.prefs;
                int i3 = sharedPreferences.getInt("last_seen_version_code", 0);
                if (uri != null && i3 < 11) {
                    ((ComposeState) this.captured).setValue(Boolean.TRUE);
                    // apply() writes to disk asynchronously, but the next getInt already sees the
                    // new value.
                    sharedPreferences.edit().putInt("last_seen_version_code", 11).apply();
                }
                return Unit.INSTANCE;
            }
            // Rebuilds the category entries of the settings message. The current message is merged
            // into a fresh builder unless it equals the default instance, and the builder's
            // entries are cleared. Then one entry is added for each ordering whose number appears
            // in visibleIds. Example: orders {X to 2, Y to 5} with visibleIds {2} give a single
            // entry, X to 2.
            case 5: {
                ResultKt.throwOnFailure(obj);
                SettingsMessage settingsMessage = (SettingsMessage) this.L$0;
                MessageBuilder builder = (MessageBuilder) settingsMessage.invokeMethod(5);
                if (!builder.defaultInstance.equals(settingsMessage)) {
                    // Every write to a builder's instance here is preceded by ensureMutable; keep
                    // that pairing when adding writes.
                    builder.ensureMutable();
                    MessageBuilder.mergeFrom(builder.instance, settingsMessage);
                }
                CategoryOrdering categoryOrdering = (CategoryOrdering) this.captured;
                SettingsBuilder r = (SettingsBuilder) builder;
                int countEntries = ((SettingsMessage) r.instance).countEntries();
                r.ensureMutable();
                ((SettingsMessage) r.instance).truncateEntries(countEntries);
                r.ensureMutable();
                ((SettingsMessage) r.instance).clearEntries();
                for (Map.Entry entry : (Set<Map.Entry>) categoryOrdering.orders.entrySet()) {
                    CategoryKey key = (CategoryKey) entry.getKey();
                    int intValue = ((Number) entry.getValue()).intValue();
                    // Visibility is matched on the order value, not on the category key.
                    if (categoryOrdering.visibleIds.contains(new Integer(intValue))) {
                        MessageBuilder newEntry = CategoryEntry.newEntry();
                        newEntry.ensureMutable();
                        ((CategoryEntry) newEntry.instance).setKey(key);
                        newEntry.ensureMutable();
                        ((CategoryEntry) newEntry.instance).setValue(intValue);
                        r.ensureMutable();
                        ((SettingsMessage) r.instance).addEntries((CategoryEntry) newEntry.build());
                    }
                }
                return r.build();
            }
            // Adds the observer when the registry's state is at least INITIALIZED. Otherwise the
            // children of this coroutine's context are cancelled and no observer is added.
            case 6: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                ObserverSlot observerSlot = (ObserverSlot) this.captured;
                LifecycleRegistry lifecycleRegistry = observerSlot.registry;
                if (lifecycleRegistry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycleRegistry.addObserver(observerSlot);
                } else {
                    ComposeLambdaFactory.cancelChildren(coroutineScope.context(), null);
                }
                return Unit.INSTANCE;
            }
            // Releases the captured column lambda only when the flow state matches ready. Any
            // other state is reported and null is returned, although invoke still returns Unit.
            case 7: {
                FlowState flowState = (FlowState) this.L$0;
                ResultKt.throwOnFailure(obj);
                if (ListDefaults.matches(flowState, FlowState.ready)) {
                    ((ColumnLambda) this.captured).release();
                    return Unit.INSTANCE;
                }
                ScriptingUtilsKt.reportMissing();
                return null;
            }
            // Runs the captured block on the dispatcher found in the scope's context and waits for
            // its outcome, which lands in the completion created here.
            case 8: {
                ResultKt.throwOnFailure(obj);
                ContextElement contextElement = ((CoroutineScope) this.L$0).context().get(ComposeConstants.DispatcherKey);
                // Throws here if the context has no dispatcher element.
                contextElement.getClass();
                ContextDispatcher contextDispatcher = (ContextDispatcher) contextElement;
                Object result = contextDispatcher;
                DeferredResult completion = IconRegistry.newCompletion();
                CompletingBlock block = new CompletingBlock(completion, (Function2) this.captured, null, (byte) 27);
                Launcher.start(DispatcherProvider.DEFAULT, contextDispatcher, StartMode.UNDISPATCHED, block);
                // Keep running on the dispatcher until the block has completed.
                while (completion.state() instanceof IncompleteState) {
                    // The loop body returns after the first runIn call that is not interrupted, so
                    // the loop repeats only after an InterruptedException. If the block has
                    // already finished before the first check, its completed value is returned
                    // instead.
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        result = ListDefaults.runIn(contextDispatcher, new AwaitBlock(completion, null, (byte) 10));
                    } catch (InterruptedException e) {
                        continue;
                    }
                    return result;
                }
                result = completion.completedValue();
                return result;
            }
            // Looks up the session stored under the worker's key and returns whatever the sessions
            // map holds for that key.
            case 9: {
                ResultKt.throwOnFailure(obj);
                WidgetSessionStore widgetSessionStore = (WidgetSessionStore) this.L$0;
                String key = ((SessionWorker) this.captured).k;
                return (Session) widgetSessionStore.sessions.get(key);
            }
            case 10: {
                ResultKt.throwOnFailure(obj);
                WidgetLifecycleState widgetLifecycleState = (WidgetLifecycleState) this.L$0;
                WidgetLifecycleState expected = (WidgetLifecycleState) this.captured;
                // True only when the current state is the very same instance as the expected one,
                // compared by reference, and that expected state is neither a ResumedState nor a
                // StoppedState. Example: if expected and current are one ResumedState object, the
                // result is false.
                return expected instanceof ResumedState || expected instanceof StoppedState || widgetLifecycleState != expected ? false : true;
            }
            // Makes the same two writes as case 0, but the sort and count come from the captured
            // task entry instead of the activity.
            case 12: {
                WidgetState widgetState3 = (WidgetState) this.L$0;
                ResultKt.throwOnFailure(obj);
                WidgetState copy4 = widgetState3.copy();
                TaskEntry taskEntry = (TaskEntry) this.captured;
                copy4.set(TaskWidgetKeys.sortKey, taskEntry.sort.name());
                copy4.set(TaskWidgetKeys.countKey, taskEntry.count);
                return copy4;
            }
            // Applies the captured mutation to the current load value unless the store's state is
            // Settled.
            case 11: {
                ResultKt.throwOnFailure(obj);
                WidgetLoadState widgetLoadState = (WidgetLoadState) this.L$0;
                if (((ResultState) widgetLoadState.store.state.getValue()) != ResultState.Settled) {
                    ((Mutation) this.captured).apply(widgetLoadState.current());
                }
                return Unit.INSTANCE;
            }
            // default: the widget-state writer, in src/main/java/unnamed/Mapper.java
        }
    }

    /**
     * Leaves L$0 null; create fills it for the cases that take a new argument.
     */
    public Mapper(Object obj, ContextHolder contextHolder, byte b) {
        super(2, contextHolder);
        this.classId = b;
        this.captured = obj;
    }
}
