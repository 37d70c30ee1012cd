/*
 * Keeps five arguments so that invoking it builds a FetchAction from them, with null last, and
 * passes it to runInScope.
 */
package unnamed

internal class CoroutineCallWrapper(
    private val firstArg: Any,
    private val secondArg: Any,
    private val source: ItemSource,
    private val target: CompositeItem,
    private val scale: Float,
) {

    suspend operator fun invoke() {
        runInScope(FetchAction(firstArg, secondArg, source, target, scale, null))
    }
}
