package unnamed

import androidx.annotation.StringRes

/** A titled section of explanation items. */
data class ExplanationSectionData(@StringRes val sectionTitleResId: Int, val items: List<ExplanationItemData>)
