/*
 * Gathers static helpers behind a class that also supplies a value and trims stack traces. trim
 * collapses repeating frame cycles. pinnableItem is a composable: it remembers a PinnableItem per
 * key and list, re-pins it when the enclosing pinnable container changes, and provides it to its
 * content. findIntervalIndex finds the interval that holds an item index. The other helpers are
 * stateless text, number, back-callback and block functions, plus a Unit-valued state that
 * invalidate writes to.
 */
package unnamed

import java.util.HashMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

@UtilityMarker
class ComposeUtils : ValueSupplier, StackTraceTrimmer {

    override fun get(): Any? {
        // Casts whatever SupplierHolder.supplier holds to ValueSource and returns its current
        // value; any other type throws ClassCastException.
        return (SupplierHolder.supplier.get() as ValueSource).currentValue()
    }

    /**
     * Collapses repeating cycles of frames, keeping at most ten repetitions of each cycle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each visited frame to its latest index. Meeting a frame again marks a candidate
        // cycle whose length is the gap between the two indices.
        val lastIndices = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        // Counts copies of the current cycle, the first copy included, and resets whenever a frame
        // is kept on its own.
        var repetitions = 1
        var count = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndices[element]
            var lastIndex = index
            var repeated = false
            if (previousIndex != null) {
                val cycleLength = index - previousIndex
                // A cycle is tested only when a full copy of it still fits before the end of the
                // array.
                if (index + cycleLength <= elements.size) {
                    repeated = true
                    for (offset in 0 until cycleLength) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                    // Example with twelve back-to-back copies of A,B: A and B are kept singly, and
                    // the next nine cycles are copied while repetitions climbs to 10. The last two
                    // cycles are skipped, so 24 frames become 20.
                    if (repeated) {
                        if (repetitions < 10) {
                            System.arraycopy(elements, index, trimmed, count, cycleLength)
                            count += cycleLength
                            repetitions++
                        }
                        lastIndex = index + cycleLength - 1
                    }
                }
            }
            if (!repeated) {
                trimmed[count] = elements[index]
                count++
                repetitions = 1
            }
            lastIndices[element] = index
            index = lastIndex + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // If nothing was dropped, the original array instance is returned rather than the copy.
        if (count < elements.size) {
            return result as Array<StackTraceElement>
        }
        return elements
    }

    companion object {
        const val NONE = 0
        const val DEFAULT = 0
        const val INITIAL = 0
        const val EMPTY = 0

        @JvmStatic
        fun pinnableItem(
            key: Any?,
            index: Int,
            pinnedItemList: PinnedItemList,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(-2079116560)
            // Each parameter owns a slot in changed: key 0x6, index 0x30, list 0x180, content
            // 0xc00. An empty slot is filled by asking the composer, giving 4, 32, 256 or 2048
            // when the value changed and 2, 16, 128 or 1024 when it did not.
            var dirty = if ((changed and 6) == 0) {
                (if (restartComposer.changed(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changed(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(pinnedItemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.changed(content)) 2048 else 1024)
            }
            // With all four values unchanged, dirty is 2|16|128|1024 = 1170, which the mask leaves
            // intact, so the group is skipped if the composer is skipping.
            if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // The item is rebuilt only for a new key or list instance, or on the first run; a
                // new index just updates indexState.
                val invalid = restartComposer.changedInstance(key) or restartComposer.changedInstance(pinnedItemList)
                var remembered = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (invalid || remembered === empty) {
                    remembered = PinnableItem(key, pinnedItemList)
                    restartComposer.updateRememberedValue(remembered)
                }
                val item = remembered as PinnableItem
                val indexState = item.indexState
                val parentHandleState = item.parentHandleState
                val parentContainerState = item.parentContainerState
                indexState.intValue = index
                val pinnableLocal = PinnableContainerLocals.localPinnableContainer
                val container = restartComposer.consume(pinnableLocal) as PinnableContainer?
                // The parent container is swapped without registering snapshot reads.
                val snapshot = Snapshot.currentThreadSnapshot()
                val readObserver = if (snapshot != null) snapshot.readObserver else null
                val nonObservable = Snapshot.makeCurrentNonObservable(snapshot)
                try {
                    // If the item is pinned (pin count above zero), its handle moves with the
                    // container: it is released in the old one and re-pinned in the new one, or
                    // set to null when there is no new container.
                    if (container !== parentContainerState.value as PinnableContainer?) {
                        parentContainerState.value = container
                        if (item.pinsCountState.intValue > 0) {
                            val handle = parentHandleState.value as PinnableContainer.PinnedHandle?
                            handle?.release()
                            parentHandleState.value = container?.pin()
                        }
                    }
                } finally {
                    // Runs even if release or pin throws, so the previous observer is always
                    // restored.
                    Snapshot.restoreNonObservable(snapshot, nonObservable, readObserver)
                }
                val itemChanged = restartComposer.changedInstance(item)
                var effect = restartComposer.rememberedValue()
                if (itemChanged || effect === empty) {
                    effect = DisposableEffectLambda(1, item)
                    restartComposer.updateRememberedValue(effect)
                }
                Effects.disposableEffect(item, effect as (Any?) -> Any?, restartComposer)
                // Content sees the item as its pinnable container. The flags shift content's 0xc00
                // slot down six bits into 0x70.
                CompositionLocals.provide(
                    pinnableLocal.provides(item),
                    content,
                    restartComposer,
                    (dirty shr 6) and 0x70 or 8,
                )
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // Recomposition re-runs this call with the caller's changed flags, not with dirty.
                scope.updateBlock = PinnableItemRestart(key, index, pinnedItemList, content, changed)
            }
        }

        /**
         * Binary search for the interval whose start index is the greatest one not above [index].
         */
        @JvmStatic
        fun findIntervalIndex(index: Int, intervals: ObjectVector): Int {
            // Example with starts [0, 5, 12]: index 7 tests middle 1 (start 5), moves low to 2,
            // finds 7 < 12 and settles on 1, while index 12 ends at 2. An empty or one-element
            // vector returns 0.
            var high = intervals.size - 1
            var low = 0
            while (low < high) {
                val middle = (high - low) / 2 + low
                val content = intervals.content
                val start = (content[middle] as Interval).startIndex
                if (start != index) {
                    if (start >= index) {
                        high = middle - 1
                        continue
                    }
                    low = middle + 1
                    if (index >= (content[low] as Interval).startIndex) {
                        continue
                    }
                }
                low = middle
                break
            }
            return low
        }

