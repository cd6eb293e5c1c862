/*
 * Describes the regulatory option by passing R.string.regulatory, the subtitle and the key
 * "regulatory" to OptionalSpec. Its sort order, equality, hash and text all depend only on
 * subtitle, so two items with equal subtitles are equal.
 */
package unnamed

import com.garvavia.diga.R

class RegulatoryItem(
    val subtitle: ItemList
) : OptionalSpec(
    offset = R.string.regulatory,
    sortOrder = subtitle,
    title = "regulatory"
) {

    override val sortOrder: ItemContent
        get() = subtitle

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RegulatoryItem) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = subtitle.hashCode()

    override fun toString(): String = "Regulatory(subtitle=$subtitle)"
}
