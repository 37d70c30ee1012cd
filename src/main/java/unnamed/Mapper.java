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
    public final Continuation create(Object obj, Continuation contextHolder) {
        byte b = this.classId;
        Object obj2 = this.captured;
        switch (b) {
            default:
                Mapper mapper12 = new Mapper((WidgetModel) obj2, contextHolder, (byte) 13);
                mapper12.L$0 = obj;
                return mapper12;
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
                Preferences widgetState4 = (Preferences) this.L$0;
                ResultKt.throwOnFailure(obj);
                MutablePreferences copy5 = widgetState4.toMutablePreferences();
                WidgetModel widgetModel = (WidgetModel) this.captured;
                List list = widgetModel.items;
                Preferences.Key stateKey3 = WidgetKeys.countKey;
                Integer num = (Integer) copy5.get(stateKey3);
                // Clears up to the larger of the old count and the new size. For example, with
                // stored 5 and new 3, slots 0 to 4 are cleared.
                int max = Math.max(num != null ? num.intValue() : 0, list.size());
                // Clear every item slot written before, including ones beyond the new size.
                for (int i4 = 0; i4 < max; i4++) {
                    String prefix = "widget_item_" + i4 + ".";
                    copy5.remove(new Preferences.Key(prefix.concat("category_uri")));
                    copy5.remove(new Preferences.Key(prefix.concat("category_name")));
                    copy5.remove(new Preferences.Key(prefix.concat("text")));
                    copy5.remove(new Preferences.Key(prefix.concat("line_index")));
                    copy5.remove(new Preferences.Key(prefix.concat("is_done")));
                    copy5.remove(new Preferences.Key(prefix.concat("due_date")));
                }
                Preferences.Key stateKey4 = WidgetKeys.vaultSelectedKey;
                Boolean str = widgetModel.vaultSelected;
                copy5.set(stateKey4, str);
                Preferences.Key stateKey5 = WidgetKeys.totalActiveCountKey;
                Integer str2 = widgetModel.totalActiveCount;
                copy5.set(stateKey5, str2);
                // Written after the clearing loop, so the next run knows how many slots to wipe.
                copy5.set(stateKey3, list.size());
                String str3 = widgetModel.noteName;
                Preferences.Key stateKey6 = WidgetKeys.noteNameKey;
                // A null override removes the key, so an older override does not survive.
                if (str3 != null) {
                    copy5.set(stateKey6, str3);
                } else {
                    copy5.remove(stateKey6);
                }
                String str4 = widgetModel.noteUri;
                Preferences.Key stateKey7 = WidgetKeys.noteUriKey;
                if (str4 != null) {
                    copy5.set(stateKey7, str4);
                } else {
                    copy5.remove(stateKey7);
                }
                Boolean bool = widgetModel.error;
                copy5.set(WidgetKeys.errorKey, bool);
                int i5 = 0;
                for (Object obj2 : list) {
                    int i6 = i5 + 1;
                    // Guards against the index overflowing past Integer.MAX_VALUE.
                    if (i5 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    WidgetItem widgetItem = (WidgetItem) obj2;
                    String prefix2 = "widget_item_" + i5 + ".";
                    Preferences.Key stateKey8 = new Preferences.Key(prefix2.concat("category_uri"));
                    String str5 = widgetItem.noteUri;
                    Task task = widgetItem.task;
                    copy5.set(stateKey8, str5);
                    copy5.set(new Preferences.Key(prefix2.concat("category_name")), widgetItem.noteName);
                    copy5.set(new Preferences.Key(prefix2.concat("text")), task.text);
                    copy5.set(new Preferences.Key(prefix2.concat("line_index")), task.lineIndex);
                    copy5.set(new Preferences.Key(prefix2.concat("is_done")), task.done);
                    String str6 = task.due;
                    // due_date is written only when present. The slot was cleared above, so a
                    // missing key means no date.
                    if (str6 != null) {
                        copy5.set(new Preferences.Key(prefix2.concat("due_date")), str6);
                    }
                    i5 = i6;
                }
                return copy5;
            }
        }
    }

    public Mapper(Object obj, Continuation contextHolder, byte b) {
        super(2, contextHolder);
        this.classId = b;
        this.captured = obj;
    }
}
