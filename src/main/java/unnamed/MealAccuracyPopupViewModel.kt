/*
 * Holds the fixed content of the meal logging AI accuracy popup: a title plus three explanation
 * items, each made of an illustration, a subtitle and a body resource. The view state is set once
 * in init and is not changed in this class. popupFlow is a separate channel for popup events.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

import com.garvavia.diga.R

class MealAccuracyPopupViewModel(
    ab: TimberLogger,
    ju: CoroutineDispatcher,
) : BaseViewModel<AiAccuracyViewState>(ab) {

    /**
     * Popup events travel through this channel, apart from the view state flow that holds the
     * popup content.
     */
    val popupFlow = ChannelFactory.createDropOldestChannel<AiAccuracyEvent>()

    init {
        // The state starts as a complete StateValue holding the view state and EmptyValues, so a
        // collector has the full content on its first read without any loading step.
        state = MutableStateFlow(
            StateValue(
                AiAccuracyViewState(
                    ExplanationSectionData(
                        R.string.meal_logging_ai_accuracy_popup_title,
                        ListFactory.listOf(
                            arrayOf(
                                ExplanationItemData(
                                    R.drawable.illustration_meal_logging_edit_hiddeningredients,
                                    R.string.meal_logging_ai_accuracy_popup_subtitle_1,
                                    R.string.meal_logging_ai_accuracy_popup_body_1
                                ),
                                ExplanationItemData(
                                    R.drawable.illustration_meal_logging_edit_portionsize,
                                    R.string.meal_logging_ai_accuracy_popup_subtitle_2,
                                    R.string.meal_logging_ai_accuracy_popup_body_2
                                ),
                                ExplanationItemData(
                                    R.drawable.illustration_meal_logging_edit_alternatives,
                                    R.string.meal_logging_ai_accuracy_popup_subtitle_3,
                                    R.string.meal_logging_ai_accuracy_popup_body_3
                                )
                            )
                        )
                    )
                ),
                EmptyValues
            )
        )
    }
}
