package unnamed

/**
 * Plain holder for a GoalsPresenter. It adds no behaviour.
 */
class StateHolder3(
    val state: GoalsPresenter,
)
