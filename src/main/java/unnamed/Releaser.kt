package unnamed

import androidx.navigation.NavController

/**
 * This exposes only release of the presenter, nothing else of it: the screen it shows is popped.
 */
class Releaser(private val delegate: NavController) {
    fun release() {
        delegate.popBackStack()
    }

    fun navigateUp() = delegate.navigateUp()

    fun navigate(directions: androidx.navigation.NavDirections) = delegate.navigate(directions)
}
