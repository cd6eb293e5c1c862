/*
 * Builds, only when invoked, an end-of-input error message quoting the parser state's input.
 */
package unnamed

class UnexpectedEndOfInputMessage(val state: ParserState<Any>) : () -> String {
    override fun invoke(): String = "Unexpected end of input: yet to parse '${state.input}'"
}
