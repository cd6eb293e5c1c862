/*
 * Bundles a measurements service, two mappers and a dispatcher with a mutable active flag and
 * label.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class MeasurementDraft(
    val remoteSource: MeasurementsService,
    val localOffline: MealResponseMapper,
    val uploadCoordinator: ToMealPlanModelMapper,
    val cacheLookup: CoroutineDispatcher,
) {
    var isActive = true
    var label: String? = null
}
