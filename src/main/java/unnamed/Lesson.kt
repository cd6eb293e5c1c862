/*
 * Serializable lesson record with an id and an optional url.
 */
package unnamed

import java.io.Serializable

data class Lesson(
    val id: String,
    val url: String?
) : Serializable
