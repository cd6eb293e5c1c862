/*
 * Declares functional interfaces that compute a position from a size and the available space: a
 * Long form that also takes a layout direction, an Int form with direction, and a two-argument Int
 * form without it. Alignments holds preset constants on a -1 / 0 / 1 scale per axis. In the
 * two-axis presets the first argument follows start, center, end and the second follows top,
 * center, bottom.
 */
package unnamed

fun interface AlignmentFunction {
    fun align(size: Long, space: Long, layoutDirection: fY0): Long

    fun interface IntAlignmentFunction {
        fun align(size: Int, space: Int, layoutDirection: fY0): Int
    }

    fun interface IntBinaryFunction {
        fun apply(size: Int, space: Int): Int
    }

    class Alignments {
        companion object {
            @JvmField
            val ALIGN_TOP_START = ps(-1f, -1f)

            @JvmField
            val ALIGN_TOP_CENTER = ps(0f, -1f)

            @JvmField
            val ALIGN_TOP_END = ps(1f, -1f)

            @JvmField
            val ALIGN_CENTER_START = ps(-1f, 0f)

            @JvmField
            val ALIGN_CENTER = ps(0f, 0f)

            @JvmField
            val ALIGN_CENTER_END = ps(1f, 0f)

            @JvmField
            val ALIGN_BOTTOM_START = ps(-1f, 1f)

            @JvmField
            val ALIGN_BOTTOM_CENTER = ps(0f, 1f)

            @JvmField
            val ALIGN_BOTTOM_END = ps(1f, 1f)

            /**
             * The single-axis horizontal presets pass the same -1 / 0 / 1 scale to ps.b; the
             * vertical presets further down pass it to ps.a.
             */
            @JvmField
            val ALIGN_START = ps.b(-1f)

            @JvmField
            val ALIGN_CENTER_HORIZONTALLY = ps.b(0f)

            @JvmField
            val ALIGN_END = ps.b(1f)

            @JvmField
            val ALIGN_TOP = ps.a(-1f)

            @JvmField
            val ALIGN_CENTER_VERTICALLY = ps.a(0f)

            @JvmField
            val ALIGN_BOTTOM = ps.a(1f)
        }
    }
}
