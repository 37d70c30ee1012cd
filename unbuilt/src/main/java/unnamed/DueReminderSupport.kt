/*
 * Due-task reminders combined with text-field container styling and a set of shared constant
 * instances. The reminder path starts in rescheduleReminder, which arms a one-shot alarm through
 * scheduleDailyAlarm. It continues in notifyDueTasks, which reads settings and the stored folder
 * URI, loads and sorts tasks through loadDueTasks, and builds one notification whose wording comes
 * from dueDateText. A separate preferences file keeps the last day and task signature, so repeated
 * runs on one day with unchanged tasks post nothing. Container and DecorationBox draw a text
 * field's indicator and background using colours that defaultTextFieldColors caches on the colour
 * scheme.
 */
// The reminder code (isNotificationsAllowed, dueDateText, loadDueTasks, scheduleDailyAlarm,
// notifyDueTasks, rescheduleReminder) moved to src/main/java/unnamed/DueReminderSupport.kt; what
// stays here is the library code merged into this class, which no job reaches.
package unnamed

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.work.WorkerParameters
import com.valnonex.todosian.MainActivity
import com.valnonex.todosian.R
import com.valnonex.todosian.notifications.DueReminderReceiver
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * One class implements several small interfaces, and the companion keeps one shared instance per
 * variant number. The only variant-specific behaviour shown is in toString; every variant shares
 * the same equality, density, layout direction and clearing behaviour.
 */
