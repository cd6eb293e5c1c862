/*
 * Subtype record with an id, a Google Fit id and names keyed by string.
 */
package unnamed

data class SubTypes(
    val id: Long,
    val googleFitId: String,
    val names: Map<String, String>,
)
