package unnamed

internal class PresenterCallback(
    val presenter: GoalsPresenter,
) : Presenter {
    /**
     * Each event is forwarded, without arguments, to the presenter's notifyEvent.
     */
    override fun onEvent() {
        presenter.notifyEvent()
    }
}
