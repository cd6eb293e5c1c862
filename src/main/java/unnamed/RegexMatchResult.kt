package unnamed

import java.util.regex.Matcher

/**
 * Pairs a matcher with its input. range() gives the current match's indices.
 */
class RegexMatchResult(
        @JvmField val matcher: Matcher,
        @JvmField val input: String
) {
    @JvmField
    val groups: MatchGroups = MatchGroups(this)

    fun range(): IntRange {
        // The end is exclusive: start 2 and end 5 give 2..4.
        return matcher.start() until matcher.end()
    }
}
