/*
 * Extension helpers on MarkdownNode that test overlap with other nodes, clamp or slice text by the
 * node's offset, and descend to the deepest child at a cursor position.
 */
package unnamed

import org.intellij.markdown.MarkdownParsingException
import kotlin.math.min

internal fun MarkdownNode.canPrecede(other: MarkdownNode): Boolean {
    return other.overlaps(this) && !this.reachesEnd(this.text.size)
}

internal fun MarkdownNode.canFollow(other: MarkdownNode): Boolean {
    return this.overlaps(other) && !this.reachesEnd(other.text.size)
}

internal fun MarkdownNode.clampedPosition(text: CharSequence): Int {
    return min(this.offset, text.length)
}

internal fun MarkdownNode.sliceFromPosition(text: CharSequence): CharSequence {
    // An offset beyond the text yields an empty sequence instead of an out-of-range subSequence;
    // an offset equal to the length also gives empty.
    return if (text.length < this.offset) "" else text.subSequence(this.offset, text.length)
}

internal fun MarkdownNode.findLastMatchingChild(startPosition: TextCursor.Position): MarkdownNode {
    // Only positions with column -1 are accepted; any other column throws.
    if (startPosition.column != -1) {
        throw MarkdownParsingException("", 0)
    } else {
        var res = this.nodeAt(startPosition)

        // Keep descending while a child matches the position right after the current node's prefix
        while (true) {
            // Steps by the clamped offset plus one, e.g. offset 12 on a 10-character line gives
            // 11; the loop ends at the first node with no child there.
            val next = res.childAt(startPosition.advance(res.clampedPosition(startPosition.lineText) + 1))
                ?: return res
            res = next
        }
    }
}
