/*
 * Item group that decides, at most once per instance, whether its children show a gap of two or
 * more line breaks between pieces of content. ConsecutiveRunChecker walks the children in order,
 * counting LINE_BREAK tokens. It skips bullet, number and whitespace markers without clearing that
 * count.
 */
package unnamed

class TypeWithLazyValue(
    type: LabelHolder3, expression: ArrayList<Node>
) : ItemGroup(type, expression) {

    var cachedValue: Any? = null

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads.
     */
    private val lazyValue: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        ConsecutiveRunChecker.hasInvalidRun(this)
    }

    class ConsecutiveRunChecker {
        companion object {
            // True when content follows a run of more than one line break after earlier content.
            fun hasInvalidRun(node: Node): Boolean {
                val ifHorizontal = node.children
                var lastUnpressedCellInRow = false
                var consecutiveRun = 0
                var foundVerticalMarker = false
                for (child in ifHorizontal) {
                    val marker = child.content
                    if (marker == TokenTypes.LINE_BREAK) {
                        consecutiveRun += 1
                        continue
                    }

                    val marker2 = child.content
                    if (marker2 == TokenTypes.BULLET_MARKER || marker2 == TokenTypes.NUMBER_MARKER ||
                        marker2 == TokenTypes.WHITE_SPACE
                    ) {
                        //Skip markers in between
                        continue
                    }

                    // Example: for text, LINE_BREAK, LINE_BREAK, BULLET_MARKER, text, the first
                    // text sets the flag and resets the run. The two breaks make the run 2, the
                    // bullet is skipped, and the second text returns true. With one break, the run
                    // of 1 fails the check. Breaks before the first content never count.
                    if (lastUnpressedCellInRow && consecutiveRun > 1) {
                        foundVerticalMarker = true
                        break
                    }

                    lastUnpressedCellInRow = true
                    consecutiveRun = 0
                }
                return foundVerticalMarker
            }
        }
    }
}
