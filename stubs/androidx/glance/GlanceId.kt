// Stand-in for androidx.glance's GlanceId and
// GlanceModifier: a modifier is the list of its elements; the layouts in stubs/unnamed/GlanceWidgets.kt read
// them (only the click action has an effect here).
package androidx.glance

interface GlanceId

interface GlanceModifier {
    val elements: List<Element>
        get() = emptyList()

    infix fun then(other: GlanceModifier): GlanceModifier =
        if (other === GlanceModifier) this else CombinedModifier(elements + other.elements)

    interface Element : GlanceModifier {
        override val elements: List<Element>
            get() = listOf(this)
    }

    // The empty modifier.
    companion object : GlanceModifier {
        override fun then(other: GlanceModifier): GlanceModifier = other
    }
}

private class CombinedModifier(override val elements: List<GlanceModifier.Element>) : GlanceModifier
