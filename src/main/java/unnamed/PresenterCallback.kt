package unnamed

class PresenterCallback(
    val presenter: GoalsPresenter,
) : Presenter {
    /**
     * Each event pops the presenter's current screen.
     */
    override fun onEvent() {
        presenter.popBackStack()
    }
}
