package unnamed

import com.garvavia.diga.R

class LogOutItem(
    titleRes: Int?,
    descriptionRes: Int,
    descriptionText: TextSource?,
    danger: Boolean?,
    old: Boolean?,
    accessibilityActions: List<*>?,
    route: String?,
    constructorMarker: Int,
) : SettingsItem(titleRes, descriptionRes, descriptionText, danger, old, accessibilityActions, route, constructorMarker) {

    /**
     * All LogOutItem instances are equal, which matches the constant hashCode and fixed toString.
     */
    override fun equals(other: Any?): Boolean = this === other || other is LogOutItem

    override fun hashCode(): Int = -471714176

    override fun toString(): String = "LogOut"

    companion object {
        @JvmField
        val LOG_OUT = LogOutItem(
            null,
            R.string.settings_screen_logout_button,
            StringValue(R.string.settings_screen_logout_exp),
            null,
            null,
            null,
            "logout",
            57,
        )
    }
}
