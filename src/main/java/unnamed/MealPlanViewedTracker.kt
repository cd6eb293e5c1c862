package unnamed

/**
 * Bound reference to the meal plan click handler: opens the plan and reports the view to analytics.
 */
class MealPlanViewedTracker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags),
    (MealPlan) -> Unit {
    override fun invoke(mealPlan: MealPlan) {
        // The bound receiver must be MealPlanDependencies; any other receiver throws
        // ClassCastException here, before anything is posted or tracked.
        val deps = boundReceiver as MealPlanDependencies
        val id = mealPlan.id
        val title = mealPlan.title
        // The open event is posted before the analytics call.
        deps.events.post(MealPlanEvent.OpenMealPlan(id, title))
        val tracker = deps.analyticsTracker
        trackEvent(
            tracker.client as AnalyticsClient,
            "Meal Plan Viewed",
            mapOf(
                "id" to id.toString(),
                "title" to title,
            ),
        )
    }
}