        /**
         * Registers a back callback; bit 0 of [defaults] means no lifecycle owner was passed.
         */
        @JvmStatic
        fun addBackCallback(
            dispatcher: BackDispatcher,
            owner: LifecycleOwner?,
            onBackPressed: (BackCallback) -> Unit,
            defaults: Int,
        ) {
            var lifecycleOwner = owner
            // Bit 0 discards owner even when one was passed.
            if ((defaults and 1) != 0) {
                lifecycleOwner = null
            }
            val callback = BackCallback(onBackPressed)
            if (lifecycleOwner != null) {
                dispatcher.addCallback(lifecycleOwner, callback)
            } else {
                dispatcher.addCallback(callback)
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive; 1 and 37 both throw.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun createInvalidationState(): SnapshotState {
            // The state always holds Unit, so invalidate's writes can count as changes only
            // through the policy passed here.
            return SnapshotStates.mutableStateOf(Unit, StatePolicies.neverEqual)
        }

        /**
         * Doubles a 16-byte block in GF(2^128).
         */
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            // Shifts the 128-bit big-endian value left by one bit, with each byte taking in the
            // top bit of the next byte.
            for (i in 0 until 16) {
                val shifted = ((value[i].toInt() shl 1) and 0xfe).toByte()
                result[i] = shifted
                if (i < 15) {
                    result[i] = ((value[i + 1].toInt() shr 7 and 1) or shifted.toInt()).toByte()
                }
            }
            val last = result[15]
            // value[0] is sign-extended, so shr 7 gives all ones when its top bit is set and 0
            // otherwise. As a result, 0x87 is xored into the last byte only in the first case.
            result[15] = ((value[0].toInt() shr 7 and 0x87) xor last.toInt()).toByte()
            return result
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        /**
         * Approximates the cube root with a bit-level estimate refined by two Newton steps.
         */
        @JvmStatic
        fun fastCbrt(x: Float): Float {
            // Dividing the raw bits by three roughly divides the exponent by three; the two lines
            // that follow are Newton steps for y³ = x.
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        fun invalidate(state: SnapshotState) {
            state.value = Unit
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // isWhitespace leaves out no-break spaces such as U+00A0, which isSpaceChar includes.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Arguments are turned into strings in place first. A toString that throws is logged
            // and replaced by a marker holding the class, the identity hash and the exception
            // class.
            val values = args as Array<Any?>
            var i = 0
            for (argIndex in values.indices) {
                var arg = values[argIndex]
                if (arg == null) {
                    arg = "null"
                } else {
                    try {
                        arg = arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        arg = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
                values[argIndex] = arg
            }
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            // Placeholders without an argument stay literal: ("%s + %s", 1) gives "1 + %s".
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            // Extra arguments go in brackets: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (j in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // Math.round breaks halves upward: fraction 0.5 from 0 to 3 gives 2, and from 0 to -3
            // gives -1.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun titlecase(c: Char, locale: Locale): String {
            // A multi-character uppercase keeps only its first character upper, so ß gives "Ss";
            // U+0149 is returned fully uppercased.
            var upper = c.toString().uppercase(locale)
            if (upper.length > 1) {
                if (c != '\u0149') {
                    val first = upper[0]
                    val rest = upper.substring(1).lowercase(Locale.ROOT)
                    upper = first.toString() + rest
                }
                return upper
            }
            // A locale mapping such as Turkish i to İ wins; otherwise toTitleCase handles
            // characters like ǆ, whose title case differs from uppercase.
            val rootUpper = c.toString().uppercase(Locale.ROOT)
            if (upper != rootUpper) {
                return upper
            }
            return Character.toTitleCase(c).toString()
        }
    }
}
