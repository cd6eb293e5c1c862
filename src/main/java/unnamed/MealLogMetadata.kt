/*
 * Serializable meal-log extras: an optional parent id and optional AI meal description.
 */
package unnamed

import java.io.Serializable

data class MealLogMetadata(val parentId: Long?, val aiMealDescription: String?) : Serializable
