package unnamed

class MeasurementDraft(
    val remoteSource: MeasurementsService,
    val localOffline: MealResponseMapper,
    val uploadCoordinator: ToMealPlanModelMapper,
    val cacheLookup: CacheLookup,
) {
    /**
     * A new draft starts active and has no label.
     */
    var isActive = true
    var label: String? = null
}
