/*
 * Describes a switch setting built from two string resources. Both its visible property and the
 * constructor's visible argument follow checked, which defaults to true.
 */
package unnamed

import com.garvavia.diga.R

data class SavePhotosSetting(
    val checked: Boolean = true,
) : OptionalSpec(
    offset = R.string.Settings_save_photos_title,
    sortOrder = IntValue(R.string.Settings_save_photos_description),
    visible = checked,
    title = "savePhotos",
), SwitchSpec {
    override val visible: Boolean get() = checked

    override fun toString(): String = "SavePhotos(checked=$checked)"
}
