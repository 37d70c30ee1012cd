// Stand-in for material3's colour scheme as the settings rows read it: AppLocals.LocalAppDimens =
// LocalColorScheme (a real runtime CompositionLocal; ComposeView provides the scheme at the root, as
// MaterialTheme would), AppDimens = ColorScheme, iconTint = the colour an accent icon is tinted with.
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

open class AppDimens(@JvmField val iconTint: Long)

object AppLocals {
    /** The light scheme's primary colour as the tint. */
    @JvmField
    val lightScheme: AppDimens = ou(0xFF6750A4L shl 32)

    @JvmField
    val LocalAppDimens: ProvidableCompositionLocal<AppDimens> = staticCompositionLocalOf { lightScheme }
}
