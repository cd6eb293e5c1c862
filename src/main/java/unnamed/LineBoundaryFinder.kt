package unnamed

class LineBoundaryFinder : LabelHolder2() {
    /**
     * Returns the line at or after position. Returns null for empty text, for a position past the
     * end, or when only newlines remain.
     */
    override fun computeRange(position: Int): IntArray? {
        var pos = position
        val len = text.length
        if (len <= 0) return null
        if (pos >= len) return null
        if (pos < 0) pos = 0

        // Skip to the first character of the line containing `pos`
        while (pos < len && text[pos] == '\n') {
            if (isLineStart(pos)) break
            pos++
        }
        if (pos >= len) return null

        // Now find the end of the line
        var end = pos + 1
        while (end < len && !isLineEnd(end)) {
            end++
        }
        return getRange(pos, end)
    }

    /**
     * Mirror of computeRange: returns the line ending at or before position. Returns null at
     * position zero or when only newlines precede it.
     */
    override fun computeBounds(position: Int): IntArray? {
        var pos = position
        val len = text.length
        if (len <= 0) return null
        if (pos <= 0) return null
        if (pos > len) pos = len

        // Skip to the last character of the line containing `pos`
        while (pos > 0 && text[pos - 1] == '\n') {
            if (isLineEnd(pos)) break
            pos--
        }
        if (pos <= 0) return null

        // Now find the start of the line
        var start = pos - 1
        while (start > 0 && !isLineStart(start)) {
            start--
        }
        return getRange(start, pos)
    }

    /**
     * Index text.length is allowed. The position must follow a non-newline and be followed by a
     * newline or the end.
     */
    fun isLineEnd(i: Int): Boolean {
        return i > 0 && text[i - 1] != '\n'
                && (i == text.length || text[i] == '\n')
    }

    /**
     * Needs i below text.length; a newline never starts a line.
     */
    fun isLineStart(i: Int): Boolean {
        return text[i] != '\n' && (i == 0 || text[i - 1] == '\n')
    }

    companion object {
        @JvmField
        var instance: LineBoundaryFinder? = null
    }
}
