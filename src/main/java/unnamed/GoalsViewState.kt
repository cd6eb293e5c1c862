/*
 * Holds a motto text and an inactive-display flag, defaulting to empty text with the flag on.
 */
package unnamed

data class GoalsViewState(
    val motto: UiText,
    val displayInactiveState: Boolean,
) {
    constructor() : this(
        motto = PlainText(""),
        displayInactiveState = true,
    )
}
