package unnamed

/**
 * Iterator over the keys of an array that holds keys and values in alternating slots.
 */
class PairIterator<K, V> : ArrayBasedIterator<K, V, K>() {

    override fun next(): K {
        val g = index
        // Advances by two to step over the value stored after each key.
        index = g + 2
        return buffer[g] as K
    }
}
