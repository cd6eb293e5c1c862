/*
 * Acts as a bound function reference that applies a nutrient filter to the diet trends view model.
 * On each call it stores the filter in the state, reports a tap event with a label and then
 * launches an update job on the view model scope.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DietTrendsFilterHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<NutrientFilter?, Unit> {
    override fun invoke(filter: NutrientFilter?) {
        // The bound receiver must be a DietTrendsViewModel, otherwise the cast throws.
        val viewModel = this.target as DietTrendsViewModel
        val stateFlow = viewModel.stateFlow()
        stateFlow.value = viewModel.stateFlow().value.copy(
            data = viewModel.stateFlow().value.data.copy(filter = filter)
        )
        val analytics = viewModel.analytics
        // A null filter means no filter and is tracked as all; for example FAT is tracked as fat.
        val label = when (filter) {
            NutrientFilter.FIBRE -> "fibre"
            NutrientFilter.FAT -> "fat"
            NutrientFilter.PROTEIN -> "protein"
            NutrientFilter.SUGAR -> "sugar"
            NutrientFilter.CARBS -> "carbs"
            null -> "all"
        }
        analytics.tracker.track(
            "Tap diet trends label",
            mapOf("label" to label)
        )
        // The job is launched only after the state already holds the new filter.
        viewModel.viewModelScope.launch(
            viewModel.dietRepository,
            block = DietTrendsUpdateJob(
                viewModel,
                null
            )
        )
    }
}
