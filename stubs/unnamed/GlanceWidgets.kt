// Stand-in for Glance's session machinery (SessionManager, AppWidgetSession, a DataStore file per widget) and
// its layouts (Box, Column, Row, Text, CheckBox, LazyColumn as GlanceUi.*). Per application it keeps each
// widget id's state (a real DataStore Preferences object) and session: the GlanceAppWidget that provided the
// content, the content, one Composer and the UiNode tree of the last pass. Content is composed through the
// Compose stand-in with LocalContext, LocalState (WidgetLocals.preferences), the widget's GlanceId and the
// default theme colours provided. A clickable node's onClick runs its action at once, blocking the caller,
// where Glance sends a broadcast: a callback runs its onAction, an activity action starts the activity.
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.ActionModifier
import androidx.glance.action.LambdaAction
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.RunCallbackAction
import androidx.glance.appwidget.action.StartActivityIntentAction
import java.util.WeakHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object GlanceWidgets {
    class Session(val appWidgetId: Int) {
        var content: ComposableLambdaHolder? = null
        val composer = Composer()
        var root: UiNode? = null
    }

    private class Host {
        val states = HashMap<Int, Preferences>()
        val sessions = HashMap<Int, Session>()
    }

    // provideGlance runs inside this element, so provideContent knows whose content it is given.
    private class SessionElement(val context: Context, val session: Session) : AbstractCoroutineContextElement(SessionElement) {
        companion object Key : CoroutineContext.Key<SessionElement>
    }

    /** The widget's GlanceId inside its content (LocalGlanceId). */
    @JvmField
    val localGlanceId = staticCompositionLocalOf<GlanceId?> { null }

    private val hosts = WeakHashMap<Context, Host>()

    private fun host(context: Context): Host = synchronized(hosts) { hosts.getOrPut(context.applicationContext) { Host() } }

    fun state(context: Context, appWidgetId: Int): Preferences {
        val host = host(context)
        return synchronized(host) { host.states[appWidgetId] ?: emptyPreferences() }
    }

    fun setState(context: Context, appWidgetId: Int, state: Preferences) {
        val host = host(context)
        synchronized(host) { host.states[appWidgetId] = state }
    }

    private fun session(context: Context, appWidgetId: Int): Session {
        val host = host(context)
        return synchronized(host) { host.sessions.getOrPut(appWidgetId) { Session(appWidgetId) } }
    }

    /** A running session is composed again; otherwise widget's provideGlance starts it. */
    suspend fun update(context: Context, appWidgetId: Int, widget: GlanceAppWidget) {
        val session = session(context, appWidgetId)
        if (synchronized(session) { session.content } != null) {
            compose(context, session)
        } else {
            withContext(SessionElement(context.applicationContext, session)) {
                widget.provideGlance(context, AppWidgetId(appWidgetId))
            }
        }
    }

    /** provideContent: keeps the content for the widget whose provideGlance runs and composes it. */
    suspend fun provideContent(content: ComposableLambdaHolder) {
        val element = coroutineContext[SessionElement] ?: error("provideContent outside provideGlance")
        synchronized(element.session) { element.session.content = content }
        compose(element.context, element.session)
    }

    private fun compose(context: Context, session: Session) {
        synchronized(session) {
            val composer = session.composer
            composer.provide(CompositionLocals.localContext, context)
            composer.provide(WidgetLocals.preferences, state(context, session.appWidgetId))
            composer.provide(localGlanceId, AppWidgetId(session.appWidgetId))
            composer.provide(CompositionLocals.localPalette, WidgetPalette.DEFAULT)
            session.root = composer.compose(session.content!!)
        }
    }

    /** What the widget showed after its last pass (its nodes under one column), or null before its first. */
    @JvmStatic
    fun content(context: Context, appWidgetId: Int): UiNode? {
        val session = session(context, appWidgetId)
        return synchronized(session) { session.root }
    }

    /** The onClick of a node whose modifier (or check box) has this action. */
    fun clickOf(action: Action?, composer: Composer): Function0<Unit>? {
        if (action == null) return null
        val context = composer.consume(CompositionLocals.localContext) as Context
        val glanceId = composer.consume(localGlanceId) as GlanceId
        return { perform(context, glanceId, action) }
    }

    fun clickOf(modifier: GlanceModifier, composer: Composer): Function0<Unit>? =
        clickOf(modifier.elements.filterIsInstance<ActionModifier>().lastOrNull()?.action, composer)

    fun perform(context: Context, glanceId: GlanceId, action: Action) {
        when (action) {
            is LambdaAction -> action.block()
            is StartActivityIntentAction -> context.startActivity(Intent(action.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            is RunCallbackAction -> runBlocking {
                action.callbackClass.getDeclaredConstructor().newInstance().onAction(context, glanceId, action.parameters)
            }
            else -> error("Unknown action $action")
        }
    }
}

/** Glance's layouts and texts (androidx.glance.layout Box/Column/Row, text.Text, appwidget CheckBox, lazy.LazyColumn). */
object GlanceUi {
    private fun node(kind: String, modifier: GlanceModifier, composer: Composer): UiNode {
        val node = composer.startNode(kind)
        node.onClick = GlanceWidgets.clickOf(modifier, composer)
        return node
    }

    fun Box(modifier: GlanceModifier, content: Function2<Any?, Any?, Any?>, composer: Composer) {
        node(UiNode.BOX, modifier, composer)
        content.invoke(composer, 0)
        composer.end(true)
    }

    fun Column(modifier: GlanceModifier, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer) {
        content.invoke(node(UiNode.COLUMN, modifier, composer), composer, 0)
        composer.end(true)
    }

    fun Row(modifier: GlanceModifier, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer) {
        content.invoke(node(UiNode.ROW, modifier, composer), composer, 0)
        composer.end(true)
    }

    fun Text(text: String, modifier: GlanceModifier, composer: Composer) {
        node(UiNode.TEXT, modifier, composer).text = text
        composer.end(true)
    }

    fun CheckBox(checked: Boolean, onCheckedChange: Action?, text: String, modifier: GlanceModifier, composer: Composer) {
        val node = node(UiNode.CHECKBOX, modifier, composer)
        node.checked = checked
        node.text = text
        node.onClick = GlanceWidgets.clickOf(onCheckedChange, composer)
        composer.end(true)
    }

    fun LazyColumn(modifier: GlanceModifier, content: Function1<LazyListScope, Any?>, composer: Composer) {
        val scope = LazyListScope()
        content.invoke(scope)
        node(UiNode.LIST, modifier, composer)
        scope.compose(composer)
        composer.end(true)
    }
}
