/*
 * Creates a new UiState on every call, for ProvidableLocal's use.
 */
package unnamed

object UiStateFactory : Function0<UiState> {
    override fun invoke(): UiState {
        return UiState()
    }
}
