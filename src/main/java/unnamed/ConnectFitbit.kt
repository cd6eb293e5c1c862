package unnamed

import com.garvavia.diga.R

/**
 * Optional settings entry identified by the key "fitbit".
 */
data object ConnectFitbit : OptionalSpec(
    title = R.string.settings_screen_fitbit,
    explanation = IntValue(R.string.settings_screen_fitbit_exp),
    key = "fitbit",
)
