/*
 * Combines a grammar with a list of alternative sources into a single parsing. The parser comes
 * from the grammar alone, while the plan lists the grammar's parsing followed by each
 * alternative's. Equality and hash depend on both the grammar and the alternatives.
 */
package unnamed

class AlternativesParsing<T>(
    @JvmField val grammar: ColorScheme2Grammar,
    @JvmField val alternatives: ArrayList<FlowSource<T>>,
) : Parsing<T> {

    override fun createParser(): TextRenderer<T> {
        return this.grammar.createParser()
    }

    override fun createParsing(): ParsingPlan<T> {
        val context = EmptyOperations
        val tokens = ResourceAdapters.newBuilder()
        // The grammar's parsing is added before the loop, so it precedes every alternative, and
        // the alternatives keep their list order.
        tokens.add(this.grammar.createParsing())
        val handlerList = this.alternatives.iterator()
        while (handlerList.hasNext()) {
            tokens.add(handlerList.next().createParsing())
        }
        return ParsingPlan(context, ResourceAdapters.build(tokens))
    }

    override fun equals(other: Any?): Boolean {
        if (other is AlternativesParsing<*>) {
            if (this.grammar == other.grammar &&
                    this.alternatives == other.alternatives) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return this.grammar.hashCode() * 31 +
                this.alternatives.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("AlternativesParsing(")
        // The text shows only the alternatives, not the grammar.
        return ToStringHelpers.appendClosing(builder, this.alternatives, ')')
    }
}
