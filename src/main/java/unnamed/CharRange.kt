package unnamed

/**
 * A range of values of type `Char`.
 */
public open class CharRange(public val start: Char, endInclusive: Char) : Iterable<Char> {
    /**
     * endInclusive is recomputed from the character codes with step 1.
     */
    public val endInclusive: Char = lastElement(start.code, endInclusive.code, 1).toChar()

    public val step = 1

    override fun iterator(): Iterator<Char> = CharRangeIterator(start, endInclusive, step)
}
