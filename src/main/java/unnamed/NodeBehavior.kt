/*
 * Abstract base for one node: subclasses must supply the coroutine context, depth, the valid,
 * active and locked flags, and the owner, child and queue callbacks. The attach, compose, reset,
 * detach and key-collection hooks do nothing unless overridden, and the internal constructor keeps
 * subclasses inside this module.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class NodeBehavior internal constructor() {

  abstract val context: CoroutineContext

  abstract val depth: Int

  abstract val isValid: Boolean

  abstract val isActive: Boolean

  abstract val isLocked: Boolean

  abstract fun releaseChild(queue: QueueHolder, child: ChildResult)

  open fun onAttach(composer: ComposerImpl) {}

  open fun onCompose(composer: Composer) {}

  abstract fun setContent(owner: LayoutOwner, content: ComposableLambda)

  open fun onReset() {}

  open fun onDetach() {}

  abstract fun onOwnerAttached(owner: LayoutOwner)

  abstract fun onOwnerDetached(owner: LayoutOwner)

  abstract fun onRemoved(owner: LayoutOwner)

  open fun collectKeys(set: Set<Any>) {}

  /**
   * Returns null unless overridden, so a subclass reports no child for any queue.
   */
  open fun findChild(queue: QueueHolder): ChildResult? = null

  abstract fun attachQueue(queue: QueueHolder)

  /**
   * Every node gets Constants.defaultStyle unless its subclass overrides this.
   */
  open fun getSemanticsConfig(): CompositionLocalMap = Constants.defaultStyle
}
