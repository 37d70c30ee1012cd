// Stand-in for androidx.glance.action: Action, ActionParameters (typed keys), actionParametersOf and
// GlanceModifier.clickable. A click on a widget runs its action at once (GlanceWidgets.perform), where Glance
// would send a broadcast to the app.
package androidx.glance.action

import androidx.glance.GlanceModifier

interface Action

class ActionParameters internal constructor(private val values: Map<Key<*>, Any>) {
    data class Key<T : Any>(val name: String) {
        infix fun to(value: T): Pair<T> = Pair(this, value)
    }

    class Pair<T : Any>(val key: Key<T>, val value: T)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: Key<T>): T? = values[key] as T?
}

fun actionParametersOf(vararg pairs: ActionParameters.Pair<out Any>): ActionParameters =
    ActionParameters(pairs.associate { it.key to it.value })

/** A click runs a kotlin lambda (GlanceModifier.clickable(block)). */
class LambdaAction(val block: () -> Unit) : Action

/** The click element; when a modifier holds several, the last one is used, as in Glance. */
class ActionModifier(val action: Action) : GlanceModifier.Element

fun GlanceModifier.clickable(onClick: Action): GlanceModifier = then(ActionModifier(onClick))

fun GlanceModifier.clickable(block: () -> Unit): GlanceModifier = then(ActionModifier(LambdaAction(block)))
