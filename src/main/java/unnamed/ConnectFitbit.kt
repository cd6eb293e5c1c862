/*
 * One settings option object, built from two string resource ids and a fixed title.
 */
package unnamed

import com.garvavia.diga.R

data object ConnectFitbit : OptionalSpec(
    offset = R.string.settings_screen_fitbit,
    sortOrder = IntValue(R.string.settings_screen_fitbit_exp),
    title = "fitbit",
)
