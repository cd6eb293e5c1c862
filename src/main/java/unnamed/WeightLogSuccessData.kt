/*
 * Carries two Int values, title and subtitle, for a successful weight log.
 */
package unnamed

data class WeightLogSuccessData(
    val title: Int,
    val subtitle: Int,
)
