package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Skips spaces and tabs up to the given column; a tab advances to the next multiple of 4. Restores the positions when the column is not reached. */
class WhitespaceSkipper(
    private val columnRef: Ref.IntRef,
    private val indexRef: Ref.IntRef,
    private val text: String,
    private val tabColumnRef: Ref.IntRef,
) : Lambda<Boolean>(1), (Int) -> Boolean {
    override fun invoke(maxColumn: Int): Boolean {
        val startColumn = columnRef.element
        val startIndex = indexRef.element
        val startTabColumn = tabColumnRef.element
        while (columnRef.element < maxColumn && indexRef.element < text.length) {
            val c = text[indexRef.element]
            if (c == ' ') {
                columnRef.element++; tabColumnRef.element++; indexRef.element++
            } else if (c == '\t') {
                // Tab stops count from tabColumnRef, not columnRef. At tab column 5 a tab advances
                // 3, to 8.
                val advance = 4 - tabColumnRef.element % 4
                columnRef.element += advance; tabColumnRef.element += advance; indexRef.element++
            } else break
        }
        // End of text counts as infinitely far right, so any target column succeeds there.
        if (indexRef.element == text.length) columnRef.element = Int.MAX_VALUE
        return if (maxColumn <= columnRef.element) {
            // columnRef keeps only the overshoot. From 0, a tab to 4 with target 2 leaves 2.
            columnRef.element -= maxColumn; true
        } else {
            indexRef.element = startIndex; columnRef.element = startColumn; tabColumnRef.element = startTabColumn; false
        }
    }
}
