/*
 * BaseMapIterator with value type V as its third parameter, adding nothing.
 */
package unnamed

public class ImmutableEntryMap<K, V>(node: MapNode, iterators: Array<ArrayBasedIterator<K, V>>) : BaseMapIterator<K, V, V>(node, iterators)
