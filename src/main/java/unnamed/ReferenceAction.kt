/*
 * Callback chosen by kind: 0 calls handleTerraLink on a RecipesViewModel, and any other kind
 * clears radioSelectionModified in a MeasurementEditViewModel3's blood pressure state.
 */
package unnamed

class ReferenceAction(private val kind: Int, private val t: Any) : ()  -> Unit {

    override fun invoke(
    ) {
        when(kind){
            0-> (t as RecipesViewModel).handleTerraLink()
            else-> with((t as MeasurementEditViewModel3)){
                        state.value = state.value.copy(bloodPressureState = state.value.bloodPressureState.copy(
                            radioSelectionModified = false))
            }
        }
    }
}
