package unnamed

/**
 * Iterator over a [PersistentHashMapBuilder].
 */
class KeyValueMap<K, V>(
    ti: PersistentHashMapBuilder<K, V>,
    kvs: Array<ArrayBasedIterator<*>>,
) : MapIterator<K, V, V>(ti, kvs)
