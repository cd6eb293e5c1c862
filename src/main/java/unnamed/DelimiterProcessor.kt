/*
 * Defines delimiter handlers for Markdown text: subclasses find an opener for a closing run, then
 * process the matched delimiters into a NodeCollector. The companion decides whether a delimiter
 * run may open or close, using the characters on either side and shared whitespace and punctuation
 * tests. Info records one run and, once set, its closer index.
 */
package unnamed

abstract class DelimiterProcessor {
    abstract fun findOpenerIndex(nodes: MarkdownNodeList, info: CharWindow, closeInfo: ArrayList<Info>): Int
    abstract fun processDelimiters(nodes: MarkdownNodeList, position: TextPosition, delimiters: ArrayList<Info>, collector: NodeCollector)

    companion object {
        // Returns the pair (canOpen, canClose), reading left at offset -1 and right at offset 1.
        // With plainFlanking set, the raw flags are returned unchanged.
        fun computeFlanking(tokenCollector: MarkdownNodeList, left: CharWindow, right: CharWindow, plainFlanking: Boolean): Pair<Boolean, Boolean> {
            // A run can open when the next character is not whitespace and, if that character is
            // punctuation, the previous one is whitespace or punctuation; a run followed by a
            // letter can open.
            val canOpen = !isWhitespaceAt(right, 1) && (!isPunctuationAt(right, 1) || isWhitespaceAt(left, -1) || isPunctuationAt(left, -1))
            // Closing mirrors opening from the other side, and it also needs the previous
            // character to differ from the source character at the window's first token position.
            val canClose = left.charAt(-1) != left.source.charAt(left.tokenAt(0).position) && !isWhitespaceAt(left, -1) && (!isPunctuationAt(left, -1) || isWhitespaceAt(right, 1) || isPunctuationAt(right, 1))
            // A run that can both open and close only keeps a side when the neighbouring char there is "$^`" or punctuation
            val resultOpen = if (plainFlanking) {
                canOpen
            } else if (canOpen) {
                if (canClose) {
                    val pos = left.charAt(-1)
                    TextUtils2.containsChar("\$^`", pos) || (1676673024 shr Character.getType(pos) and 1) != 0
                } else true
            } else false
            val resultClose = if (plainFlanking) {
                canClose
            } else if (canClose) {
                if (canOpen) {
                    val pos2 = right.charAt(1)
                    TextUtils2.containsChar("\$^`", pos2) || (1676673024 shr Character.getType(pos2) and 1) != 0
                } else true
            } else false
            return Pair(resultOpen, resultClose)
        }

        // A NUL character counts as whitespace, as do Unicode space characters and anything
        // ComposeUtils treats as whitespace.
        fun isWhitespaceAt(info: CharWindow, direction: Int): Boolean {
            val blankPos = info.charAt(direction)
            return blankPos == '\u0000' || Character.isSpaceChar(blankPos) || ComposeUtils.isWhitespaceOrSpace(blankPos)
        }

        fun isPunctuationAt(info: CharWindow, direction: Int): Boolean {
            val pos = info.charAt(direction)
            // Bit mask over Character.getType: punctuation, math symbol and quote categories
            return TextUtils2.containsChar("\$^`", pos) || (1676673024 shr Character.getType(pos) and 1) != 0
        }
    }

    /**
     * closerIndex starts at -1 and stays there until a closer is assigned.
     */
    class Info(val tokenType: MarkdownText, val position: Int, val length: Int, var canOpen: Boolean, var canClose: Boolean, val marker: Char) {
        var closerIndex: Int = -1
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Info && tokenType == other.tokenType && position == other.position && length == other.length && canOpen == other.canOpen && canClose == other.canClose && marker == other.marker && closerIndex == other.closerIndex)
        }

        override fun hashCode(): Int {
            // Equality and this hash both include the mutable canOpen, canClose and closerIndex,
            // so updating any of them changes how an Info compares and hashes.
            val withPosition = IntHashes.combine(position, tokenType.hashCode() * 31, 31)
            val withFlags = FlagHashes.hashWithFlag(FlagHashes.hashWithFlag(IntHashes.combine(length, withPosition, 31), 31, canOpen), 31, canClose)
            val withMarker = (marker.hashCode() + withFlags) * 31
            return closerIndex.hashCode() + withMarker
        }

        override fun toString(): String {
            return "Info(tokenType=$tokenType, position=$position, length=$length, canOpen=$canOpen, canClose=$canClose, marker=$marker, closerIndex=$closerIndex)"
        }
    }
}
