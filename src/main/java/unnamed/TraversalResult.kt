/*
 * Lists three results for a traversal step: continue, skip subtree, cancel.
 */
package unnamed

enum class TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
