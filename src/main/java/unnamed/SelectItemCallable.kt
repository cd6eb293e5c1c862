/*
 * No-argument callback that passes its fixed MealPlan to onSelect each time it runs.
 */
package unnamed

class SelectItemCallable(
    val onSelect: (MealPlan) -> Unit,
    val item: MealPlan
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
