/*
 * Fills a lazy list scope with grouped sections: each map entry becomes one header item followed
 * by that entry's list as a block of rows, and each header's position is added to the scope's
 * header index list. The ten fields are captured once at construction and passed unchanged into
 * every section's ItemContent, so all rows share the same model, item list and MutableState
 * holders. After the last section, build$default is called on the scope.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupedListContent implements Function1<Object, Object> {
    /**
     * Maps a section title to its rows; the iteration order of this map decides the order in which
     * sections are added to the scope.
     */
    public final Map sections;
    public final ViewModel model;
    public final List items;
    public final MutableState targetState;
    public final MutableState textState;
    public final MutableState priorityState;
    public final MutableState taskState;
    public final MutableState sheetState;
    public final MutableState settingsState;
    public final MutableState extraState;

    public GroupedListContent(Map map, ViewModel model, List items, MutableState targetState, MutableState textState, MutableState priorityState, MutableState taskState, MutableState sheetState, MutableState settingsState, MutableState extraState) {
        this.sections = map;
        this.model = model;
        this.items = items;
        this.targetState = targetState;
        this.textState = textState;
        this.priorityState = priorityState;
        this.taskState = taskState;
        this.sheetState = sheetState;
        this.settingsState = settingsState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // getClass() serves only as a null check, so a null scope throws here before anything is
        // added.
        lazyListScope.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) this.sections.entrySet()) {
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            // Map keys are unique, so each section gets a distinct header key.
            String headerKey = "header_" + str;
            ComposableSlot header = new ComposableSlot(1560186589, true, new HeaderLambda(str, (byte) 1));
            IntervalList intervals = lazyListScope.intervals;
            IndexList headerIndexes = lazyListScope.headerIndexes;
            // The index list is created on the first section that needs it and reused by every
            // later section.
            if (headerIndexes == null) {
                headerIndexes = new IndexList();
                lazyListScope.headerIndexes = headerIndexes;
            }
            // Remember the position of this section header.
            headerIndexes.add(intervals.size);
            // This is read before item() is called, so it is the interval count just before this
            // header is added; the same value goes to HeaderItemContent.
            int headerIndex = intervals.size;
            HeaderItemContent headerItemContent = new HeaderItemContent(header, headerIndex, (byte) 0);
            lazyListScope.item(headerKey, new ComposableSlot(-1588696110, true, headerItemContent));
            EmptyLambda emptyLambda = new EmptyLambda((byte) 20);
            // An empty section still gets its header and an items call with a count of zero.
            int size = list.size();
            ItemKeyLambda itemKeyLambda = new ItemKeyLambda(emptyLambda, list, (byte) 9);
            ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, (byte) 5);
            ItemContent itemContent = new ItemContent(list, this.model, this.items, this.targetState, this.textState, this.priorityState, this.taskState, this.sheetState, this.settingsState, this.extraState);
            lazyListScope.items(size, itemKeyLambda, contentTypeLambda, new ComposableSlot(802480018, true, itemContent));
        }
        LazyListScope.build$default(lazyListScope, null, Launcher.defaultContext, 3);
        return Unit.INSTANCE;
    }
}
