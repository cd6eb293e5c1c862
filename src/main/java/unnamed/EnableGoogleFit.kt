package unnamed

import com.garvavia.diga.R

/**
 * As a data object, this has equals, hashCode and a toString that returns its name.
 */
data object EnableGoogleFit : OptionalSpec(
    iconRes = R.drawable.ic_google_fit,
    labelRes = R.string.settings_screen_googlefit_checkbox,
    description = IntValue(R.string.settings_screen_googlefit_exp),
    analyticsKey = "googleFit"
)
