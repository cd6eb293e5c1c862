package unnamed

import java.util.HashSet

/**
 * Data class representing a library.
 */
data class Library(
    val uniqueId: String,
    val artifactVersion: String?,
    val name: String,
    val description: String?,
    val website: String?,
    val developers: List<Developer>,
    val organization: Organization?,
    val scm: Scm?,
    val licenses: HashSet<String>,
    val funding: Set<Funding>,
    val tag: String?
)
