/*
 * Defines the single settings entry for the health-ID and ePA export, passing its title and body
 * string resources and key to OptionalSpec.
 */
package unnamed

import com.garvavia.diga.R

object EpaDataItem : OptionalSpec(
    offset = R.string.settings_item_epa_export_title,
    sortOrder = IntValue(R.string.settings_item_epa_export_body),
    title = "healthIdAndEpaData"
) {
    /**
     * Equal only to this object; the constant hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpaDataItem) return false
        return true
    }

    override fun hashCode(): Int = 661912458

    override fun toString(): String = "EpaData"
}
