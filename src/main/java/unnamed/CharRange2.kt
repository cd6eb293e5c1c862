/*
 * A Char range in which every range with a greater than d counts as empty: all such ranges equal
 * each other and hash to -1.
 */
package unnamed

class CharRange2(start: Char, endInclusive: Char) : UH(start, endInclusive), GM<Char> {

    override fun equals(other: Any?): Boolean {
        return other is CharRange2 && (a > d && other.a > other.d || a == other.a && d == other.d)
    }

    override fun hashCode(): Int {
        return if (a > d) -1 else a.code * 31 + d.code
    }

    override fun toString(): String {
        return "$a..$d"
    }

    companion object {
        val EMPTY = CharRange2('\u0001', '\u0000')
    }
}
