/*
 * Stores untyped values in content and target and reads them back by casting: a String pair feeds
 * toDimension, the Int constructor can put an EntryTable in content, and target holds the Badge or
 * TextViewModel used by the badge methods and refresh. setupBadge must run before setCount,
 * because setCount throws until a Badge has been stored. Both badge methods write each setting
 * into the overriding state and the current state, then call the matching badge update.
 * propagateInvalidation does not use instance state and walks a LayoutNode tree.
 */
package unnamed

import android.content.res.ColorStateList
import android.util.Log

import com.garvavia.diga.R

class BadgeController {

    var content: Any? = null
    var target: Any? = null

    /**
     * Only i == 2 does anything: it puts an EntryTable over a 16-element array of nulls into
     * content. Any other value leaves both slots null.
     */
    constructor(i: Int) {
        when (i) {
            2 -> content = EntryTable<LayoutNode>(arrayOfNulls<LayoutNode>(16))
            else -> return
        }
    }

    constructor()

    constructor(str: String?, str2: String?) {
        this.content = str
        this.target = str2
    }

    /**
     * When content is null, the method logs the target string and parses the fallback "wrap", so
     * it still returns a DimensionValue.
     */
    fun toDimension(): DimensionValue {
        val str = this.content as String?
        if (str != null) {
            return JsonStringNode.parseString(str)
        }
        Log.e("CCL", "DimensionDescription: Null value & symbol for " + (this.target as String?) + ". Using WrapContent.")
        return JsonStringNode.parseString("wrap")
    }

