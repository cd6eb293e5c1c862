/*
 * Adapts a two-argument recipe click handler to one argument by supplying type.category as the
 * meal type.
 */
package unnamed

class ForwardingCallback(
  val type: CategorizedMealPlanRecipesUiModel,
  val onMealRecipeClicked: (Recipe, MealType3) -> Unit,
) : (Recipe) -> Unit {
  override fun invoke(p1: Recipe) {
    onMealRecipeClicked(p1, type.category)
  }
}
