/*
 * Turns a widget model into a new preferences snapshot. invoke builds a fresh instance through
 * create, with the incoming Preferences as L$0. invokeSuspend then takes a mutable copy of that
 * state, erases every per-item key written before, writes the summary keys and finally writes one
 * group of keys per item. Per-item keys are named widget_item_N.field, where N is the item's
 * position in the list. The stored item count tells the next run how many old groups it must
 * erase.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body whose behaviour is picked by classId. "captured" is fixed when the instance is
 * built, and L$0 holds the argument of the current run.
 *
 * Only the widget-state writer (the default case) is in the build; the other cases wait in
 * unbuilt/src/main/java/unnamed/Mapper.java.
 */
public final class Mapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte classId;
    public final Object captured;
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only one behaviour exists here: the new instance keeps captured as its model and is
        // tagged with classId 13.
        byte b = this.classId;
        Object obj2 = this.captured;
        switch (b) {
            default:
                Mapper mapper = new Mapper((WidgetModel) obj2, completion, (byte) 13);
                mapper.L$0 = obj;
                return mapper;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            default:
                return ((Mapper) create(obj, (Continuation) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            default: {
                Preferences state = (Preferences) this.L$0;
                // Rethrows if the resumed value is a failed Result; otherwise the value is
                // ignored.
                ResultKt.throwOnFailure(obj);
                MutablePreferences prefs = state.toMutablePreferences();
                WidgetModel widgetModel = (WidgetModel) this.captured;
                List list = widgetModel.items;
                Preferences.Key itemCountKey = WidgetKeys.itemCountKey;
                Integer num = (Integer) prefs.get(itemCountKey);
                // Example: 5 items were stored before and the new model has 3, so max is 5, slots
                // 0 to 4 are erased and only 0 to 2 are written back. With no stored count, the
                // old count is taken as 0.
                int max = Math.max(num != null ? num.intValue() : 0, list.size());
                // Clear every item slot written before, including ones beyond the new size.
                for (int i4 = 0; i4 < max; i4++) {
                    String prefix = "widget_item_" + i4 + ".";
                    prefs.remove(new Preferences.Key(prefix.concat("category_uri")));
                    prefs.remove(new Preferences.Key(prefix.concat("category_name")));
                    prefs.remove(new Preferences.Key(prefix.concat("text")));
                    prefs.remove(new Preferences.Key(prefix.concat("line_index")));
                    prefs.remove(new Preferences.Key(prefix.concat("is_done")));
                    prefs.remove(new Preferences.Key(prefix.concat("due_date")));
                }
                prefs.set(WidgetKeys.vaultSelectedKey, widgetModel.vaultSelected);
                prefs.set(WidgetKeys.totalActiveCountKey, widgetModel.totalActiveCount);
                // The stored count becomes the new list size, which is the bound the next run uses
                // for erasing.
                prefs.set(itemCountKey, list.size());
                String noteName = widgetModel.noteName;
                Preferences.Key stateKey6 = WidgetKeys.noteNameKey;
                // A null name or uri removes the key instead of storing a value, so readers see it
                // as absent.
                if (noteName != null) {
                    prefs.set(stateKey6, noteName);
                } else {
                    prefs.remove(stateKey6);
                }
                String noteUri = widgetModel.noteUri;
                Preferences.Key stateKey7 = WidgetKeys.noteUriKey;
                if (noteUri != null) {
                    prefs.set(stateKey7, noteUri);
                } else {
                    prefs.remove(stateKey7);
                }
                prefs.set(WidgetKeys.errorKey, widgetModel.error);
                int i5 = 0;
                for (Object obj2 : list) {
                    int i6 = i5 + 1;
                    // Guards against the position counter wrapping past Integer.MAX_VALUE; it
                    // throws instead of writing a negative slot.
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    WidgetItem widgetItem = (WidgetItem) obj2;
                    String prefix2 = "widget_item_" + i5 + ".";
                    Task task = widgetItem.task;
                    prefs.set(new Preferences.Key(prefix2.concat("category_uri")), widgetItem.noteUri);
                    prefs.set(new Preferences.Key(prefix2.concat("category_name")), widgetItem.noteName);
                    prefs.set(new Preferences.Key(prefix2.concat("text")), task.text);
                    prefs.set(new Preferences.Key(prefix2.concat("line_index")), task.lineIndex);
                    prefs.set(new Preferences.Key(prefix2.concat("is_done")), task.done);
                    String due = task.due;
                    // Without a due date the key stays absent, because the erase loop above has
                    // already removed any old one.
                    if (due != null) {
                        prefs.set(new Preferences.Key(prefix2.concat("due_date")), due);
                    }
                    i5 = i6;
                }
                // Returns the mutable copy; the Preferences passed in is left unchanged.
                return prefs;
            }
        }
    }

    /**
     * Arity 2 matches the two arguments of invoke; L$0 stays null until create fills it.
     */
    public Mapper(Object obj, Continuation completion, byte b) {
        super(2, completion);
        this.classId = b;
        this.captured = obj;
    }
}
