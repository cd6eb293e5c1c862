/*
 * Drives the explanation screens shown before a series measurement is logged, and picks their
 * content from the series id held in saved state. The series type is looked up lazily from saved
 * state. It is used in init to build the first content, and again in each page call to choose
 * between the two-page meal log flow and the single-screen flows. Page changes replace the state
 * with copies. Leaving or finishing the flow is reported only as NavigationEvent values sent to
 * events.
 */
package com.garvavia.ui.seriesMeasurementUI

import androidx.lifecycle.SavedStateHandle

import com.garvavia.diga.R

import unnamed.ExplanationData
import unnamed.ExplanationItemData
import unnamed.ExplanationMultiScreenData
import unnamed.ExplanationScreenOne
import unnamed.ExplanationScreenTwoState
import unnamed.ExplanationSectionData
import unnamed.ExplanationSingleScreenData
import unnamed.ExplanationState
import unnamed.SeriesType
import unnamed.UserDataStorage
import unnamed.StateFactory
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.Logger2
import unnamed.ChannelFactory
import unnamed.EventChannel
import unnamed.LoadingState

class SeriesMeasurementViewModel internal constructor(
    logger: Logger2,
    private val savedStateHandle: SavedStateHandle,
    private val userDataStorage: UserDataStorage
) : BaseViewModel<ExplanationState>(logger) {
    /**
     * Sends go through trySend, so the page methods never suspend. Whether a send is kept when
     * nothing is collecting depends on the channel that ChannelFactory builds.
     */
    val events: EventChannel<NavigationEvent> = ChannelFactory.createDropOldestChannel()

    /**
     * requireNotNull runs inside the match, so this throws IllegalArgumentException when saved
     * state has no seriesId. An id that matches no entry falls back to MEAL_LOG instead of
     * failing; for example, an unknown seriesId yields MEAL_LOG and the two-page meal log flow.
     */
    private val seriesType: SeriesType by lazy {
        SeriesType.entries.firstOrNull { it.seriesId == requireNotNull(savedStateHandle.get<Int>("seriesId")) }
            ?: SeriesType.MEAL_LOG
    }

    /**
     * Passing seriesType here forces the lazy lookup during construction. A missing seriesId or an
     * unsupported type therefore fails when the view model is created, not on the first button
     * press. isLoading starts true and only exit clears it.
     */
    init {
        state = StateFactory.createState(
            StateValue(
                ExplanationState(
                    isLoading = true,
                    explanationData = initialContent(seriesType, logger),
                ),
                LoadingState()
            )
        )
    }

    /**
     * Maps each series type to fixed resource ids; STEPS and DURATION build identical activity
     * content.
     */
    private fun initialContent(seriesType: SeriesType, logger: Logger2): ExplanationData {
        return when (seriesType) {
            // The screens list holds the content for page 0 (ExplanationScreenOne) and page 1 (the
            // sectioned screen). The button title starts as the page 0 call to action, and the
            // page methods swap it.
            SeriesType.MEAL_LOG -> ExplanationMultiScreenData(
                screens = listOf(
                    ExplanationScreenOne(),
                    ExplanationScreenTwoState(
                        listOf(
                            ExplanationSectionData(
                                sectionTitleResId = R.string.meal_log_explanation_screen_2_title,
                                items = listOf(
                                    ExplanationItemData(
                                        icon = R.drawable.illustration_meallogging_intro_photo,
                                        title = R.string.meal_log_explanation_screen_2_subtitle_1,
                                        body = R.string.meal_log_explanation_screen_2_body_1,
                                    ),
                                    ExplanationItemData(
                                        icon = R.drawable.illustration_meallogging_intro_description,
                                        title = R.string.meal_log_explanation_screen_2_subtitle_2,
                                        body = R.string.meal_log_explanation_screen_2_body_2,
                                    )
                                )
                            ),
                            ExplanationSectionData(
                                sectionTitleResId = R.string.meal_log_explanation_screen_2_title_2,
                                items = listOf(
                                    ExplanationItemData(
                                        icon = R.drawable.illustration_meallogging_intro_text,
                                        title = R.string.meal_log_explanation_screen_2_subtitle_3,
                                        body = R.string.meal_log_explanation_screen_2_body_3,
                                    )
                                )
                            )
                        )
                    )
                ),
                page = 0,
                buttonTitle = R.string.meal_log_explanation_screen_1_cta
            )

            SeriesType.STEPS -> ExplanationSingleScreenData(
                toolbarTitle = R.string.activityLog_title,
                topImage = R.drawable.todo_activity,
                headerText = R.string.activity_log_explanation_header,
                subheader1 = R.string.activity_log_explanation_subheader_1,
                body1 = R.string.activity_log_explanation_body_1,
                subheader2 = R.string.activity_log_explanation_subheader_2,
                body2 = R.string.activity_log_explanation_body_2
            )

            SeriesType.DURATION -> ExplanationSingleScreenData(
                toolbarTitle = R.string.activityLog_title,
                topImage = R.drawable.todo_activity,
                headerText = R.string.activity_log_explanation_header,
                subheader1 = R.string.activity_log_explanation_subheader_1,
                body1 = R.string.activity_log_explanation_body_1,
                subheader2 = R.string.activity_log_explanation_subheader_2,
                body2 = R.string.activity_log_explanation_body_2
            )

            SeriesType.WEIGHT -> ExplanationSingleScreenData(
                toolbarTitle = R.string.weight_main_screen_title,
                topImage = R.drawable.todo_weight,
                headerText = R.string.weight_log_explanation_header,
                subheader1 = R.string.weight_log_explanation_subheader_1,
                body1 = R.string.weight_log_explanation_body_1,
                subheader2 = R.string.weight_log_explanation_subheader_2,
                body2 = R.string.weight_log_explanation_body_2
            )

            else -> {
                // Reached only for a type that matched an id but has no branch above, because
                // unmatched ids already became MEAL_LOG. The error is logged first and then
                // thrown, so it reaches the logger as well as propagating out of construction.
                val seriesId = savedStateHandle.get<Int>("seriesId")
                logger.logError(IllegalArgumentException("Unsupported seriesId: $seriesId"))
                throw IllegalArgumentException("Unsupported seriesId: $seriesId")
            }
        }
    }

    /**
     * Clears the loading flag before sending NavigateBack, so the state already reads as not
     * loading when the back navigation is handled.
     */
    private fun exit() {
        state.value = state.value.copy(
            data = state.value.data.copy(isLoading = false)
        )
        events.trySend(NavigationEvent.NavigateBack)
    }

    fun goToPreviousPage() {
        when (seriesType) {
            SeriesType.MEAL_LOG -> {
                // The cast holds because init builds ExplanationMultiScreenData for MEAL_LOG; any
                // other data here would throw ClassCastException.
                val data = state.value.data.explanationData as ExplanationMultiScreenData
                // Example: on page 1 this moves to page 0 and restores the page 0 button title. On
                // page 0 there is no earlier page, so the flow exits.
                if (data.page > 0) {
                    val next = data.page - 1
                    state.value = state.value.copy(
                        data = state.value.data.copy(
                            explanationData = data.copy(
                                page = next,
                                buttonTitle = if (next == 1) {
                                    R.string.meal_log_explanation_screen_2_cta
                                } else {
                                    R.string.meal_log_explanation_screen_1_cta
                                }
                            )
                        )
                    )
                } else {
                    exit()
                }
            }

            else -> exit()
        }
    }

    fun goToNextPage() {
        // Non-meal types have a single screen, so the forward action goes straight to the logger
        // screen without recording anything in userDataStorage.
        when (seriesType) {
            SeriesType.MEAL_LOG -> {
                val data = state.value.data.explanationData as ExplanationMultiScreenData
                // The page is capped at 1. Example: page 0 becomes page 1 with the page 1 button
                // title, and a press on page 1 finishes the flow.
                if (data.page < 1) {
                    val next = data.page + 1
                    state.value = state.value.copy(
                        data = state.value.data.copy(
                            explanationData = data.copy(
                                page = next,
                                buttonTitle = if (next == 1) {
                                    R.string.meal_log_explanation_screen_2_cta
                                } else {
                                    R.string.meal_log_explanation_screen_1_cta
                                }
                            )
                        )
                    )
                } else {
                    // The measurement is recorded before the camera navigation is sent, and the
                    // state is left unchanged on page 1.
                    userDataStorage.addLoggedSeriesMeasurement(
                        seriesType.seriesMeasurementsString
                    )
                    // The timestamp is read straight from saved state and is null when none was
                    // stored under that key.
                    events.trySend(
                        NavigationEvent.NavigateToMealLogCameraScreen(
                            timestamp = savedStateHandle.get<Long>("timestamp")
                        )
                    )
                }
            }

            else -> events.trySend(NavigationEvent.NavigateToLoggerScreen)
        }
    }
}