class DueReminderSupport(
    @JvmField val variant: Int,
) : DrawCacheParams, ContentEquality, ItemEquality, MutationPolicy, ClearStrategy {

    companion object {
        /**
         * On each axis a bias of -1 is the start or top edge, 0 is the centre and 1 is the end or
         * bottom edge, so TopStart is (-1, -1) and BottomEnd is (1, 1).
         */
        @JvmField val TopStart = BiasAlignment(-1.0f, -1.0f)
        @JvmField val TopCenter = BiasAlignment(0.0f, -1.0f)
        @JvmField val TopEnd = BiasAlignment(1.0f, -1.0f)
        @JvmField val CenterStart = BiasAlignment(-1.0f, 0.0f)
        @JvmField val Center = BiasAlignment(0.0f, 0.0f)
        @JvmField val CenterEnd = BiasAlignment(1.0f, 0.0f)
        @JvmField val BottomStart = BiasAlignment(-1.0f, 1.0f)
        @JvmField val BottomCenter = BiasAlignment(0.0f, 1.0f)
        @JvmField val BottomEnd = BiasAlignment(1.0f, 1.0f)
        @JvmField val Top = BiasAlignmentVertical(-1.0f)
        @JvmField val CenterVertically = BiasAlignmentVertical(0.0f)
        @JvmField val Bottom = BiasAlignmentVertical(1.0f)
        @JvmField val Start = BiasAlignmentHorizontal(-1.0f)
        @JvmField val CenterHorizontally = BiasAlignmentHorizontal(0.0f)
        @JvmField val End = BiasAlignmentHorizontal(1.0f)
        @JvmField val SupportDefault = RuntimeSupport(4)
        @JvmField val ModeOne = ModeSelector(1)
        @JvmField val ModeTwo = ModeSelector(2)
        /**
         * Shared instances that differ only in their variant number, so callers compare or pass
         * them without allocating.
         */
        @JvmField val Variant5 = DueReminderSupport(5)
        @JvmField val Variant6 = DueReminderSupport(6)
        @JvmField val Variant7 = DueReminderSupport(7)
        @JvmField val Variant8 = DueReminderSupport(8)
        @JvmField val Variant9 = DueReminderSupport(9)
        @JvmField val Variant10 = DueReminderSupport(10)
        @JvmField val Variant11 = DueReminderSupport(11)
        @JvmField val Variant12 = DueReminderSupport(12)
        @JvmField val Variant13 = DueReminderSupport(13)
        @JvmField val Variant14 = DueReminderSupport(14)
        @JvmField val Variant15 = DueReminderSupport(15)
        @JvmField val LayoutDirectionDefault: LayoutDirection = LayoutDirection.Ltr
        @JvmField val DefaultDensity = DensityImpl(1.0f, 1.0f)
        @JvmField val Variant16 = DueReminderSupport(16)
        @JvmField val Variant17 = DueReminderSupport(17)
        /**
         * All four edges are NaN, which marks every side as unset rather than zero.
         */
        @JvmField val UnspecifiedEdges = EdgeValues(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        @JvmField val Variant19 = DueReminderSupport(19)
        @JvmField val Variant20 = DueReminderSupport(20)
        @JvmField val Variant21 = DueReminderSupport(21)
        @JvmField val Variant22 = DueReminderSupport(22)
        @JvmField val Variant23 = DueReminderSupport(23)
        @JvmField val Variant24 = DueReminderSupport(24)
        /**
         * Variant 25 is the only one whose toString reports NeverEqualPolicy. Its equality
         * methods, like those of every variant, always return false.
         */
        @JvmField val NeverEqual = DueReminderSupport(25)
        @JvmField val Variant26 = DueReminderSupport(26)
        @JvmField val Variant27 = DueReminderSupport(27)
        @JvmField val Variant28 = DueReminderSupport(28)
        @JvmField val Variant29 = DueReminderSupport(29)

        /**
         * Adds a child-data element carrying the alignment to the end of the modifier chain. Any
         * modifiers already in the chain keep their order.
         */
        @JvmStatic
        fun align(
            modifier: Modifier,
            alignment: BiasAlignment,
        ): Modifier {
            return modifier.then(BoxChildDataElement(alignment, false))
        }


        // Cached default text field colours of the current colour scheme, rebuilt when the selection colours change.
        @JvmStatic
        fun defaultTextFieldColors(composer: Composer): TextFieldColors {
            // The cached colours live on the colour scheme object, so each scheme keeps its own
            // cache and a new scheme starts with none.
            val colorScheme = composer.consume(ColorSchemeSupport.LocalColorScheme) as ColorScheme
            val cached = colorScheme.defaultTextFieldColorsCached
            var colors: TextFieldColors?
            if (cached == null) {
                // Every branch opens and closes a replace group with its own key, so the slot
                // table stays consistent whichever path runs.
                composer.startReplaceGroup(390452338)
                composer.end(false)
                colors = null
            } else {
                colors = cached
                composer.startReplaceGroup(390452339)
                val selectionColors = composer.consume(TextSelectionLocals.LocalTextSelectionColors) as TextSelectionColors?
                if (cached.textSelectionColors != selectionColors) {
                    // This copy is identical to the cached set except for the selection colours.
                    colors = TextFieldColors(
                        cached.focusedTextColor, cached.unfocusedTextColor, cached.disabledTextColor, cached.errorTextColor,
                        cached.focusedContainerColor, cached.unfocusedContainerColor, cached.disabledContainerColor,
                        cached.errorContainerColor, cached.cursorColor, cached.errorCursorColor,
                        selectionColors ?: cached.textSelectionColors,
                        cached.focusedIndicatorColor, cached.unfocusedIndicatorColor, cached.disabledIndicatorColor,
                        cached.errorIndicatorColor, cached.focusedLeadingIconColor, cached.unfocusedLeadingIconColor,
                        cached.disabledLeadingIconColor, cached.errorLeadingIconColor, cached.focusedTrailingIconColor,
                        cached.unfocusedTrailingIconColor, cached.disabledTrailingIconColor, cached.errorTrailingIconColor,
                        cached.focusedLabelColor, cached.unfocusedLabelColor, cached.disabledLabelColor, cached.errorLabelColor,
                        cached.focusedPlaceholderColor, cached.unfocusedPlaceholderColor, cached.disabledPlaceholderColor,
                        cached.errorPlaceholderColor, cached.focusedSupportingTextColor, cached.unfocusedSupportingTextColor,
                        cached.disabledSupportingTextColor, cached.errorSupportingTextColor, cached.focusedPrefixColor,
                        cached.unfocusedPrefixColor, cached.disabledPrefixColor, cached.errorPrefixColor,
                        cached.focusedSuffixColor, cached.unfocusedSuffixColor, cached.disabledSuffixColor,
                        cached.errorSuffixColor,
                    )
                    // The copy replaces the cache, so later calls with the same selection colours
                    // reuse it without copying again.
                    colorScheme.defaultTextFieldColorsCached = colors
                }
                composer.end(false)
            }
            // Colours are still null only when no cache existed, so the first call for a scheme
            // builds the full set from tokens.
            if (colors == null) {
                composer.startReplaceGroup(-1788321191)
                val disabledInput = TextFieldTokens.DisabledInputColor
                val placeholder = TextFieldTokens.InputPlaceholderColor
                val prefix = TextFieldTokens.InputPrefixColor
                val suffix = TextFieldTokens.InputSuffixColor
                val transparent = Color.Transparent
                // Containers are transparent. Most disabled colours are the token colour at 0.38
                // alpha, and the disabled indicator uses 0.12 alpha. Placeholders reuse one token
                // for the focused, unfocused and error states.
                val created = TextFieldColors(
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusInputColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.InputColor),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, disabledInput)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorInputColor),
                    transparent, transparent, transparent, transparent,
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.CaretColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorFocusCaretColor),
                    composer.consume(TextSelectionLocals.LocalTextSelectionColors) as TextSelectionColors?,
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusActiveIndicatorColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ActiveIndicatorColor),
                    Color.copyWithAlpha(0.12f, ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.DisabledActiveIndicatorColor)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorActiveIndicatorColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusLeadingIconColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.LeadingIconColor),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.DisabledLeadingIconColor)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorLeadingIconColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusTrailingIconColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.TrailingIconColor),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.DisabledTrailingIconColor)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorTrailingIconColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusLabelColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.LabelColor),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.DisabledLabelColor)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorLabelColor),
                    ColorSchemeSupport.fromToken(colorScheme, placeholder),
                    ColorSchemeSupport.fromToken(colorScheme, placeholder),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, disabledInput)),
                    ColorSchemeSupport.fromToken(colorScheme, placeholder),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.FocusSupportingColor),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.SupportingColor),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.DisabledSupportingColor)),
                    ColorSchemeSupport.fromToken(colorScheme, TextFieldTokens.ErrorSupportingColor),
                    ColorSchemeSupport.fromToken(colorScheme, prefix),
                    ColorSchemeSupport.fromToken(colorScheme, prefix),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, prefix)),
                    ColorSchemeSupport.fromToken(colorScheme, prefix),
                    ColorSchemeSupport.fromToken(colorScheme, suffix),
                    ColorSchemeSupport.fromToken(colorScheme, suffix),
                    Color.copyWithAlpha(0.38f, ColorSchemeSupport.fromToken(colorScheme, suffix)),
                    ColorSchemeSupport.fromToken(colorScheme, suffix),
                )
                // The new set is stored before returning, so the next call takes the cached path.
                colorScheme.defaultTextFieldColorsCached = created
                composer.end(false)
                return created
            }
            // This empty group keeps the group structure the same when the cached colours are
            // returned.
            composer.startReplaceGroup(-1788515437)
            composer.end(false)
            return colors
        }

    }

    /**
     * Draws a text field's background and indicator border, choosing and animating colour and
     * thickness from the enabled, error and focus states. The change bits from the caller decide
     * whether the body reruns, and the restart block re-invokes it with the resolved values.
     */
    fun Container(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        modifier: Modifier,
        colors: TextFieldColors,
        shape: Shape,
        focusedIndicatorThickness: Float,
        unfocusedIndicatorThickness: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var focusedThickness = focusedIndicatorThickness
        var unfocusedThickness = unfocusedIndicatorThickness
        composer.startRestartGroup(1035477640)
        // Each argument adds one bit of a pair to the dirty mask: the higher bit if the composer
        // saw a change, the lower bit if not. Bits the caller already supplied in changed are
        // kept.
        var dirty = (if (composer.changedBoolean(enabled)) 4 else 2) or changed or
            (if (composer.changedBoolean(isError)) 32 else 16) or
            (if (composer.changed(interactionSource)) 256 else 128)
        // Bits 8, 0x40 and 0x80 of defaults mark the modifier, focused thickness and unfocused
        // thickness as omitted, so defaults apply.
        val modifierDefault = defaults and 8
        var currentModifier: Modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
            currentModifier = modifier
        } else if ((changed and 0xc00) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
        } else {
            currentModifier = modifier
        }
        var dirty2 = dirty or (if (composer.changed(colors)) 16384 else 8192) or
            (if (composer.changed(shape)) 131072 else 65536)
        if ((0x180000 and changed) == 0) {
            val flag: Int
            if ((defaults and 0x40) == 0 && composer.changedFloat(focusedThickness)) {
                flag = 1048576
            } else {
                flag = 524288
            }
            dirty2 = dirty2 or flag
        }
        if ((0xc00000 and changed) == 0) {
            val flag: Int
            if ((defaults and 0x80) == 0 && composer.changedFloat(unfocusedThickness)) {
                flag = 8388608
            } else {
                flag = 4194304
            }
            dirty2 = dirty2 or flag
        }
        // The body runs unless the composer reports it may skip given the collected change bits;
        // when it skips, the else branch skips to the group end.
        if (composer.shouldExecute(dirty2 and 1, (0x2492493 and dirty2) != 38347922)) {
            composer.startDefaults()
            // On a restart with valid defaults, the previously resolved values are kept. Only the
            // change bits of defaulted thicknesses are cleared.
            if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 0x40) != 0) {
                    dirty2 = dirty2 and 0x380000.inv()
                }
                dirty2 = if ((defaults and 0x80) != 0) dirty2 and 0xfe3fffff.toInt() else dirty2
            } else {
                // Omitted arguments resolve to an empty modifier, a focused thickness of 2 and an
                // unfocused thickness of 1.
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                if ((defaults and 0x40) != 0) {
                    dirty2 = dirty2 and 0x380000.inv()
                    focusedThickness = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    dirty2 = dirty2 and 0xfe3fffff.toInt()
                    unfocusedThickness = 1.0f
                }
            }
            composer.endDefaults()
            // The focus flag is collected from the interaction source as state, so a focus change
            // recomposes this function.
            val isFocused = InteractionStates.collectIsFocusedAsState(interactionSource, composer, (dirty2 shr 6) and 0xe).value as Boolean
            val indicatorColor: Long
            // Priority runs disabled, then error, then focused, then unfocused. For example, a
            // field that is both in error and focused uses the error colour.
            if (!enabled) {
                indicatorColor = colors.disabledIndicatorColor
            } else if (isError) {
                indicatorColor = colors.errorIndicatorColor
            } else if (isFocused) {
                indicatorColor = colors.focusedIndicatorColor
            } else {
                indicatorColor = colors.unfocusedIndicatorColor
            }
            val effects = MotionKey.FastEffects
            val colorSpec = MotionSchemes.specFor(effects, composer)
            val animatedColor: State
            // Enabled fields animate colour changes. Disabled fields take the new colour
            // immediately through an updated state, with no animation.
            if (enabled) {
                composer.startReplaceGroup(-1674507999)
                animatedColor = ColorAnimations.animateColorAsState(indicatorColor, colorSpec, null, composer, 0, 12)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1674427244)
                animatedColor = StateSupport.rememberUpdatedState(Color(indicatorColor), composer)
                composer.end(false)
            }
            val spatialSpec = MotionSchemes.specFor(MotionKey.FastSpatial, composer)
            val animatedThickness: State
            // Thickness animates between the focused and unfocused values only while enabled. A
            // disabled field always uses the unfocused thickness.
            if (enabled) {
                composer.startReplaceGroup(-1674245832)
                animatedThickness = DpAnimations.animateDpAsState(if (isFocused) focusedThickness else unfocusedThickness, spatialSpec, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1674063769)
                animatedThickness = StateSupport.rememberUpdatedState(Dp(unfocusedThickness), composer)
                composer.end(false)
            }
            val thickness = (animatedThickness.value as Dp).value
            val lineColor = (animatedColor.value as Color).value
            // Width and solid brush are bundled into one remembered state, so the border element
            // receives both as a pair.
            val stroke = StateSupport.rememberUpdatedState(IndicatorStroke(thickness, SolidColorBrush(lineColor)), composer)
            // The background colour follows the same priority as the indicator colour, but it
            // always animates, even when disabled.
            val containerColor = ColorAnimations.animateColorAsState(
                if (!enabled) colors.disabledContainerColor else if (isError) colors.errorContainerColor else if (isFocused) colors.focusedContainerColor else colors.unfocusedContainerColor,
                MotionSchemes.specFor(effects, composer),
                null,
                composer,
                0,
                12,
            )
            val strokeValue = stroke.value as IndicatorStroke
            val width = strokeValue.width
            val brush = strokeValue.brush
            val bordered = currentModifier.then(IndicatorBorderElement(width, brush, shape))
            // A property reference to the animated state's value is handed to the draw lambda, so
            // the current colour is read when drawing runs rather than captured once.
            val colorReference = StatePropertyReference(0, 3, State::class.java, containerColor, "value", "getValue()Ljava/lang/Object;")
            val colorProducer = ColorProducerAdapter(colorReference)
            // The border is applied before the background is drawn behind it, and both are clipped
            // to the same shape.
            BoxLayouts.Box(DrawModifiers.drawBehind(bordered, DrawLambda(13, shape, colorProducer)), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        // The restart block stores the resolved modifier and thicknesses, so a restart does not
        // resolve the defaults again.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ContainerRestart(this, enabled, isError, interactionSource, currentModifier, colors, shape, focusedThickness, unfocusedThickness, changed, defaults)
        }
    }

    /**
     * Always the fixed density instance, with density and font scale both 1.
     */
    override fun getDensity(): Density {
        return DefaultDensity
    }

    /**
     * Never reports equality, so any two values count as changed.
     */
    override fun areContentsEqual(first: Any?, second: Any?): Boolean {
        return false
    }

    override fun getUnspecifiedSize(): Long {
        return 9205357640488583168L
    }

    /**
     * Delegates clearing entirely to the holder.
     */
    override fun clearContents(holder: ClearableHolder) {
        holder.clear()
    }

    /**
     * Supplies a text field decoration box with a text built from the raw value, default padding,
     * an optional placeholder and the given container. It forwards its change bits so the inner
     * call can skip when nothing changed.
     */
    fun DecorationBox(
        value: String,
        innerTextField: ComposableContent,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: InteractionSource,
        isError: Boolean,
        placeholder: ComposableContent?,
        colors: TextFieldColors,
        contentPadding: PaddingValues,
        container: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1732281618)
        var dirty: Int
        // A pair of change bits is computed for a parameter only if the caller has not already
        // supplied it in changed.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(value)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(innerTextField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedBoolean(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(visualTransformation)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedBoolean(isError)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(placeholder)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            // These slots are filled by passing null, so they always record the same result for a
            // null instance.
            dirty = dirty or (if (composer.changedInstance(null)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(null)) 536870912 else 268435456)
        }
        // A second mask covers the parameters beyond the first mask's capacity, with some
        // positions fixed as constants.
        val dirty1 = 0xd80000 or (if (composer.changedInstance(null)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or
            (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(null)) 2048 else 1024) or
            (if (composer.changed(colors)) 16384 else 8192) or 0x10000
        val padding: PaddingValues
        // The body runs unless both masks match the unchanged pattern and the composer allows
        // skipping.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490)) {
            composer.startDefaults()
            val dirtyDefaults: Int
            // A restart with valid defaults keeps the caller's padding. Otherwise padding resolves
            // to 16 on every side.
            if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd()
                dirtyDefaults = dirty1 and 0x70000.inv()
                padding = contentPadding
            } else {
                padding = PaddingValuesImpl(16.0f, 16.0f, 16.0f, 16.0f)
                dirtyDefaults = dirty1 and 0x70000.inv()
            }
            composer.endDefaults()
            // The cached text is rebuilt only when the value or the visual transformation reported
            // a change, or when nothing has been remembered yet.
            val invalid = ((dirty and 0xe000) == 16384) or ((dirty and 0xe) == 4)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === EmptyMarker.INSTANCE) {
                val annotated = AnnotatedString(value)
                remembered = TransformedText(annotated, OffsetMapping.Identity)
                composer.updateRememberedValue(remembered)
            }
            // The cached result pairs the raw value with an identity offset mapping. Only its
            // plain text is passed on.
            val transformedText = (remembered as TransformedText).text.text
            val transformation = PlainTransformation()
            val placeholderContent: ComposableLambda?
            if (placeholder == null) {
                // A missing placeholder passes null. A present one is wrapped in a remembered
                // composable lambda, so the wrapper survives recomposition.
                composer.startReplaceGroup(1927058812)
                composer.end(false)
                placeholderContent = null
            } else {
                composer.startReplaceGroup(1927058813)
                placeholderContent = ComposableLambdas.rememberComposableLambda(-1459717586, ContentLambda(1, placeholder), composer)
                composer.end(false)
            }
            // The shifted copies move each parameter's change bits to the position that parameter
            // has in the inner call.
            val shifted = dirty shr 9
            val shiftedDefaults = dirtyDefaults shl 21
            // Leading the inner call with the transformed text, and passing padding and container
            // through, keeps the inner call's skip logic tied to this function's inputs.
            TextFieldDecoration.DecorationBox(
                transformedText, innerTextField, transformation, placeholderContent, singleLine, enabled, isError,
                interactionSource, padding, colors, container, composer,
                ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
                    (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or (shiftedDefaults and 0x70000000),
                (shifted and 0x1c00) or (((dirtyDefaults shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380)) or
                    ((dirty shr 3) and 0xe000) or ((dirtyDefaults shl 6) and 0x380000) or 0xc00000,
            )
        } else {
            composer.skipToGroupEnd()
            padding = contentPadding
        }
        // The restart block re-invokes this function with the resolved padding and the original
        // changed bits.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = DecorationBoxRestart(this, value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, isError, placeholder, colors, padding, container, changed)
        }
    }

    /**
     * Always left-to-right, regardless of locale.
     */
    override fun getLayoutDirection(): LayoutDirection {
        return LayoutDirectionDefault
    }

    /**
     * Like areContentsEqual, this never reports two items as equal.
     */
    override fun areItemsEqual(first: Any?, second: Any?): Boolean {
        return false
    }

    // NotificationCompat.Builder(context, "todosian_due_reminders")...build() as it was inlined
    // into notifyDueTasks (androidx.core library code); notifyDueTasks now calls NotificationCompat.
    fun buildDueNotification(notifyContext: Context, title: String, titleText: CharSequence, body: String, bodyText: CharSequence, contentIntent: PendingIntent): Boolean? {
            val builderState = NotificationBuilder()
            val pendingActions = ArrayList<Any?>()
            builderState.actions = ArrayList()
            val invisibleActions = ArrayList<Any?>()
            val notification = Notification()
            notification.`when` = System.currentTimeMillis()
            notification.audioStreamType = -1
            val people = ArrayList<String>()
            builderState.allowSystemGeneratedContextualActions = true
            notification.icon = R.drawable.ic_notification
            // The title, content text and big text are each cut to 5120 characters. For example, a
            // 6000-character body keeps its first 5120.
            builderState.contentTitle = if (title.length > 5120) title.subSequence(0, 5120) else titleText
            builderState.contentText = if (body.length > 5120) body.subSequence(0, 5120) else bodyText
            val style = BigTextStyleHolder()
            style.bigText = if (body.length > 5120) body.subSequence(0, 5120) else bodyText
            builderState.setStyle(style)
            builderState.contentIntent = contentIntent
            // This bit is read back by setAutoCancel below, so tapping the notification dismisses
            // it.
            notification.flags = notification.flags or 0x10
            val extrasBundle = Bundle()
            // The builder uses the reminders channel created above, so the notification's
            // importance comes from that channel.
            val builder = Notification.Builder(notifyContext, "todosian_due_reminders")
            builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
                .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
                .setContentTitle(builderState.contentTitle).setContentText(builderState.contentText).setContentInfo(null)
                .setContentIntent(builderState.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags and 0x80) != 0).setNumber(0)
                .setProgress(0, 0, false)
            builder.setLargeIcon(null as Icon?)
            builder.setSubText(null).setUsesChronometer(false).setPriority(0)
            val pendingIterator = pendingActions.iterator()
            if (pendingIterator.hasNext()) {
                pendingIterator.next()
                RuntimeSupport.fail()
                return null
            }
            val builderExtras = builderState.extras
            if (builderExtras != null) {
                extrasBundle.putAll(builderExtras)
            }
            builder.setShowWhen(true)
            builder.setLocalOnly(false)
            builder.setGroup(null)
            builder.setSortKey(null)
            builder.setGroupSummary(false)
            builder.setCategory(null)
            builder.setColor(0)
            builder.setVisibility(0)
            builder.setPublicVersion(null)
            builder.setSound(notification.sound, notification.audioAttributes)
            if (!people.isEmpty()) {
                val peopleCount = people.size
                var index = 0
                while (index < peopleCount) {
                    val person = people[index]
                    index++
                    builder.addPerson(person)
                }
            }
            if (invisibleActions.size > 0) {
                if (builderState.extras == null) {
                    builderState.extras = Bundle()
                }
                var carExtensions = builderState.extras!!.getBundle("android.car.EXTENSIONS")
                if (carExtensions == null) {
                    carExtensions = Bundle()
                }
                val carExtensionsCopy = Bundle(carExtensions)
                val invisibleBundle = Bundle()
                if (invisibleActions.size > 0) {
                    Integer.toString(0)
                    if (invisibleActions[0] == null) {
                        Bundle()
                        throw NullPointerException()
                    }
                    RuntimeSupport.fail()
                    return null
                }
                carExtensions.putBundle("invisible_actions", invisibleBundle)
                carExtensionsCopy.putBundle("invisible_actions", invisibleBundle)
                if (builderState.extras == null) {
                    builderState.extras = Bundle()
                }
                builderState.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
                extrasBundle.putBundle("android.car.EXTENSIONS", carExtensionsCopy)
            }
            builder.setExtras(builderState.extras)
            builder.setRemoteInputHistory(null)
            builder.setBadgeIconType(0)
            builder.setSettingsText(null)
            builder.setShortcutId(null)
            builder.setTimeoutAfter(0L)
            builder.setGroupAlertBehavior(0)
            // The channel id is never empty, so sound, defaults, lights and vibration are always
            // cleared on the builder, leaving alerting to the channel.
            if (!TextUtils.isEmpty("todosian_due_reminders")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
            val actionIterator = builderState.actions.iterator()
            if (actionIterator.hasNext()) {
                actionIterator.next()
                RuntimeSupport.fail()
                return null
            }
            builder.setAllowSystemGeneratedContextualActions(builderState.allowSystemGeneratedContextualActions)
            builder.setBubbleMetadata(null)
            if (Build.VERSION.SDK_INT >= 36) {
                NotificationApi36.configure(builder)
            }
            val appliedStyle = builderState.style
            if (appliedStyle != null) {
                // Applying the big-text style to the builder before build lets the full body show
                // when the notification is expanded.
                Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(appliedStyle.bigText as CharSequence?)
            }
            val built = builder.build()
            // After build, the compat template name is written into the extras whenever a style
            // was set.
            if (appliedStyle != null) {
                val extras: BaseBundle? = built.extras
                if (extras != null) {
                    extras.putString(
                        "androidx.core.app.extra.COMPAT_TEMPLATE",
                        "androidx.core.app.NotificationCompat\$BigTextStyle",
                    )
                }
            }
    }


    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Loads the named class, checks that it is a worker subclass, and constructs it through its
     * (Context, WorkerParameters) constructor. Lookup and construction failures are logged with
     * the class name and then rethrown unchanged.
     */
    fun createWorker(context: Context, workerClassName: String, parameters: WorkerParameters): WorkerInstance {
        val workerClass: Class<out WorkerInstance> = try {
            Class.forName(workerClassName).asSubclass(WorkerInstance::class.java)
        } catch (throwable: Throwable) {
            WorkLog.get().error(WorkerFactoryLogTag.TAG, "Invalid class: " + workerClassName, throwable)
            throw throwable
        }
        val worker: WorkerInstance = try {
            val instance: Any = workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, parameters)
            instance as WorkerInstance
        } catch (throwable: Throwable) {
            WorkLog.get().error(WorkerFactoryLogTag.TAG, "Could not instantiate " + workerClassName, throwable)
            throw throwable
        }
        // A worker that reports it has already been used is rejected, so each call must produce a
        // fresh instance.
        if (worker.used) {
            val message = "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" + workerClassName +
                ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            throw IllegalStateException(message)
        }
        return worker
    }


    /**
     * Only variant 25 has a custom name. Every other variant falls back to the default object
     * string.
     */
    override fun toString(): String {
        when (variant) {
            25 -> return "NeverEqualPolicy"
            else -> return super.toString()
        }
    }
}