    companion object {
        /**
         * Walks the tree depth-first. A node's modifier chain is scanned only if the node is idle,
         * has no measure or layout pending, is not deactivated and is attached.
         * positionInvalidated is cleared and every child is visited in z order either way.
         */
        @JvmStatic
        fun propagateInvalidation(layoutNode: LayoutNode) {
            val delegate = layoutNode.layoutDelegate
            if (delegate.layoutState == LayoutNode.State.Idle &&
                !delegate.measurePending &&
                !delegate.layoutPending &&
                !layoutNode.isDeactivated &&
                layoutNode.isAttached()
            ) {
                var node: androidx.compose.ui.Modifier.Node? = layoutNode.nodes.head
                if ((node!!.q and 256) != 0) {
                    while (node != null) {
                        // Each node whose g has bit 256 starts a search of itself and its
                        // delegates. entry holds the pending nodes and is created only when a
                        // DelegatingNode has a second matching delegate.
                        if ((node.g and 256) != 0) {
                            var current: androidx.compose.ui.Modifier.Node? = node
                            var entry: EntryTable<androidx.compose.ui.Modifier.Node>? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(ComposeNodes.nodeAt(current, 256))
                                } else if ((current.g and 256) != 0 && current is DelegatingNode) {
                                    var delegateNode = current.delegate
                                    var count = 0
                                    // Delegates are linked through s. Example: for matches d1, d2
                                    // and d3, current first becomes d1; at the second match d1 and
                                    // d2 go into entry and current is cleared; then d3 is added.
                                    while (delegateNode != null) {
                                        if ((delegateNode.g and 256) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegateNode
                                            } else {
                                                if (entry == null) {
                                                    entry = EntryTable<androidx.compose.ui.Modifier.Node>(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
                                                }
                                                if (current != null) {
                                                    entry.add(current)
                                                    current = null
                                                }
                                                entry.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.s
                                    }
                                    // A single matching delegate is visited directly without the stack
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Three cases take the next node from entry: a notified node, a
                                // delegating node with no match, and one with several matches. The
                                // inner loop ends once popFrom yields null.
                                current = ComposeNodes.popFrom(entry)
                            }
                        }
                        // The chain scan stops at the first node whose q lacks bit 256.
                        if ((node.q and 256) == 0) {
                            break
                        }
                        node = node.s
                    }
                }
            }
            layoutNode.positionInvalidated = false
            val children = layoutNode.zSortedChildren()
            val size = children.size
            if (size > 0) {
                val elements = children.elements
                var index = 0
                do {
                    propagateInvalidation(elements[index] as LayoutNode)
                } while (++index < size)
            }
        }
    }

    fun refresh() {
        (this.target as TextViewModel).update()
    }

    /**
     * Positive i shows the badge, zero or negative hides it, and the stored number is max(0, i).
     * Example: setCount(-5) hides the badge and stores 0; setCount(150) shows it, stores 150 and
     * sets the text offsets.
     */
    fun setCount(i: Int) {
        val badge = this.target as Badge?
            ?: throw UninitializedPropertyAccessException("lateinit property badge has not been initialized")
        val visible = i > 0
        val state = badge.state
        state.overridingState.isVisible = visible
        state.currentState.isVisible = visible
        badge.setVisible(state.currentState.isVisible, false)
        val countBadge = this.target as Badge?
            ?: throw UninitializedPropertyAccessException("lateinit property badge has not been initialized")
        val count = Math.max(0, i)
        val countState = countBadge.state
        val currentCountState = countState.currentState
        // If the number is unchanged, the number update is skipped, so repeating a count does not
        // redraw.
        if (currentCountState.number != count) {
            countState.overridingState.number = count
            currentCountState.number = count
            // When the state has text, the number is stored but text width, bounds and
            // invalidation are not refreshed here.
            if (!countState.hasText()) {
                countBadge.textHelper.textWidthDirty = true
                countBadge.onNumberChanged()
                countBadge.updateBounds()
                countBadge.invalidateSelf()
            }
        }
        // The offsets of 22 are never reset, so they remain after a later count of 99 or less.
        if (i > 99) {
            val offsetBadge = this.target as Badge?
                ?: throw UninitializedPropertyAccessException("lateinit property badge has not been initialized")
            val offsetState = offsetBadge.state
            offsetState.overridingState.offsetXWithText = 22
            val currentOffsetState = offsetState.currentState
            currentOffsetState.offsetXWithText = 22
            offsetBadge.updateBounds()
            offsetState.overridingState.offsetYWithText = 22
            currentOffsetState.offsetYWithText = 22
            offsetBadge.updateBounds()
        }
    }

    /**
     * Runs only while target is null. The first call stores and styles the badge; later calls
     * change nothing, even when given a different badge.
     */
    fun setupBadge(resources: LayoutResources, badge: Badge) {
        if (this.target as Badge? == null) {
            this.target = badge
            val state = badge.state
            val gravity = state.currentState.gravity
            val current = state.currentState
            val overriding = state.overridingState
            // Gravity, text color and max character count are written only when they differ, each
            // followed by its change callback. Background color and the offsets of 12 are always
            // written.
            if (gravity != 8388661) {
                overriding.gravity = 8388661
                current.gravity = 8388661
                badge.onGravityChanged()
            }
            val color = resources.getColor(R.color.white)
            if (badge.textHelper.paint.getColor() != color) {
                overriding.textColor = color
                current.textColor = color
                badge.onTextColorChanged()
            }
            val backgroundColor = resources.getColor(R.color.oviva_red_1)
            overriding.backgroundColor = backgroundColor
            current.backgroundColor = backgroundColor
            val valueOf = ColorStateList.valueOf(state.currentState.backgroundColor)
            val background = badge.background
            // This is a reference comparison: the fill is replaced and the badge invalidated
            // unless the background already holds this exact ColorStateList.
            if (background.drawableState.fillColor !== valueOf) {
                background.setFillColor(valueOf)
                badge.invalidateSelf()
            }
            if (current.maxCharacterCount != 3) {
                overriding.maxCharacterCount = 3
                current.maxCharacterCount = 3
                badge.onMaxCountChanged()
            }
            overriding.offsetXWithoutText = 12
            current.offsetXWithoutText = 12
            badge.updateBounds()
            overriding.offsetYWithoutText = 12
            current.offsetYWithoutText = 12
            badge.updateBounds()
        }
    }
}
