/*
 * A closed set of measurement alert outcomes: two variants carry dialog or bottom sheet data, and
 * the other seven are singletons, so a when over it can be exhaustive.
 */
package unnamed

sealed class MeasurementAlert {

    data class PlausibilityError(val alertDialogData: AlertDialogConfig) : MeasurementAlert()
    data object GenericErrorMessage : MeasurementAlert()
    data object GenericAlert : MeasurementAlert()
    data object MeasurementAdded : MeasurementAlert()
    data object MeasurementUpdated : MeasurementAlert()
    data object MeasurementDeleted : MeasurementAlert()
    data object ShowKeyboard : MeasurementAlert()
    data object Ready : MeasurementAlert()
    data class ConsistencyWarning(val informationBottomSheetData: InformationBottomSheetData) : MeasurementAlert()
}
