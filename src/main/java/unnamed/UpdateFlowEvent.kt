/*
 * Update flow events; the only one asks to navigate to the Play Store update flow.
 */
package unnamed

sealed class UpdateFlowEvent {
    data object NavigateToPlayStoreUpdateFlow : UpdateFlowEvent()
}
