package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectTransform(self: BottomSheetContent, second: (Any?, Any?) -> Any?, third: Int) {
    val selfId = ValueRef()
    // Each call gets a fresh ValueRef, so collections never share it.
    observe(self).collect(WidgetUpdateCoroutine(selfId, this, second, third))
}
