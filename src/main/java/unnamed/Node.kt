/*
 * Tree node that exposes content, optional children, depth and index.
 */
package unnamed

interface Node {
    fun getContent(): FallbackContent
    fun getChildren(): List<Node>?
    fun getDepth(): Int
    fun getIndex(): Int
}
