/*
 * Defines the Google Fit settings entry as a singleton OptionalSpec with an icon, two string
 * resources and the title "googleFit".
 */
package unnamed

import com.garvavia.diga.R

data object EnableGoogleFit : OptionalSpec(
    limit = R.drawable.ic_google_fit,
    offset = R.string.settings_screen_googlefit_checkbox,
    sortOrder = IntValue(R.string.settings_screen_googlefit_exp),
    title = "googleFit"
)
