/*
 * Singleton settings entry for logging out. Equality is by type, and hashCode and toString return
 * fixed values.
 */
package unnamed

import com.garvavia.diga.R

object LogOutItem : OptionalSpec(
    offset = R.string.settings_screen_logout_button,
    sortOrder = IntValue(R.string.settings_screen_logout_exp),
    title = "logout",
) {

    override fun equals(other: Any?): Boolean = this === other || other is LogOutItem

    override fun hashCode(): Int = -471714176

    override fun toString(): String = "LogOut"
}
