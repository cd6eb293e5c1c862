/*
 * Measurable base that keeps the next wanted offset in cachedValue and a finished Result, and uses
 * them to answer size queries and to decide whether measure cancels, passes or computes;
 * subclasses supply size, result, default action and target.
 */
package unnamed

import unnamed.Measurable.Action
import unnamed.Measurable.Result
import unnamed.NodeBuilder.NodeScope
import unnamed.TextScanner.IntrinsicSize

/** Base block that remembers the next offset it wants to process and the result it finished with. */
abstract class CachedMeasurable(
  @JvmField val constraints: Constraints,
  @JvmField val callback: NodeScope
) : Measurable {

  @JvmField
  var result: Result? = null
  /**
   * -1 means no offset is wanted; the start value -2 is below any offset of 0 or more, so the
   * first size query computes it.
   */
  @JvmField
  var cachedValue: Int = -2

  final override fun intrinsicSize(position: IntrinsicSize): Int {
    if (result != null) return position.offset + 1
    if (cachedValue != -1 && cachedValue <= position.offset) {
      cachedValue = computeSize(position)
    }
    return cachedValue
  }

  final override fun measure(
    position: IntrinsicSize,
    currentConstraints: Constraints
  ): Result {
    // A stored result is returned only at its cached offset; at any other offset measure cancels.
    if (cachedValue != position.offset && result != null) {
      return Result.CANCEL
    }
    return when {
      cachedValue == -1 || cachedValue > position.offset -> {
        Result.PASS
      }
      cachedValue < position.offset && !isInterestingOffset(position) -> {
        Result.PASS
      }
      else -> {
        val res = result
        if (res != null) {
          res
        } else {
          computeResult(position, currentConstraints)
        }
      }
    }
  }

  final override fun performAction(action: Action): Boolean {
    // DEFAULT becomes the subclass choice, so false is returned only when that choice is NOTHING.
    val resolvedAction = if (action == Action.DEFAULT) defaultAction() else action
    resolvedAction.doAction(callback, actionTarget())
    return resolvedAction != Action.NOTHING
  }

  final override fun getConstraints(): Constraints = constraints

  abstract fun computeSize(position: IntrinsicSize): Int

  abstract fun computeResult(
    position: IntrinsicSize,
    currentConstraints: Constraints
  ): Result

  abstract fun defaultAction(): Action

  abstract fun actionTarget(): FontStyle
}
