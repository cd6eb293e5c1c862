package unnamed

import com.garvavia.diga.R

internal data class AppointmentsSettingItem(
    override val badgeNew: Boolean = false,
) : OptionalSpec(
    title = R.string.settings_apointment_section_header,
    subtitle = ResourceText(R.string.settings_apointment_section_subheader),
    badgeNew = badgeNew,
    key = "appointments",
) {
    /**
     * Only badgeNew varies; the other fields are fixed in the supertype call.
     */
    override fun toString(): String = "Appointments(badgeNew=$badgeNew)"
}
