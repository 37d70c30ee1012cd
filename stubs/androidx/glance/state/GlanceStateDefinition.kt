// Stand-in for androidx.glance.state: a widget's state is a real DataStore Preferences object, kept per
// widget id by GlanceWidgets (stubs/unnamed/GlanceWidgets.kt) instead of in a file per widget.
package androidx.glance.state

import androidx.datastore.preferences.core.Preferences

interface GlanceStateDefinition<T>

object PreferencesGlanceStateDefinition : GlanceStateDefinition<Preferences>
