// Stand-ins for Compose foundation's lazy layouts: ButtonComposable.itemList = LazyColumn,
// LazyGrid.verticalGrid = LazyVerticalGrid(GridCells.Fixed(columns)), LazyListScope = the scope their
// content fills (LazyListScope / LazyGridScope). Every item is composed, as a list or grid node.
// The grouped note list (GroupedListContent) fills the scope as LazyListIntervalContent's inlined
// stickyHeader does: intervals (IntervalList, size = the items so far), headerIndexes (IndexList), item and
// item$default (build$default); ItemKeyLambda / ContentTypeLambda = items(list)'s key and content-type
// lambdas, HeaderItemContent = a sticky header's item content. Sticky headers scroll with the list here.
package unnamed

class LazyListScope {
    class Interval(val count: Int, val key: Function1<Int, Any>?, val itemContent: Function4<Any?, Any?, Any?, Any?, Any?>)

    @JvmField
    val intervals = IntervalList()

    @JvmField
    var headerIndexes: IndexList? = null

    fun items(count: Int, key: Function1<Int, Any>?, contentType: Function1<Int, Any?>?,
        itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) {
        intervals.add(Interval(count, key, itemContent))
    }

    /** One item; its content takes the item scope only. */
    fun item(key: Any?, content: Function3<Any?, Any?, Any?, Any?>) {
        intervals.add(Interval(1, key?.let { k -> { _: Int -> k } }, { scope, _, composer, changed -> content.invoke(scope, composer, changed) }))
    }

    // Each item runs in a group keyed by its key, so what it remembers follows the key.
    internal fun compose(composer: Composer) {
        for (interval in intervals.list) {
            for (index in 0 until interval.count) {
                composer.startReplaceGroup((interval.key?.invoke(index) ?: index).hashCode())
                interval.itemContent.invoke(this, index, composer, 0)
                composer.end(false)
            }
        }
    }

    companion object {
        /** item(key, content) with the content type left to its default. */
        @JvmStatic
        @JvmName("build\$default")
        fun buildDefault(scope: LazyListScope, key: Any?, content: Function3<Any?, Any?, Any?, Any?>, mask: Int) =
            scope.item(key, content)
    }
}

class IntervalList {
    @JvmField
    var size = 0

    internal val list = ArrayList<LazyListScope.Interval>()

    fun add(interval: LazyListScope.Interval) {
        list.add(interval)
        size += interval.count
    }
}

class IndexList {
    private val indexes = ArrayList<Int>()

    fun add(index: Int) {
        indexes.add(index)
    }
}

class ItemKeyLambda(val key: Function1<Any?, Any>, val list: List<*>, kind: Byte) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key.invoke(list[p1])
}

class ContentTypeLambda(list: List<*>, kind: Byte) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = null
}

/** A sticky header's item: its content, which takes the header's index too. */
class HeaderItemContent(val header: Function4<Any?, Any?, Any?, Any?, Any?>, val index: Int, kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = header.invoke(p1, index, p2, p3)
}

object ButtonComposable {
    @JvmStatic
    fun itemList(changed: Int, defaults: Int, state: Any?, contentPadding: Any?, arrangement: Any?, alignment: Any?,
        content: Function1<LazyListScope, Any?>, composer: Composer, flingBehavior: Any?, modifier: Any?,
        overscrollEffect: Any?, reverseLayout: Boolean) {
        val scope = LazyListScope()
        content.invoke(scope)
        composer.startNode(UiNode.LIST)
        scope.compose(composer)
        composer.end(true)
    }
}

object LazyGrid {
    @JvmStatic
    fun verticalGrid(columns: Int, modifier: Any?, content: Function1<LazyListScope, Any?>, composer: Composer, changed: Int) {
        val scope = LazyListScope()
        content.invoke(scope)
        composer.startNode(UiNode.GRID).columns = columns
        scope.compose(composer)
        composer.end(true)
    }
}
