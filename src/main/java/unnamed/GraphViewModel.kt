/*
 * Seeds its view state at construction with three graph levels, each built from 13. These replace
 * the default state's level list, and the state's flags are kept unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class GraphViewModel(
    logger: TimberLogger
) : BaseViewModel<GoalExplainerLevelViewState>(
    logger
) {

    val stateFlow: EventChannel<Any> = ChannelFactory.createDropOldestChannel()

    init {
        stateHolder = MutableStateFlow(StateValue(GoalExplainerLevelViewState(), StateFlags(false)))
        val mutableState = state()
        val current = state().value
        val viewState = state().value.data
        val graphLevels = listOf(
            FirstGraphLevel(13), SecondGraphLevel(13), ThirdGraphLevel(13)
        )
        mutableState.value = current.copy(viewState.copy(graphLevels))
    }
}
