/*
 * Implements a two-argument callable whose branch is picked by `kind`, with `payload` cast per
 * branch. Kinds 0 and 1 return the text of a classification label or a remote action's title, read
 * inside a composer group. Kinds 3 and 5 compose a line of text or a list when the changed bits
 * allow and skip the group otherwise. Kinds 6, 7 and any other kind turn a packed size into a
 * `PackedOffset` through an aligner.
 */
package unnamed

import android.app.RemoteAction
import android.view.textclassifier.TextClassification

class WidgetComposer(val payload: Any?, val kind: Byte) : Lambda2 {

    /**
     * `flags` is ignored; this constructor always yields kind 2.
     */
    constructor(content: ContentSlot, flags: Int) : this(content, 2.toByte())

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> {
                val classification = payload as TextClassification
                val composer = p1 as UiComposer
                composer.startGroup(950061013)
                val label: CharSequence? = classification.label
                // A null label becomes the string "null" through `toString`, not an empty string.
                val text = label.toString()
                composer.endGroup(false)
                return text
            }
            1 -> {
                val action = payload as RemoteAction
                val composer = p1 as UiComposer
                composer.startGroup(-1376593684)
                val text = action.title.toString()
                composer.endGroup(false)
                return text
            }
            // 2 and 4 (the widgets' content) are in src/main/java/unnamed/WidgetComposer.kt.
            3 -> {
                val item = payload as TextItem
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // Composition runs only when `shouldExecute` accepts the lowest changed bit and
                // whether the two low bits differ from 2. Otherwise the group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The text is styled with the body style of the typography taken from the
                    // `ThemeKey.local` theme holder.
                    TextComposable.render(item.text, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, (composer.consume(ThemeKey.local) as ThemeHolder).typography.bodyStyle, composer, 0, 24960, 110590)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            5 -> {
                val selection = payload as WidgetSelection
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LazyList.content(ListDefaults.pick(selection, WidgetSelection.DEFAULT), null, false, null, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            6 -> {
                val aligner = payload as HorizontalAligner
                val size = p1 as PackedSize
                val direction = p2 as Direction
                // The width sits in the upper 32 bits of the packed size, and the aligned x
                // returns there with y left at 0. For a packed width of 100 and height of 40, the
                // aligner receives 100.
                val offset = aligner.align(0, (size.packed shr 32).toInt(), direction).toLong() shl 32
                return PackedOffset(offset)
            }
            7 -> {
                val aligner = payload as VerticalAligner
                val size = p1 as PackedSize
                // The height sits in the low 32 bits. The aligned y is masked back into them,
                // leaving x at 0.
                val offset = aligner.align(0, (size.packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL
                return PackedOffset(offset)
            }
            else -> {
                // Any kind not matched above lands here and requires an `Aligner` payload, which
                // gets the whole packed size and the direction.
                val aligner = payload as Aligner
                val size = p1 as PackedSize
                val direction = p2 as Direction
                val offset = aligner.align(0L, size.packed, direction)
                return PackedOffset(offset)
            }
        }
    }
}
