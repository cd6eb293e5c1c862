package unnamed

/** Item source that yields the elements of [source] sorted with [comparator]. */
class SortedIterable(
    val source: Sequence<Any>, val comparator: Comparator<Any>
) : Sequence<Any> {
    /**
     * Each call copies and sorts the whole source. Later changes to the source do not reach an
     * iterator already returned.
     */
    override fun iterator(): Iterator<Any> {
        val list = ArrayList<Any>()
        val iterator = source.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            list.add(element)
        }
        list.sortWith(comparator)
        return list.iterator()
    }
}
