/*
 * Pairs a button text value, held as an Int, with a modal flag.
 */
package unnamed

data class GoogleFitViewState(
    val googleFitButtonText: Int,
    val isModal: Boolean
)
