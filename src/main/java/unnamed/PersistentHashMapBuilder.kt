/*
 * Edits a hash-trie map in place and turns it back into a PersistentHashMap. Each change replaces
 * root with the result of a TrieNode call that receives this builder as mutator; size changes go
 * through setSize, which also bumps modCount.
 */
package unnamed

class PersistentHashMapBuilder<K, V> : IndexedMapBase<K, V> {
    lateinit var map: PersistentHashMap<K, V>
    lateinit var root: TrieNode<K, V>
    lateinit var ownership: Ownership
    var modCount = 0
    var oldValue: V? = null
    var elementCount = 0

    constructor() : super() {
        throw NullPointerException()
    }

    /**
     * The lateinit fields stay unset here, so map, root and ownership must be assigned before use
     * or access throws.
     */
    constructor(ignored: Int) : super()

    fun build(): PersistentHashMap<K, V> {
        // A new map and a new Ownership are made only if root has changed since map was built;
        // otherwise the same map is returned.
        if (root !== map.root) {
            map = PersistentHashMap(root, elementCount)
            ownership = Ownership(6)
        }
        return map
    }

    fun setSize(newSize: Int) {
        elementCount = newSize
        modCount++
    }

    override fun clear() {
        root = TrieNode.EMPTY
        setSize(0)
    }

    override fun containsKey(key: K): Boolean {
        // A null key is looked up with hash 0, as in put and remove.
        return root.containsKey(
            key = key?.hashCode() ?: 0,
            shift = 0,
            element = key
        )
    }

    override fun get(key: K): V? {
        return root.get(
            key = key?.hashCode() ?: 0,
            shift = 0,
            element = key
        )
    }

    override fun put(key: K, value: V): V? {
        // oldValue is cleared first so the value returned reflects only this put.
        oldValue = null
        root = root.put(
            key = key?.hashCode() ?: 0,
            keyValue = key,
            value = value,
            shift = 0,
            mutator = this
        )
        return oldValue
    }

    override fun putAll(from: Map<out K, V>) {
        // A persistent map or another builder is merged trie to trie; any other map goes through
        // the generic putAll.
        val fromMap = from as? PersistentHashMap<K, V>
            ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (fromMap != null) {
            val intersectionCounter = Counter(0)
            val oldSize = elementCount
            root = root.putAll(
                otherNode = fromMap.root,
                shift = 0,
                intersectionCounter = intersectionCounter,
                mutator = this
            )
            // Keys present in both maps are counted once: 5 entries plus 3 incoming with 1 shared
            // give 7.
            val newSize = oldSize + fromMap.size - intersectionCounter.count
            if (oldSize != newSize) setSize(newSize)
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = elementCount
        root = root.remove(
            key = key?.hashCode() ?: 0,
            keyValue = key,
            value = value,
            shift = 0,
            mutator = this
        ) ?: TrieNode.EMPTY
        // Success is judged by whether the size changed during the removal.
        return oldSize != elementCount
    }

    override fun remove(key: K): V? {
        oldValue = null
        root = root.remove(
            key = key?.hashCode() ?: 0,
            keyValue = key,
            shift = 0,
            mutator = this
        ) ?: TrieNode.EMPTY
        return oldValue
    }
}
