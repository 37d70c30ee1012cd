// Stand-ins for Compose foundation's lazy layouts: ButtonComposable.itemList = LazyColumn,
// LazyGrid.verticalGrid = LazyVerticalGrid(GridCells.Fixed(columns)), LazyListScope = the scope their
// content fills (LazyListScope / LazyGridScope). Every item is composed, as a list or grid node.
package unnamed

class LazyListScope {
    private class Interval(val count: Int, val key: Function1<Int, Any>?, val itemContent: Function4<Any?, Any?, Any?, Any?, Any?>)

    private val intervals = ArrayList<Interval>()

    fun items(count: Int, key: Function1<Int, Any>?, contentType: Function1<Int, Any?>?,
        itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) {
        intervals.add(Interval(count, key, itemContent))
    }

    // Each item runs in a group keyed by its key, so what it remembers follows the key.
    internal fun compose(composer: Composer) {
        for (interval in intervals) {
            for (index in 0 until interval.count) {
                composer.startReplaceGroup((interval.key?.invoke(index) ?: index).hashCode())
                interval.itemContent.invoke(this, index, composer, 0)
                composer.end(false)
            }
        }
    }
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
