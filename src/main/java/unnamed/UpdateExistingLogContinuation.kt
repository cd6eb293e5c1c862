/*
 * Ignores its argument and calls updateExistingLog on the view model with null.
 */
package unnamed

class UpdateExistingLogContinuation(private val viewModel: LogBowelMovementViewModel) {
    suspend operator fun invoke(unit: Unit?) = viewModel.updateExistingLog(null)
}
