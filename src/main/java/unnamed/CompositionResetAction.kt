/*
 * Wraps the view model's submit call as a no-argument callback.
 */
package unnamed

class CompositionResetAction(private val viewModel: DurationLogViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.submit()
    }
}
