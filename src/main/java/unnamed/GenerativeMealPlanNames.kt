package unnamed

import com.garvavia.discover.generativeMealPlan.MealPlansFragment
import java.time.LocalDate

// The personalised (generative) meal plans (discover's generativeMealPlan.MealPlansFragment): the names its
// Hilt base, the graph and its view model (SharedEventFlowViewModel) use that no file holds.

/** The fragment component's injection of the personalised meal plans (FragmentComponentImpl). */
interface MealPlansComponent {
    fun inject(mealPlansFragment: MealPlansFragment)
}

/** What PresenterCallback is to its callers: one event without arguments. */
typealias Presenter = EventCallback

/** A personalised plan: the days it is valid on and its recipes by day. */
data class PersonalizedMealPlan(val id: Int, val validFrom: LocalDate, val validTo: LocalDate, val days: List<PersonalizedMealPlanDay>)

/** One day of a personalised plan (as the backend names the day) with its recipes. */
data class PersonalizedMealPlanDay(val day: String, val recipes: List<Recipe>)

/** The screen: the plan valid today (null: none yet), and whether a new one is being asked for or that failed. */
data class PersonalizedMealPlanViewState(
    val plan: PersonalizedMealPlan? = null,
    val requesting: Boolean = false,
    val requestFailed: Boolean = false,
)
