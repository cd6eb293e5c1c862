package unnamed

/**
 * Collects the picker's selected index, skipping [skipValue], and passes each value to [emitValue]
 */
suspend fun PickerSelectionContinuation(pickerState: PickerState, skipValue: Int, emitValue: (Int) -> Unit){
    // Skipping runs before distinctUntilChanged. So 2, skipped, 2 emits 2 only once.
    createProducerFlow { pickerState.selectedIndex }.SkipValueFlow(skipValue).distinctUntilChanged().collect(PickerValueCollector(emitValue))
}
