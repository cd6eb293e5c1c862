package unnamed

import androidx.navigation.NavController

/**
 * Pairs the activity with a presenter that may be null.
 */
class ContextConfig(
	val context: Activity2,
	val config: NavController?
)
