/*
 * UI states. ShowError carries its message as an Int.
 */
package unnamed

sealed interface UiState {
    data class ShowError(
        val message: Int
    ) : UiState
}
