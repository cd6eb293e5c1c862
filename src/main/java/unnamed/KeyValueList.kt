/*
 * Keeps name/value pairs in insertion order, including duplicate names, and iterates them as a
 * Sequence.
 */
package unnamed

class KeyValueList : Sequence<ValueElement> {

  val entries = mutableListOf<ValueElement>()

  fun add(name: String, value: Any) {
    entries.add(ValueElement(name, value))
  }

  override fun iterator(): Iterator<ValueElement> = entries.iterator()
}
