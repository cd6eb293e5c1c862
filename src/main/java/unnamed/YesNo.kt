package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garvavia.diga.R

/**
 * Yes/no labels, each with a string resource and a tag, for use as a FluidTypeLabel.
 */
enum class YesNo(
    @StringRes override val tagLabelId: Int, override val tag: String?,
) : FluidTypeLabel {

    Yes(R.string.yes, "yes"), No(R.string.no, "no");

    /**
     * Neither value has an icon.
     */
    @get:DrawableRes
    override val iconId: Int? get() = null
}
