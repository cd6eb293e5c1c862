/*
 * Immutable state for the dietary preferences screen: every option list defaults to all enum
 * entries, nothing starts selected, and saving starts disabled.
 */
package unnamed

data class DietaryPreferencesViewState(
	val foodTypes: List<DietaryOption2> = DietaryOption2.entries,
	val selectedFoodType: DietaryOption2? = null,
	val intolerances: List<DietaryOption> = DietaryOption.entries,
	val selectedIntolerance: List<DietaryOption> = emptyList(),
	val restrictions: List<DietaryRestriction> = DietaryRestriction.entries,
	val selectedRestriction: DietaryRestriction? = null,
	val saveButtonEnabled: Boolean = false
)
