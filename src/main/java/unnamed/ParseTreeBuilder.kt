/*
 * Contract for building a tree from a MarkdownNodeList and a parent list, returning a
 * NodeCollector. RangeTypeNode has value equality over both its range and its type. NodeCollector
 * appends a LocalParsingResult's parsedNodes to nodes and its rangesToProcessFurther to edges.
 */
package unnamed

interface ParseTreeBuilder {
    class RangeTypeNode(
        val range: IntRange, val type: LabelHolder3
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RangeTypeNode) return false

            if (range != other.range) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = range.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Node(range=$range, type=$type)"
        }


    }
    fun buildTree(nodes: MarkdownNodeList, parents: List<*>): NodeCollector
    class NodeCollector {
        val nodes = ArrayList<Any?>()
        val edges: ArrayList<Any?> = ArrayList()

        fun addNodeGroup(result: LocalParsingResult) {
            nodes.addAll(result.parsedNodes)
            edges.addAll(result.rangesToProcessFurther)
        }

        fun addChildList(list: ArrayList<Any?>) {
            // Unlike addNodeGroup, the list is added as one element, not flattened, so edges can
            // hold both single items and whole lists.
            edges.add(list)
        }
    }
}
