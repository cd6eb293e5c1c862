/*
 * Holds a ProvidableLocal of UiState whose value comes from UiStateFactory.
 */
package unnamed

object UiStateHolder {
    val uiStateLazy = ProvidableLocal(UiStateFactory)
}
