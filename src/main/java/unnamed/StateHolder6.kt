package unnamed

class StateHolder6(
    @JvmField val state: GoalsPresenter,
)
