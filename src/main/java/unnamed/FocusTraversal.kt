/*
 * Walks modifier node chains to find and broadcast focus state. findActiveFocusState first checks
 * the receiver's own node and its matching delegates, then searches descendant branches
 * depth-first. It returns the first jw0.Active, ActiveParent or Captured value that a
 * FocusTargetNode's M1 yields, or jw0.Inactive. notifyFocusAncestors climbs from a focus target
 * through its layout-node parents, calling onFocusEvent on each focus event node it meets with the
 * state computed by findActiveFocusState, and stops at the next focus target above. Both functions
 * throw IllegalStateException when their node check fails.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

// Node kind bits: 0x400 marks focus target nodes, 0x1000 marks focus event nodes.

fun FocusEventNode.findActiveFocusState(): jw0 {
    // This node and its delegates are checked first.
    var current: Modifier.Node? = getNode()
    var pending: NodeVector<Modifier.Node>? = null
    // Delegate expansion: with exactly one delegate whose g has bit 0x400, the loop continues on
    // it directly; with two or more, every match is pushed onto pending and current is cleared.
    // Example: delegates A (match), B (no), C (match) set current to A, then push A and C, so the
    // next node comes from popNode.
    while (current != null) {
        if (current is FocusTargetNode) {
            val state = current.M1()
            when (state) {
                jw0.Active, jw0.ActiveParent, jw0.Captured -> return state
                else -> {}
            }
        } else if ((current.g and 0x400) != 0 && current is DelegatingModifierNode) {
            var matches = 0
            var delegate: Modifier.Node? = current.firstDelegate
            while (delegate != null) {
                if ((delegate.g and 0x400) != 0) {
                    matches++
                    if (matches == 1) {
                        current = delegate
                    } else {
                        if (pending == null) {
                            pending = NodeVector(arrayOfNulls<Modifier.Node>(16))
                        }
                        if (current != null) {
                            pending.add(current)
                            current = null
                        }
                        pending.add(delegate)
                    }
                }
                delegate = delegate.s
            }
            if (matches == 1) {
                continue
            }
        }
        // Reached for a FocusTargetNode with another state, a node that isn't a matching
        // DelegatingModifierNode, or after several matching delegates were pushed.
        current = popNode(pending)
    }

    if (!getNode().z) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = NodeVector(arrayOfNulls<Modifier.Node>(16))
    val child = getNode().s
    // With no s on the receiver node, the search starts from what addChildNodes pushes; otherwise
    // it starts from s alone.
    if (child == null) {
        addChildNodes(branches, getNode())
    } else {
        branches.add(child)
    }
    while (branches.isNotEmpty()) {
        // Taking from the end makes branches a stack, so the search is depth-first.
        val branch: Modifier.Node = branches.removeAt(branches.size - 1)
        // A branch whose q lacks 0x400 is skipped in favour of its children; a branch whose q has
        // it is scanned along s, and its children are not pushed.
        if ((branch.q and 0x400) == 0) {
            addChildNodes(branches, branch)
            continue
        }
        var node: Modifier.Node? = branch
        while (node != null) {
            if ((node.g and 0x400) != 0) {
                // Only the first focus target of each branch (with its delegates) is checked.
                var target: Modifier.Node? = node
                var targets: NodeVector<Modifier.Node>? = null
                while (target != null) {
                    if (target is FocusTargetNode) {
                        val state = target.M1()
                        when (state) {
                            jw0.Active, jw0.ActiveParent, jw0.Captured -> return state
                            else -> {}
                        }
                    } else if ((target.g and 0x400) != 0 && target is DelegatingModifierNode) {
                        var matches = 0
                        var delegate: Modifier.Node? = target.firstDelegate
                        while (delegate != null) {
                            if ((delegate.g and 0x400) != 0) {
                                matches++
                                if (matches == 1) {
                                    target = delegate
                                } else {
                                    if (targets == null) {
                                        targets = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                    }
                                    if (target != null) {
                                        targets.add(target)
                                        target = null
                                    }
                                    targets.add(delegate)
                                }
                            }
                            delegate = delegate.s
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    target = popNode(targets)
                }
                // The break ends the scan of this branch after the first node with the bit,
                // whatever its state; the outer loop moves on to the next stacked branch.
                break
            }
            node = node.s
        }
    }
    // Reached when no target in the own chain or the searched branches reports Active,
    // ActiveParent or Captured.
    return jw0.Inactive
}

fun FocusTargetNode.notifyFocusAncestors() {
    val self = a_4
    if (!self.z) {
        throw IllegalStateException("visitAncestors called on an unattached node")
    }

    // Walks up the hierarchy up to the nearest ancestor focus target and sends every
    // focus event node on the way its current focus state.
    var layoutNode: LayoutTreeNode? = layoutNodeOf(this)
    var current: Modifier.Node? = self
    while (layoutNode != null) {
        // 0x1400 combines both bits; a layout node whose head q has neither is passed over without
        // walking its chain.
        if ((layoutNode.nodeChain.head.q and 0x1400) != 0) {
            while (current != null) {
                val kinds = current.g
                if ((kinds and 0x1400) != 0) {
                    // A focus target other than the starting one ends the walk, so only event
                    // nodes between this target and the next target above are notified; the
                    // starting node passes this test and is notified too if it also has bit
                    // 0x1000.
                    if (current !== self && (kinds and 0x400) != 0) {
                        return
                    }
                    if ((kinds and 0x1000) != 0) {
                        var target: Modifier.Node? = current
                        var pending: NodeVector<Modifier.Node>? = null
                        while (target != null) {
                            if (target is FocusEventNode) {
                                target.onFocusEvent(target.findActiveFocusState())
                            } else if ((target.g and 0x1000) != 0 && target is DelegatingModifierNode) {
                                var matches = 0
                                var delegate: Modifier.Node? = target.firstDelegate
                                while (delegate != null) {
                                    if ((delegate.g and 0x1000) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            target = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (target != null) {
                                                pending.add(target)
                                                target = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.s
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            target = popNode(pending)
                        }
                    }
                }
                current = current.r
            }
        }
        layoutNode = layoutNode.getParentNode()
        // Each parent layout node is walked from its tail along r.
        current = layoutNode?.nodeChain?.tail
    }
}
