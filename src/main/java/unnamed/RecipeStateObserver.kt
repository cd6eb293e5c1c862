/*
 * Each emitted value is cast to UiEvent3, and anything but ShowToastWithMessage throws. That event
 * shows the generic error string, ignoring the event's contents.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import kotlinx.coroutines.flow.FlowCollector

class RecipeStateObserver<T>(val fragment: CategorizedRecipesFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as UiEvent3
        if (event !is UiEvent3.ShowToastWithMessage) {
            throw NoWhenBranchMatchedException()
        }

        fragment.informationBulletin.show(R.string.error_generic_message)
    }
}
