/*
 * Wraps an Int above zero, so PositiveCount(0) throws IllegalArgumentException. Hash is the
 * negated count.
 */
package unnamed

internal class PositiveCount(val count: Int) {
  init {
    if (count <= 0) throw IllegalArgumentException("Provided count $count should be larger than zero")
  }

  override fun equals(other: Any?): Boolean = other is PositiveCount && count == other.count

  override fun hashCode(): Int = -count
}
