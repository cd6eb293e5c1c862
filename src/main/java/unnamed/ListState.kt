/*
 * A StateSource and Channel2 of elements that can also return its ListStateData.
 */
package unnamed

interface ListState<E> : StateSource, Channel2<E> {
  fun getState(): ListStateData
}
