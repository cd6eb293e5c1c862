/*
 * Supplies the search, iteration, view and removal operations of an immutable list by routing them
 * through indexOf, listIterator(Int), builder(), remove(index) and removeAll(predicate); subList
 * returns a SubList over this list.
 */
package unnamed

abstract class AbstractImmutableList<E> : ImmutableListBase<E>(), ImmutableListLike<E> {
  final override fun subList(fromIndex: Int, toIndex: Int): List<E> = SubList(this, fromIndex, toIndex)

  final override fun iterator(): Iterator<E> = listIterator(0)
  final override fun listIterator(): ListIterator<E> = listIterator(index = 0)

  final override operator fun contains(element: @UnsafeVariance E): Boolean {
    return indexOf(element) != -1
  }

  final override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
    // An empty collection gives true, since all has nothing to test.
    return elements.all { contains(it) }
  }

  override fun addAll_2(elements: Collection<E>): ImmutableListLike<E> {
    val builder = builder()
    builder.addAll(elements)
    return builder.build()
  }

  final override fun remove_2(element: E): ImmutableListLike<E> {
    val index = indexOf(element)
    // An absent element returns this same instance rather than a copy.
    return if (index == -1) this else remove(index)
  }

  final override fun removeAll_2(elements: Collection<E>): ImmutableListLike<E> {
    return removeAll { elements.contains(it) }
  }
}
