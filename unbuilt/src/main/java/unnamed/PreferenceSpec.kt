/*
 * Holds one class whose `kind` number selects how it behaves, backing several policy interfaces at
 * once: equality, window sizing, centered arrangement, and serializing a preferences map to and
 * from a protobuf message. writeTo and readFrom are inverses: each entry's key name and runtime
 * type become a PreferenceValueProto case, and reading maps the case back to a typed PreferenceKey
 * entry. The class also has Compose helpers that draw a Drawable or an Icon, a byte-range copy, a
 * WorkSpec table migration, and a routine that refreshes every home-screen widget. The companion
 * object keeps shared instances so callers reuse one object per kind.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.util.Log
import android.view.WindowManager
import com.valnonex.todosian.ui.widget.TodosianWidgetReceiver
import java.io.FileInputStream
import java.util.Collections
import java.util.Objects

/**
 * Only areEqual, copyBytes, migrate and toString read `kind`; the other members behave the same
 * for every value.
 */
class PreferenceSpec(@JvmField val kind: Int) :
    DefaultValueProvider, EqualityPolicy, WindowSizeProvider, ArrangementPolicy, ArrangementAlignment, PreferenceSerializer, PreferenceMigration {

    /**
     * The no-argument form builds the instance with kind 23.
     */
    constructor() : this(23) {
        CapacityTable(16)
        TableDefaults.EMPTY_GROUP
        TableState()
    }

    override fun getDefaultFloat(): Float = 0f

    /**
     * Each entry becomes a PreferenceValueProto chosen by the value's runtime type, and a Set
     * becomes a StringSetProto nested inside it.
     */
    override fun writeTo(value: Any?, output: SerializerOutput) {
        val preferences = Collections.unmodifiableMap((value as PreferenceStore).preferenceMap)
        val builder = PreferenceMapProto.newBuilder()
        for ((key, prefValue) in preferences.entries) {
            val built = PreferenceValueProto.newBuilder()
                .also {
                    // copyOnWrite is called before every setter so the builder's instance can be
                    // changed before the setter writes to it.
                    when (prefValue) {
                        is Boolean -> { it.copyOnWrite(); PreferenceValueProto.setBooleanValue(it.instance as PreferenceValueProto, prefValue); }
                        is String -> { it.copyOnWrite(); PreferenceValueProto.setStringValue(it.instance as PreferenceValueProto, prefValue); }
                        is Int -> { it.copyOnWrite(); PreferenceValueProto.setIntegerValue(it.instance as PreferenceValueProto, prefValue); }
                        is Float -> { it.copyOnWrite(); PreferenceValueProto.setFloatValue(it.instance as PreferenceValueProto, prefValue); }
                        is Double -> { it.copyOnWrite(); PreferenceValueProto.setDoubleValue(it.instance as PreferenceValueProto, prefValue); }
                        is Long -> { it.copyOnWrite(); PreferenceValueProto.setLongValue(it.instance as PreferenceValueProto, prefValue); }
                        is Set<*> -> {
                            val strings = StringSetProto.newBuilder()
                            strings.copyOnWrite()
                            StringSetProto.addAllStrings(strings.instance as StringSetProto, prefValue)
                            it.copyOnWrite()
                            PreferenceValueProto.setStringSetValue(it.instance as PreferenceValueProto, strings)
                        }
                        else -> {
                            // If the reporter returns, this return leaves writeTo before the
                            // stream is created, so nothing reaches output for any entry.
                            ErrorReporter.throwIllegalState("PreferencesSerializer does not support type: ${prefValue.javaClass.name}")
                            return
                        }
                    }
                }.build() as PreferenceValueProto
            builder.copyOnWrite()
            // The proto map is keyed by PreferenceKey.name, so two keys sharing a name keep only
            // the entry written later.
            PreferenceMapProto.mutablePreferencesMap(builder.instance as PreferenceMapProto)[(key as PreferenceKey).name] = built
        }
        val proto = builder.build() as PreferenceMapProto
        val toWrite = proto.serializedSize()
        // The buffer is the message size capped at 4096: a 100-byte message gets 100 bytes, a
        // 10000-byte one gets 4096.
        val stream = CodedOutput(output, if (toWrite > 4096) 4096 else toWrite)
        proto.writeTo(stream)
        // Bytes still buffered after writeTo are pushed to output here, or the tail of the message
        // would stay in the buffer.
        if (stream.position > 0) stream.flushBuffer()
    }

    /**
     * Kind 3 compares identity; every other kind uses equals, so two distinct but equal strings
     * match unless kind is 3.
     */
    override fun areEqual(a: Any?, b: Any?): Boolean = when (kind) {
        3 -> a === b
        else -> a == b
    }

    /**
     * The size comes from the current window bounds plus the display density; requireNonNull fails
     * fast if the bounds are null.
     */
    override fun computeWindowSize(context: ContextWrapper, density: DensityInfo): WindowBounds {
        val manager = context.getSystemService(WindowManager::class.java)
        val metrics = context.resources.displayMetrics
        return WindowBounds(
            Objects.requireNonNull(manager.currentWindowMetrics.bounds),
            metrics.density,
        )
    }

    override fun createEmptyPreferences(): Any = PreferenceStore(true)

    /**
     * The last argument is true for any direction other than Ltr.
     */
    override fun arrangeLeftToRight(density: LayoutDensity, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDir, out: IntArray) =
        SuspendUtils.placeCenter(totalSize, sizes, out, layoutDirection != LayoutDir.Ltr)

    override fun getDefaultLong(f: Float): Long = 0L

    override fun getZeroFloat(): Float = 0f

    /**
     * A parse failure becomes CorruptPreferencesException with the original error as its cause.
     */
    override fun readFrom(stream: FileInputStream): Any? {
        val proto: PreferenceMapProto = try {
            PreferenceMapProto.parseFrom(stream)
        } catch (e: ProtoParseException) {
            throw CorruptPreferencesException("Unable to parse preferences proto.", e)
        }
        val builder = PreferenceStore(false)
        // Entries are added only while the new store is not frozen; otherwise the error is
        // reported and null is returned.
        if (!builder.frozen.get()) {
            val items = proto.preferencesMap()
            for ((rawKey, rawValue) in items.entries) {
                val key = rawKey as String
                val value = rawValue as PreferenceValueProto
                val valueCase = value.valueCase()
                // A zero value case goes straight to -1; any other case is turned into an index
                // and looked up in ValueCaseMappings.caseIndex.
                val caseType = if (valueCase == 0) -1 else ValueCaseMappings.caseIndex[CaseOrdinals.toIndex(valueCase)]
                when (caseType) {
                    -1 -> throw CorruptPreferencesException("Value case is null.", null)
                    // Cases -1 and 8 carry no usable value, so the whole read fails rather than
                    // skipping the entry.
                    8 -> throw CorruptPreferencesException("Value not set.", null)
                    7 -> builder.put(PreferenceKey(key), ListUtils.toSet(value.stringSet().strings()))
                    6 -> builder.put(PreferenceKey(key), value.stringValue())
                    5 -> builder.put(PreferenceKey(key), value.longValue())
                    2 -> builder.put(PreferenceKey(key), value.floatValue())
                    4 -> builder.put(PreferenceKey(key), value.integerValue())
                    1 -> builder.put(PreferenceKey(key), value.booleanValue())
                    3 -> builder.put(PreferenceKey(key), value.doubleValue())
                    else -> { ErrorReporter.noWhenBranchMatched(); return null }
                }
            }
            return builder.toPreferences()
        }
        ErrorReporter.throwIllegalState("Do mutate preferences once returned to DataStore.")
        return null
    }

    override fun getDefaultFloatPair(f: Float, f2: Float): Float = 0f

    /**
     * Vertical placement passes false as the last argument, whatever the layout direction.
     */
    override fun arrangeVertical(totalSize: Int, scope: ArrangeScope, sizes: IntArray, out: IntArray) =
        SuspendUtils.placeCenter(totalSize, sizes, out, false)

    /**
     * Draws the drawable through a remembered draw block; the block is rebuilt only when the
     * drawable changed or the slot is still EmptySentinel.VALUE, so recompositions with the same
     * drawable reuse it.
     */
    fun drawableContent(drawable: Drawable, rc: Composer, flags: Int) {
        rc.a0(257732500)
        val f = if (rc.h(drawable)) 4 else 2
        if (rc.O((flags or f) and 1, (flags or f) and 3 != 2)) {
            val modifier = ComposeUtilsKt.withAlignment(ModifierDefaults.empty, Alignments.preset)
            val changed = rc.h(drawable)
            var remembered = rc.L()
            if (changed || remembered === EmptySentinel.VALUE) {
                remembered = ClickCallback(11, drawable)
                rc.j0(remembered)
            }
            DrawBox.render(
                LaunchUtils.drawWith(
                    modifier,
                    remembered as DrawBlock
                ), rc, 0
            )
        } else {
            rc.R()
        }
        // Set in both branches so the composer can rerun this function with the same drawable and
        // flags.
        rc.r()?.updateBlock = RecomposeCallback(flags, 19, this, drawable)
    }

    /**
     * Loads the icon into a Drawable with the current Context and remembers it, reloading only
     * when the icon or context changes.
     */
    fun iconContent(icon: Icon, rc: Composer, flags: Int) {
        rc.a0(2116504409)
        val f = if (rc.h(icon)) 4 else 2
        if (!rc.O((flags or f) and 1, (flags or f) and 19 != 18)) {
            rc.R()
        } else {
            val context = rc.j(AndroidLocals.context) as Context
            val changed = rc.f(icon) or rc.f(context)
            var remembered = rc.L()
            if (changed || remembered === EmptySentinel.VALUE) {
                remembered = icon.loadDrawable(context)
                rc.j0(remembered)
            }
            // loadDrawable can give null; the null path draws nothing and registers its own
            // restart lambda before returning early.
            val drawable = remembered as Drawable?
            if (drawable != null) {
                drawableContent(drawable, rc, 48)
            } else {
                rc.r()?.updateBlock = ComposableLambda(this, icon, flags, 0)
                return
            }
        }
        rc.r()?.updateBlock = ComposableLambda(this, icon, flags, 1)
    }

    /**
     * Both branches return `end` bytes starting at `start`, treating end as a count: start 2, end
     * 3 gives bytes[2], [3], [4]. Past the source end, copyOfRange pads with zeros, while
     * arraycopy throws.
     */
    fun copyBytes(bytes: ByteArray, start: Int, end: Int): ByteArray = when (kind) {
        26, 27 -> java.util.Arrays.copyOfRange(bytes, start, start + end)
        else -> ByteArray(end).apply { System.arraycopy(bytes, start, this, 0, end) }
    }

    /**
     * Kind 24 sets period_count to 1 where both enqueue time and interval are non-zero, then
     * writes the current time as last_enqueue_time; every other kind turns a zero
     * last_enqueue_time into -1.
     */
    fun migrate(database: WorkDatabase) {
        if (kind == 24) {
            database.execSql("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
            val cursor = ContentValues(1).also { it.put("last_enqueue_time", System.currentTimeMillis()) }
            database.updateRows(cursor, arrayOf<Any>())
        } else {
            database.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
        }
    }

    suspend fun updateAllWidgets(context: Context) {
        runCatching {
            val glanceIds = WidgetIdManager(context).glanceIdsOf(HomeScreenWidget::class.java)
            for (glanceId in glanceIds) {
                // Any id that is not an AppWidgetHandle throws, which ends the loop and skips the
                // widgets after it.
                if (glanceId !is AppWidgetHandle) {
                    throw IllegalArgumentException("The glance ID is not the one of an App Widget")
                }
                WidgetStateStore.INSTANCE.updateState(
                    context,
                    StateDefinition.DEFAULT,
                    WidgetKeys.stateKey(glanceId.appWidgetId),
                    SuspendBlock(2, null, 2)
                )
                val widget = HomeScreenWidget()
                // ids from Int.MIN_VALUE up to -2 are not real app widget ids
                if (glanceId.appWidgetId in Int.MIN_VALUE until -1) {
                    throw IllegalArgumentException("Invalid Glance ID")
                }
                WidgetRenderer.update(widget, context, glanceId.appWidgetId)
            }

            val widgetManager = AppWidgetManager.getInstance(context)
            // These are all ids bound to the receiver, gathered after the per-widget loop
            // finishes.
            val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, TodosianWidgetReceiver::class.java))

            val intent = Intent(context, TodosianWidgetReceiver::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            }
            // The broadcast carries ACTION_APPWIDGET_UPDATE and the ids, so the receiver gets one
            // update covering them all.
            context.sendBroadcast(intent)
        }.exceptionOrNull()?.let { Log.e("WidgetUpdater", "Failed to update widgets", it) }
    }

    override fun getZeroFloatLong(f: Float, l: Long): Float = 0f

    override fun getZeroFloatTriple(f: Float, f2: Float, l: Long): Float = 0f

    /**
     * Only kinds 3, 8 and 22 have names; other kinds use the default object string.
     */
    override fun toString(): String = when (kind) {
        3 -> "ReferentialEqualityPolicy"
        8 -> "StructuralEqualityPolicy"
        22 -> "Arrangement#Center"
        else -> super.toString()
    }

    companion object {
        /**
         * Kinds 7 to 10, 13 to 15 and 17 also appear as SpecVariant instances, which are separate
         * objects of another type.
         */
        @JvmField val ZERO_POLICY = PreferenceSpec(0)
        @JvmField val ONE_POLICY = PreferenceSpec(1)
        @JvmField val TWO_POLICY = PreferenceSpec(2)
        @JvmField val THREE_POLICY = PreferenceSpec(3)
        @JvmField val FOUR_POLICY = PreferenceSpec(4)
        @JvmField val FIVE_POLICY = PreferenceSpec(5)
        @JvmField val SIX_POLICY = PreferenceSpec(6)
        @JvmField val SEVEN_POLICY = SpecVariant(7)
        @JvmField val EIGHT_POLICY = SpecVariant(8)
        @JvmField val NINE_POLICY = SpecVariant(9)
        @JvmField val TEN_POLICY = SpecVariant(10)
        /**
         * Kind 8 is structural because areEqual treats only kind 3 as identity, matching the name
         * toString gives it.
         */
        @JvmField val STRUCTURAL_EQUALITY_POLICY = PreferenceSpec(8)
        @JvmField val NINE_SPEC = PreferenceSpec(9)
        @JvmField val THIRTEEN_POLICY = SpecVariant(13)
        @JvmField val FOURTEEN_POLICY = SpecVariant(14)
        @JvmField val FIFTEEN_POLICY = SpecVariant(15)
        @JvmField val TWELVE_SPEC = PreferenceSpec(12)
        @JvmField val SEVENTEEN_POLICY = SpecVariant(17)
        @JvmField val FOURTEEN_SPEC = PreferenceSpec(14)
        @JvmField val lastUpdateTimestampKey = PreferenceKey("last_update_timestamp")
        @JvmField val FIFTEEN_SPEC = PreferenceSpec(15)
        @JvmField val emptyLoader = EmptyLoader()
    }
}
