/*
 * Walks markdown lines under a ConstraintChecker: countLevels and ListEndPredicate share one
 * per-line test, and findNodeAt steps forward a line count, then past blank lines.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException

object MarkdownListUtils {
    // Counts how many consecutive lines (at most five) satisfy the list constraints.
    fun countLevels(pos: TextCursor.Position, constraints: ConstraintChecker): Int {
        // Precondition: offsetInLine must be -1, or a MarkdownParsingException is thrown.
        if (pos.offsetInLine != -1) {
            throw MarkdownParsingException("")
        }
        // Counts lines examined, capped at five: A and B passing then C failing gives 3, and a
        // passing line with no next line ends the count there.
        var level = 1
        var pos = pos
        while (true) {
            val lineConstraints = constraints.constraintsFor(pos)
            val line = pos.lineText
            val clampedPosition = MarkdownUtilsKt.clampedPosition(lineConstraints, line)
            // A line passes when canPrecede holds and only whitespace, if anything, follows the
            // clamped position; a null advance also passes, as the ?. call then yields null.
            val shouldTryListAgain = MarkdownUtilsKt.canPrecede(lineConstraints, constraints) && (clampedPosition >= line.length || pos.advance(clampedPosition + 1)?.firstNonWhitespace() == null)
            if (!shouldTryListAgain) {
                return level
            }
            pos = pos.nextLine() ?: return level
            if (++level > 4) {
                return level
            }
        }
    }

    /**
     * Skips i - 1 lines (none when i is 1 or less), then any blank lines; returns null if the
     * input ends first.
     */
    public fun findNodeAt(pos: TextCursor.Position, i: Int): TextCursor.Position? {
        var current = pos
        for (rep in 0 until i - 1) {
            current = current.nextLine() ?: return null
        }
        while (current.firstNonWhitespace() == null) {
            current = current.nextLine() ?: return null
        }

        return current
    }

    /**
     * Applies countLevels' line test to a single line and returns its outcome.
     */
    public class ListEndPredicate(val constraints: ConstraintChecker) : (TextCursor.Position) -> Boolean {
        override fun invoke(pos: TextCursor.Position): Boolean {
            val lineConstraints = constraints.constraintsFor(pos)
            val line = pos.lineText
            val clampedPosition = MarkdownUtilsKt.clampedPosition(lineConstraints, line)
            val shouldTryListAgain = MarkdownUtilsKt.canPrecede(lineConstraints, constraints) && (clampedPosition >= line.length || pos.advance(clampedPosition + 1)?.firstNonWhitespace() == null)
            return shouldTryListAgain
        }
    }
}
