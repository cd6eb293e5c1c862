/*
 * Recognises horizontal-rule lines for a block parser. From the current column, the line may have
 * up to three leading spaces, then at least three copies of one of '*', '-' or '_', with only
 * spaces or tabs between them. canApply and createNodes both test through matchesHorizontalRule.
 * createNodes returns either one HorizontalRuleBlock, built from the current constraints and a new
 * node marker, or an empty list.
 */
package unnamed

class HorizontalRuleParser : BlockProvider<ProcessorState> {
    override fun createNodes(
        pos: Position,
        productionHolder: NodeBuilder,
        stateInfo: ProcessorState,
    ): List<BlockNode> {
        val constraints = stateInfo.currentConstraints
        return if (matchesHorizontalRule(pos, constraints)) {
            listOf(
                HorizontalRuleBlock(constraints, productionHolder.NodeMarker()),
            )
        } else {
            emptyList()
        }
    }

    override fun canApply(
        pos: Position,
        constraints: BlockConstraints,
    ): Boolean = matchesHorizontalRule(pos, constraints)

    object HorizontalRuleMatcher {
        @JvmStatic
        fun isHorizontalRule(
            index: Int,
            line: CharSequence,
        ): Boolean {
            var ruleCharacter: Char? = null
            // Starts at 1 because the null branch only records the first rule character and does
            // not count it.
            var ruleCharactersCount = 1
            var leadingSpacesCount = 0
            var i = index
            val length = line.length
            while (i < length) {
                val character = line[i]
                when (ruleCharacter) {
                    null ->
                        when {
                            character == '*' || character == '-' || character == '_' -> ruleCharacter = character
                            // A fourth leading space, a tab before the first rule character or any
                            // other character drops to the else branch and rejects the line.
                            leadingSpacesCount < 3 && character == ' ' -> leadingSpacesCount++
                            else -> return false
                        }
                    character -> ruleCharactersCount++
                    else ->
                        if (character != ' ' && character != '\t') {
                            return false
                        }
                }
                i++
            }
            // Example: "- - -" records '-', counts two more dashes, ends at 3 and passes. "--"
            // ends at 2 and fails. An empty remainder never enters the loop and fails at 1.
            return ruleCharactersCount >= 3
        }
    }

    companion object {
        @JvmStatic
        fun matchesHorizontalRule(
            pos: Position,
            constraints: BlockConstraints,
        ): Boolean {
            val line = pos.lineText
            val lineLength = clampedPosition(constraints, line)
            val column = pos.column
            // Matches only when the column equals what clampedPosition returns for these
            // constraints and this line.
            return column == lineLength && HorizontalRuleMatcher.isHorizontalRule(column, line)
        }
    }
}
