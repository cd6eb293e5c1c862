/*
 * Collects mood graph view states and drives the fragment's graph, list, empty state and error
 * state. Collection runs inside repeatOnLifecycle on the fragment's view lifecycle. It starts when
 * that lifecycle reaches minState, is cancelled when the lifecycle drops below it, and subscribes
 * to the flow again on each return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MoodGraphViewStateCollector(
    private val fragment: MoodGraphFragment,
    private val minState: Lifecycle.State,
    private val stateFlow: ValueFlow<StateValue<MoodGraphViewState>>,
    private val fragmentRef: MoodGraphFragment
) {

    suspend fun CoroutineScope.observeViewState() {
        // Uses the view lifecycle rather than the fragment's own, so collection stops once the
        // view goes away.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(this@MoodGraphViewStateCollector.minState) {
            stateFlow.collect(object : FlowCollector<StateValue<MoodGraphViewState>> {
                override suspend fun emit(value: StateValue<MoodGraphViewState>) {
                    val fragment = this@MoodGraphViewStateCollector.fragmentRef
                    when {
                        // Any status other than SuccessStatus shows the error state, whatever its
                        // value.
                        value.status is SuccessStatus -> {
                            val viewState = value.value
                            // A success with no mood entries shows the empty state instead of the
                            // graph.
                            if (viewState.mood.isNotEmpty()) {
                                val moodMeasurements = viewState.mood
                                fragment.hideLoadingState()
                                fragment.moodGraph.setViewData(MoodData(moodMeasurements)).also {
                                    fragment.moodGraph.setTouchMode(true)
                                }
                                // The adapter gets each entry's rawMeasurement, in the same order
                                // as the graph data.
                                fragment.moodRecyclerViewAdapter.setItems(moodMeasurements.map { it.rawMeasurement })
                            } else {
                                fragment.showEmptyState()
                            }
                        }
                        else -> {
                            fragment.showErrorState()
                        }
                    }
                }
            })
        }
    }
}
