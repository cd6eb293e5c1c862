/*
 * Holds a FragmentActivity together with a NavController that may be null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

class ContextConfig(
	val context: FragmentActivity,
	val config: NavController?
)
