package com.garvavia.dietPreference

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ChannelFactory
import unnamed.DietaryOption
import unnamed.DietaryPreferencesApi
import unnamed.DietaryPreferencesSaveResult
import unnamed.DietaryPreferencesViewState
import unnamed.DietaryRestriction
import unnamed.EmptyValues
import unnamed.FeaturesConfigRepository
import unnamed.FoodType
import unnamed.StateValue
import unnamed.TimberLogger

/**
 * The dietary preferences screen: one food type (needed to save), any intolerances, one further restriction or
 * none. Saving sends their backend names and then reloads the features configuration, which tells the progress
 * tab that they were submitted.
 */
class DietaryPreferencesViewModel(
    private val api: DietaryPreferencesApi,
    private val features: FeaturesConfigRepository,
    private val dispatcher: CoroutineDispatcher,
    private val logger: TimberLogger,
) : BaseViewModel<DietaryPreferencesViewState>(logger) {

    /** How each save ended. */
    val saveResults = ChannelFactory.createDropOldestChannel<DietaryPreferencesSaveResult>()

    init {
        state = MutableStateFlow(StateValue(DietaryPreferencesViewState(), EmptyValues))
    }

    fun onFoodTypeSelected(foodType: FoodType) = updateState {
        it.copy(data = it.data.copy(selectedFoodType = foodType, saveButtonEnabled = true))
    }

    fun onIntoleranceSelected(option: DietaryOption, selected: Boolean) = updateState {
        val intolerances = it.data.selectedIntolerance - option
        it.copy(data = it.data.copy(selectedIntolerance = if (selected) intolerances + option else intolerances))
    }

    /** Choosing the chosen restriction again clears it. */
    fun onRestrictionSelected(restriction: DietaryRestriction) = updateState {
        it.copy(data = it.data.copy(selectedRestriction = restriction.takeUnless { r -> r == it.data.selectedRestriction }))
    }

    fun save() {
        val choices = state.value.data
        val foodType = choices.selectedFoodType ?: return
        updateState { it.copy(data = it.data.copy(saveButtonEnabled = false)) }
        viewModelScope.launch(dispatcher) {
            val requirements = listOf(foodType.dietPreferences) + choices.selectedIntolerance.map { it.dietPreferences } +
                listOfNotNull(choices.selectedRestriction?.dietPreferences)
            val saved = runCatching { api.saveDietRequirements(mapOf("dietRequirements" to requirements)).isSuccessful }
                .onFailure { logger.logError(it) }.getOrDefault(false)
            if (saved) features.fetchConfiguration()
            updateState { it.copy(data = it.data.copy(saveButtonEnabled = true)) }
            saveResults.send(if (saved) DietaryPreferencesSaveResult.Success else DietaryPreferencesSaveResult.Failure)
        }
    }
}
