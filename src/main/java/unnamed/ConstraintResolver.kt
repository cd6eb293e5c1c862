/*
 * Decides whether a quote block starts at a cursor position. accepts always declines, while
 * resolve returns one QuoteBlock only when the cursor sits exactly at the column that the current
 * constraints clamp the line to, and the next constraints end in a '>' marker.
 */
package unnamed

class ConstraintResolver : BlockProvider<BlockProcessor.ProcessorState> {

    override fun accepts(
        pos: TextCursor.Position,
        constraints: Constraints
    ): Boolean {
        return false
    }

    override fun resolve(
        position: TextCursor.Position,
        builder: NodeBuilder,
        stateInfo: BlockProcessor.ProcessorState
    ): List<Block> {
        val text = position.lineText
        val currentConstraints = stateInfo.currentConstraints

        val maxCursorOffset = currentConstraints.clampedPosition(text)
        // A cursor at any other column yields no block.
        if (position.column != maxCursorOffset) return emptyList()
        val nextConstraints = stateInfo.nextConstraints
        // A block starts only where the next constraints differ and their last marker is '>'
        return if (nextConstraints != currentConstraints && nextConstraints.markerChars().lastOrNull() == '>') {
            listOf(QuoteBlock(nextConstraints, builder.Marker()))
        } else {
            emptyList()
        }
    }
}
