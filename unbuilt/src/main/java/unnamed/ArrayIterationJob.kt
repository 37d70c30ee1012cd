/*
 * Yields every occupied slot of a hash-style table into a sequence, and mode decides which holder
 * type the owner is cast to and what each yield carries. produce is an extension on SequenceScope,
 * so each yield suspends until the consumer asks for the next item. forEachFullSlot is inline,
 * which lets the suspending yield be called inside its lambda.
 */
package unnamed

internal class ArrayIterationJob(
    private val owner: Any,
    private val mode: Int,
) {

    // Yields, depending on mode, the entries, keys, elements or values of the owner's table
    suspend fun SequenceScope<Any?>.produce() {
        // Any mode other than 0, 1 or 2 takes the else branch. An owner whose type differs from
        // the branch's cast throws ClassCastException before anything is yielded.
        when (mode) {
            0 -> {
                val holder = owner as LongTableHolder
                holder.table.metadata.forEachFullSlot { index ->
                    val map = holder.table
                    yield(TableEntry(1, map.keys[index], map.values[index]))
                }
            }
            1 -> {
                val values = (owner as LongTableHolder).table
                val keys = values.keys
                values.metadata.forEachFullSlot { index ->
                    yield(keys[index])
                }
            }
            2 -> {
                val values = (owner as ObjectTableHolder).table
                val elements = values.elements
                values.metadata.forEachFullSlot { index ->
                    yield(elements[index])
                }
            }
            else -> {
                val map = (owner as ObjectArrayHolder).table as HashTable
                val entries = map.values
                map.metadata.forEachFullSlot { index ->
                    yield(entries[index])
                }
            }
        }
    }

    @Suppress("LongLines")
    private inline fun LongArray.forEachFullSlot(
        action: (Int) -> Unit,
    ) {
        // The loop stops at size - 2, so the final metadata word is never read; with 3 words only
        // words 0 and 1 are scanned.
        val lastIndex = this.size - 2
        var i = 0
        while (i <= lastIndex) {
            var controlWord = this[i]
            // Groups made only of empty or deleted slots are skipped
            if (((controlWord.inv() shl 7) and controlWord and -9187201950435737472L) != -9187201950435737472L) {
                // The last group is scanned for one slot fewer
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                // slotCount is 8 for every word before lastIndex and 7 at lastIndex.
                var slot = 0
                while (slot < slotCount) {
                    // A low byte below 128 marks the current slot as full; index is word * 8 +
                    // slot, so word 2, slot 3 gives 19.
                    if ((controlWord and 0xFFL) < 128L) {
                        action((i shl 3) + slot)
                    }
                    controlWord = controlWord shr 8
                    slot++
                }
                // Only the last group is shortened, so scanning ends there.
                if (slotCount != 8) return
            }
            i++
        }
    }
}
