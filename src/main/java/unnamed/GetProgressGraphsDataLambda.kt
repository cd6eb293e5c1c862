package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Stores the samples and the current weight (-1 when there is none) on the use case, then loads the chart items.
fun getProgressGraphsDataLambda(useCase: GetProgressGraphsDataUseCase): suspend CoroutineScope.() -> Any? = {
    useCase.samples = async { useCase.settingsProvider.getMeasurementsByTimestamp() }.await()
    useCase.currentWeight = useCase.settingsProvider.getCurrentWeight() ?: -1.0f
    useCase.loadChartItems()
}
