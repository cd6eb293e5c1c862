/*
 * No-argument action that hands the log and backParams plus one to onAction.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog

class SaveMealLogAction(
	val onAction: (UpdateMealLog, Int) -> Unit,
	val log: UpdateMealLog,
	val backParams: Int
) : () -> Unit {

	override fun invoke() {
		onAction(log, backParams + 1)
	}
}
