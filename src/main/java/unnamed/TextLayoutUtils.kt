package unnamed

import kotlin.math.max
import kotlin.math.min

internal object TextLayoutUtils {

    /**
     * Returns the text range from the start of the text under [upper] to the end of the text
     * under [bounds], or [TextRange.Unspecified] when either of them gives none.
     */
    fun computeSelectionRange(
        l: TextFieldState,
        upper: FloatRect,
        bounds: FloatRect,
        boundResult: Int,
    ): Long {
        // Doing the Upper char
        val upperOffSet = l.computeOffset(upper, boundResult)
        // If the first lookup finds nothing, the second lookup is skipped.
        if (TextRange.isUnspecified(upperOffSet)) return TextRange.Unspecified

        // Doing the second Upper Char
        val boundOffSet = l.computeOffset(bounds, boundResult)
        if (TextRange.isUnspecified(boundOffSet)) return TextRange.Unspecified

        // Start of the first range and end of the second, unpacked from their packed values
        val upperStart = (upperOffSet shr 32).toInt()
        val x0 = min(upperStart, upperStart)
        // The start comes from the high 32 bits and the end from the low 32 bits; a packed (3 shl
        // 32) or 7 gives start 3, end 7.
        val boundEnd = (boundOffSet and 0xffffffffL).toInt()
        val x1 = max(boundEnd, boundEnd)
        return TextRange(x0, x1)
    }

    /**
     * Returns the text range covered by [upper], moved by the layout's coordinates,
     * or [TextRange.Unspecified] while there is no layout or no coordinates.
     */
    fun TextFieldState.computeOffset(
        upper: FloatRect,
        boundResult: Int,
    ): Long {
        val result = this.layoutResult?.layoutInput?.painter
        val layoutCoordinates = this.coordinates
        val strategy = InclusionStrategy.Companion.defaultStrategy
        return if (result != null && layoutCoordinates != null) {
            // The rect is shifted by the local position of the screen origin before the range
            // query.
            val translateByOffset = upper.translateByOffset(layoutCoordinates.screenToLocal(0L))
            result.rangeForRect(translateByOffset, boundResult, strategy)
        } else {
            TextRange.Unspecified
        }
    }

    /**
     * Whether the direction changes at [offset]: inside a line against the previous
     * character, at a line's start or end against the paragraph direction.
     */
    fun isWordBoundary(mr: TextLayoutInput, offset: Int): Boolean {
        val line = mr.lineForOffset(offset)
        // The offset-1 lookup happens only inside a line. Line starts and ends compare against the
        // paragraph direction instead.
        return if (offset != mr.lineStart(line) && offset != mr.lineEnd(line, false)) {
            mr.bidiDirection(offset) != mr.bidiDirection(offset - 1)
        } else {
            mr.paragraphDirection(offset) != mr.bidiDirection(offset)
        }
    }


    /**
     * Finds the line within the given TextPainter that corresponds to the specified [position]
     * within a certain [threshold].
     *
     * @param nr The TextPainter.
     * @param position The position to look up.
     * @param threshold The threshold within which to find the line. Can be null.
     * @return The index of the line that corresponds to the [position], or -1 if no such line is found.
     */
    fun findLineForPosition(nr: TextPainter, position: Offset, threshold: SpinnerSpec?): Int {
        // Initialize the threshold value if it is not null, otherwise set it to 0.0f.
        val pad = threshold?.padding ?: 0f

        // Find the line that corresponds to the y-coordinate of the position.
        val y = nr.lineForY(position.y)
        // Rejects positions above or below the found line or beyond either side of the text, with
        // each edge widened by pad. With pad 4, x from -4 to width+4 is accepted.
        val isPressNotFound =
            position.y < (nr.lineTop(y) - pad) ||
                    position.y > (nr.lineBottom(y) + pad) ||
                    position.x < -pad ||
                    position.x > (nr.width + pad)
        return if (isPressNotFound) {
            -1
        } else {
            y
        }
    }

    /**
     * Checks whether a given character is a punctuation character.
     *
     * @param char The character to check.
     * @return `true` if the character is a punctuation character, `false` otherwise.
     */
    fun isPunctuationChar(char: Int): Boolean {
        // Takes a code point, so characters outside the Basic Multilingual Plane are classified
        // too.
        val type = Character.getType(char)
        return type == Character.CONNECTOR_PUNCTUATION.toInt() || type == Character.DASH_PUNCTUATION.toInt() ||
                type == Character.START_PUNCTUATION.toInt() || type == Character.END_PUNCTUATION.toInt() ||
                type == Character.OTHER_PUNCTUATION.toInt() || type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.FINAL_QUOTE_PUNCTUATION.toInt()
    }

    /**
     * Function is used to determine whether a given character is a whitespace character or not.
     * It returns true for Java whitespace characters and for the no-break space.
     */
    fun isWhitespaceChar(mr: Int): Boolean {
        // Character.isWhitespace excludes the no-break space, so it is added here.
        return Character.isWhitespace(mr) ||
                mr == 0x00A0 // No-Break Space
    }

    /**
     * Checks if a character is whitespace that is neither a line or paragraph separator nor a line feed.
     *
     * @param char the Unicode character to check
     * @return true if the character is such a whitespace character, false otherwise
     */
    fun isSpaceCharNotNewline(char: Int): Boolean {
        val isSpace = isWhitespaceChar(char)
        // Only line and paragraph separators and '\n' count as newlines here; tab and '\r' still
        // pass.
        val rule =
            Character.getType(char) !in listOf(
                Character.LINE_SEPARATOR.toInt(),
                Character.PARAGRAPH_SEPARATOR.toInt(),
            ) && char != '\n'.code
        return isSpace && rule
    }
}
