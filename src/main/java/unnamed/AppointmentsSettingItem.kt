/*
 * Describes the appointments settings entry, passing its header and subheader string resources and
 * the badge flag up to OptionalSpec.
 */
package unnamed

import com.garvavia.diga.R

data class AppointmentsSettingItem(
    val badgeNew: Boolean = false,
) : OptionalSpec(
    offset = R.string.settings_apointment_section_header,
    sortOrder = IntValue(R.string.settings_apointment_section_subheader),
    enabled = badgeNew,
    title = "appointments",
) {
    override fun toString(): String = "Appointments(badgeNew=$badgeNew)"
}
