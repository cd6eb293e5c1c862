/*
 * Builds the message lazily. The quoted text runs from start through start + offset inclusive, so
 * start 2 and offset 0 quote one character.
 */
package unnamed

class UnexpectedTokenMessage(val expected: ExpectedToken<Any>, val input: String, val start: Int, val offset: Int) : () -> String {

    override fun invoke(): String {
        return "Expected " + this.expected.description + " but got " + this.input.subSequence(
            this.start,
            this.offset + this.start + 1
        )
    }

}
