/*
 * Builds, only when invoked, a message naming the expected parser and the input text from start up
 * to end's index.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ExpectedTokenMessage(
    @JvmField val expected: TokenParser<Any?>,
    @JvmField val input: String,
    @JvmField val start: Int,
    @JvmField val end: InputPosition
) : Lambda<String>(0), () -> String {
    override fun invoke(): String =
        "Expected ${expected.name} but got ${input.subSequence(start, end.index)}"

}
