package unnamed

/**
 * Holds the GoalsPresenter under the name state; adds no behaviour.
 */
class ConsentStateHolder(
    val state: GoalsPresenter,
)
