/*
 * A base Node that stores its content, index and depth at construction and returns them unchanged.
 */
package unnamed

abstract class TypedNode(
    private val type: LabelHolder3,
    private val index: Int,
    private val depth: Int
) : Node {
    override fun getContent(): LabelHolder3 = type

    override fun getIndex(): Int = index

    override fun getDepth(): Int = depth
}
