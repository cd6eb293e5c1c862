package unnamed

class MeasurementsViewModel(
    ab: TimberLogger,
    val dispatcher: CoroutineDispatcher,
    val repository: MeasurementRepositoryImpl
) : BaseViewModel<GraphViewState>(ab) {
    /**
     * Event channel with room for 7 items.
     */
    val channel = DispatchHelper.createDropOldestChannel(7, null)

    init {
        // Starts with an empty graph and tag 0.
        state = TimeoutUtils.createState(ValuePair(GraphViewState(emptyList()), StateTag(0)))
    }
}
