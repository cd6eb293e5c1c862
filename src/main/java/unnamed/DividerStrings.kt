/*
 * Builds a ten-character divider string and a two-line copy joined by a newline.
 */
package unnamed

object DividerStrings {
    private const val LENGTH = 10

    val line = "H".repeat(LENGTH)
    val doubleLine = "$line\n$line"
}
