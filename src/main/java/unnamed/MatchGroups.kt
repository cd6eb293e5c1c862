/*
 * Exposes a regex match's groups as a collection in which index 0 is the whole match, so size is
 * groupCount() + 1. Iteration builds each MatchGroup lazily through getGroup, which yields null
 * for a group that did not take part (start -1).
 */
package unnamed

private class MatchGroups(private val matchResult: RegexMatchResult) : AbstractCollection<MatchGroup?>() {
    override val size: Int
        get() = matchResult.matcher.groupCount() + 1

    override fun contains(element: MatchGroup?): Boolean = when {
        element == null || element is MatchGroup -> super.contains(element)
        else -> false
    }

    fun getGroup(index: Int): MatchGroup? {
        val matcher = matchResult.matcher
        val range = matcher.start(index) until matcher.end(index)
        if (range.first < 0) {
            return null
        }
        val group = matchResult.matcher.group(index)
        return MatchGroup(group, range)
    }

    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { getGroup(it) }.iterator()
}
