package unnamed

import androidx.navigation.NavController

class PresenterCallback(
    val presenter: NavController,
) : Presenter {
    /**
     * Each event pops the presenter's current screen.
     */
    override fun onEvent() {
        presenter.popBackStack()
    }
}
