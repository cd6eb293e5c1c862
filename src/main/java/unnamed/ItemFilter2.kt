/*
 * A single predicate that accepts or rejects any item, including null items.
 */
package unnamed

public interface ItemFilter2 {
  public fun test(item: Any?): Boolean
}
