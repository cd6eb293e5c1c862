/*
 * Finds the first index from startIndex where any needle occurs, returning the index with that
 * needle's length, or null.
 */
package unnamed

internal class FirstMatchFinder(val needles: List<String>) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        if (needles.size == 1)
            return needles[0].let { needle -> input.indexOf(needle, startIndex).takeIf { it >= 0 }?.to(needle.length) }

        val delimiterIndex = startIndex.coerceAtLeast(0).rangeTo(input.length).firstOrNull { index ->
            needles.any { delimiter -> delimiter.regionMatches(0, input, index, delimiter.length, false) }
        }

        // On a tie the earlier needle in the list wins: needles "ab" and "abc" on input "abc" give
        // (0, 2).
        return delimiterIndex?.let { index -> index to needles.first { needle -> needle.regionMatches(0, input, index, needle.length, false) }.length }
    }
}
