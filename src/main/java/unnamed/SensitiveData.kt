/*
 * Pairs dialog content with a follow-up action, either logging a measurement type or opening a
 * series graph, and passes true to the base.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType

data class SensitiveData(val bottomSheetData: AlertDialogData,
                         val action: SensitiveDataAction) : BottomSheetDataBase(true) {

    sealed interface SensitiveDataAction {
        data class AddLog(val measurementType: MeasurementType) : SensitiveDataAction
        data class OpenGraph(val seriesId: Int) : SensitiveDataAction
    }
}
