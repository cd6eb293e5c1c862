/*
 * Invoking it calls the goal list view model's onBackPressed and does nothing else.
 */
package unnamed

public class RefreshFunction2(private val viewModel: GoalListViewModel) : () -> Unit {

    override fun invoke(): Unit {
        this.viewModel.onBackPressed()
    }
}
