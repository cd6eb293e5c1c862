/*
 * Holds an integer kind that selects its toString text and which clock reading currentTime
 * returns. It compares values with ==, and fetchItems returns a ValueEmitter started with
 * Xa2.START whatever state it is given. The companion gathers separate helpers: closed-marker
 * checks, a selection dialog, a product of one row and one column of 4x4 row-major float arrays,
 * top and bottom line modifiers, byte-string escaping, a remapping of 3-bit groups, and range
 * adjustment.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@YV0
class SingletonPolicy(@JvmField val kind: Int) : EqualityChecker, QueryFactory, ComposeMarker {
    /**
     * Equality is structural: equal but distinct objects match, and null matches null.
     */
    override fun isSame(first: Any?, second: Any?): Boolean =
        first == second

    /**
     * Only kinds 4 and 14 have names. Any other kind, including defaultPolicy's 2, falls back to
     * the default toString.
     */
    override fun toString(): String = when(kind){

        4 -> "StructuralEqualityPolicy"
        14 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    override fun fetchItems(state: StateFlow): Flow<*> = ValueEmitter(Xa2.START)

    override fun currentTime(): Any = when (kind) {
        // Kind 17 calls M() and every other kind calls U(), both on TimeSource.d.get() cast to
        // cY2.
        17 -> (TimeSource.d.get() as cY2).M()
        else -> (TimeSource.d.get() as cY2).U()
    }

    fun setActive(active: Boolean) {
        throw NullPointerException()
    }

    fun setExpanded(active: Boolean) {
        throw NullPointerException()
    }

    companion object {
        const val KIND_DEFAULT: Int = 0
        const val KIND_ZERO: Int = 0
        const val KIND_UNSET: Int = 0
        const val KIND_NONE: Int = 0
        @JvmField
        val defaultPolicy: SingletonPolicy = SingletonPolicy(2)


        @JvmField
        val structuralPolicy = SingletonPolicy(4)

        /**
         * Uses identity (===), so an object that is merely equal to closedMarker does not count as
         * closed.
         */
        @JvmStatic
        fun isClosed(segment: Any?) = segment === ValueProvider.closedMarker

        @JvmStatic
        fun requireSegment(segment: Any?): SegmentNode? {
            // closedMarker throws IllegalStateException; null returns null; a non-SegmentNode
            // throws ClassCastException.
            check(segment !== ValueProvider.closedMarker) { "Does not contain segment" }
            return segment as SegmentNode?
        }

        @Composable
        @JvmStatic
        fun showSelectionDialog(
            title: String,
            items: List<String>,
            selectedIndex: Int,
            onConfirm: (Int) -> Unit,
            onDismiss: () -> Unit
        ) {
            PreferenceDialogFactory {
                SelectionList(title, items, selectedIndex, onConfirm, onDismiss)
            }
        }

        @JvmStatic
        fun FloatArray.dotRowColumn(row: Int, other: FloatArray, column: Int): Float {
            val offset = row * 4
            return this[offset] * other[column] +
                    this[offset + 1] * other[4 + column] +
                    this[offset + 2] * other[8 + column] +
                    this[offset + 3] * other[12 + column]
        }

        @JvmStatic
        fun Modifier.drawLineBottom(): Modifier {
            // The color is read once, when the modifier is built, not on each draw; the line runs
            // along y = size.height.
            val color = ColorValues.lineColor
            return drawBehind {
                drawLine(
                    color = color,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height)
                )
            }
        }

        @JvmStatic
        fun Modifier.drawLineTop(): Modifier {
            // Same as the bottom variant, but along y = 0.
            val color = ColorValues.lineColor
            return drawBehind {
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f)
                )
            }
        }

        @JvmStatic
        fun escapeByteString(b: Ez): String {
            val builder = java.lang.StringBuilder(b.size())
            for (i in 0 until b.size()) {
                val c = b.d(i).toInt()
                // Quote, apostrophe and backslash are matched before the printable range, so they
                // are escaped rather than copied.
                when (c) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else -> when {
                        c >= 0x20 && c <= 0x7e -> builder.append(c.toChar())
                        else -> {
                            builder.append('\\')
                            // Writes three octal digits from the low eight bits of c. For example,
                            // 200 gives \310 and 0 gives \000; 127 takes this path too.
                            builder.append((48 + ((c ushr 6) and 3)).toChar())
                            builder.append((48 + ((c ushr 3) and 7)).toChar())
                            builder.append((48 + (c and 7)).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        // Per 3-bit group: the low bit is kept, the middle bit is set if the middle or high bit was set,
        // and the high bit stays only if both the middle and high bit were set.
        @JvmStatic
        fun interleaveBits(x: Int): Int {
            // Example: 6 (0b110) gives 6 and 4 (0b100) gives 2. Bits 30 and 31 form a partial
            // group with no high bit and pass through unchanged through the first mask.
            val middleBits = x and 0x12492492
            val highBits = x and 0x24924924
            return (x and 0xC9249249.toInt()) or ((highBits shr 1) or middleBits) or ((middleBits shl 1) and highBits)
        }

        @JvmField
        val defaultElevations = XZ1(0.16f, 0.1f, 0.08f, 0.1f)

        @JvmStatic
        fun intersectRanges(target: Long, deleted: Long): Long {
            var start = Gr2.e(target)
            var end = Gr2.d(target)
            // The branch needs e(deleted) < d(target) and e(target) < d(deleted). Example: target
            // e=5, d=8 and deleted e=3, d=10 reach the first case and give sb1.f(3, 3).
            if (Gr2.e(deleted) < Gr2.d(target) && Gr2.e(target) < Gr2.d(deleted)) {
                when {
                    Gr2.e(deleted) <= Gr2.e(target) && Gr2.d(target) <= Gr2.d(deleted) -> {
                        start = Gr2.e(deleted)
                        end = start
                    }
                    Gr2.e(target) <= Gr2.e(deleted) && Gr2.d(deleted) <= Gr2.d(target) -> {
                        end -= Gr2.c(deleted)
                    }
                    // In this branch start equals e(target), which is below d(deleted), so the
                    // first test is false and this case runs only when e(deleted) > start.
                    start >= Gr2.d(deleted) || Gr2.e(deleted) > start -> {
                        end = Gr2.e(deleted)
                    }
                    else -> {
                        start = Gr2.e(deleted)
                        end -= Gr2.c(deleted)
                    }
                }
            } else if (end > Gr2.e(deleted)) {
                start -= Gr2.c(deleted)
                end -= Gr2.c(deleted)
            }
            return sb1.f(start, end)
        }
    }
}
