/*
 * An Item of a given type that carries one Graph.
 */
package unnamed

data class GraphItem(override val type: ItemType, val graph: Graph) : Item(type)
