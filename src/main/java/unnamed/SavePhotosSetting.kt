package unnamed

import com.garvavia.diga.R

/**
 * Defaults to checked, so the option starts on.
 */
data class SavePhotosSetting(
    val checked: Boolean = true,
) : OptionalSpec(
    textResIdTitle = R.string.Settings_save_photos_title,
    summary = IntValue(R.string.Settings_save_photos_description),
    value = checked,
    key = "savePhotos",
), SwitchSpec {
    /**
     * Visibility follows checked, so unchecking the switch also hides the option.
     */
    override val visible: Boolean get() = checked

    override fun toString(): String = "SavePhotos(checked=$checked)"
}
