/*
 * A data class of three boolean flags, named for a timestamp, a user id, and BMI with height,
 * compared by value.
 */
package unnamed

data class WeightFlags(
  val hasTimestamp: Boolean,
  val hasUserId: Boolean,
  val hasBmiAndHeight: Boolean,
)
