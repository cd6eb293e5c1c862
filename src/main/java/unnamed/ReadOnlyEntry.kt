/*
 * Equality follows the Map.Entry contract, so this entry equals any entry with an equal key and
 * value. A null key or value hashes as 0.
 */
package unnamed

//A read-only map entry
open class ReadOnlyEntry<K, V>(final override val key: K, override val value: V):
  Map.Entry<K, V> {
  final override fun equals(other: Any?): Boolean {
    return (other is Map.Entry<*, *> && other.key == key && other.value == value)
  }

  final override fun hashCode(): Int {
    return key.hashCode() xor value.hashCode()
  }

  final override fun toString(): String {
    return "${key}=${value}"
  }
}
