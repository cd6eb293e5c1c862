/*
 * Groups three BadgeControllers typed base, min and max; only base receives the given
 * constraintId.
 */
package unnamed

class BaseMinMaxSpec(constraintId: String?) : RangeSpec {
    val base: BadgeController = BadgeController(constraintId, "base")
    val min: BadgeController = BadgeController(constraintId = null, type = "min")
    val max: BadgeController = BadgeController(constraintId = null, type = "max")
}
