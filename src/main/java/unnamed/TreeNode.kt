/*
 * A tree whose children list mixes leaf items with nested TreeNode instances. contains searches
 * depth first, root descends through nested nodes, and prune removes matching items and empties
 * out branches.
 */
package unnamed

private class TreeNode {
  var children: ArrayList<Any>? = null

  operator fun contains(item: CursorLocation): Boolean {
    children?.let { c ->
      repeat(c.size) {
        val child = c[it]
        when {
          child == item -> return true
          child is TreeNode && child.contains(item) -> return true
        }
      }
    }
    return false
  }

  /**
   * At each level this follows the last TreeNode child; a node without TreeNode children returns
   * itself.
   */
  fun root(): TreeNode {
    var root: TreeNode? = null
    children?.let { c ->
      for (index in c.lastIndex downTo 0) {
        val child = c[index]
        if (child is TreeNode) {
          root = child
          break
        }
      }
    }
    return root?.root() ?: this
  }

  /**
   * Returns false once this node becomes empty, which tells the parent to drop it. Walking
   * backwards keeps indices valid during removal. A node whose children was already null returns
   * true and is kept.
   */
  fun prune(item: CursorLocation): Boolean {
    children?.let { c ->
      for (index in c.lastIndex downTo 0) {
        when (val child = c[index]) {
          is CursorLocation -> if (child == item) c.removeAt(index)
          is TreeNode -> if (!child.prune(item)) c.removeAt(index)
        }
      }
      if (c.isEmpty()) {
        children = null
        return false
      }
    }
    return true
  }
}
