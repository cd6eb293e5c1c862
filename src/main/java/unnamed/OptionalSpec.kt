/*
 * Abstract base holding a limit, offset, sort order, optional flags, tags and title, fixed at
 * construction.
 */
package unnamed

abstract class OptionalSpec(
    val limit: Int? = null,
    val offset: Int,
    open val sortOrder: TextValue,
    open val enabled: Boolean? = null,
    open val visible: Boolean? = null,
    val tags: List<TagOption> = emptyList(),
    val title: String?
)
