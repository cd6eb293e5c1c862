/*
 * Wraps a string-keyed map of Entry values and iterates over it as key-entry pairs. Builder copies
 * the entries into a mutable map, and EMPTY is an instance with no entries.
 */
package unnamed

/**
 * An immutable map of named parameter entries.
 */
data class Parameters(val entries: Map<String, Parameters.Entry> = mapOf()) : Iterable<Pair<String, Parameters.Entry>> {

    class Entry {

        /**
         * Every Entry equals every other Entry and hashes to 0, so Parameters equality depends
         * only on the key sets.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Entry
        }

        override fun hashCode(): Int = 0

        override fun toString(): String = "Entry(value=null, memoryCacheKey=null)"

    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        return entries.map { (key, value) -> key to value }.iterator()
    }

    class Builder(
        from: Parameters
    ) {

        val entries = from.entries.toMutableMap()

    }

    companion object {
        val EMPTY = Parameters()
    }

}
