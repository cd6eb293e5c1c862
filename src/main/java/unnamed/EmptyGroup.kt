/*
 * A single shared NodeGroup instance that adds no members of its own.
 */
package unnamed

object EmptyGroup : NodeGroup() {
}
