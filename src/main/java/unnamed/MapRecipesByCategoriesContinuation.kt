/*
 * Continuation object for the suspending mapRecipesByCategories of
 * MealPlanDetailsResponseTransformerImplementation. Its mutable fields can hold that function's
 * response, maps, iterators and current category on this object. When the continuation is resumed,
 * invokeSuspend records the result and re-enters the function, passing this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.mealPlans.model.MealPlanDetailsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.mealPlans.transformer.MealPlanDetailsResponseTransformerImplementation",
    f = "MealPlanDetailsResponseTransformer.kt",
    l = [34],
    m = "mapRecipesByCategories"
)
internal class MapRecipesByCategoriesContinuation(
    val outerTransformer: MealPlanDetailsResponseTransformerImplementation,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var transformer: MealPlanDetailsResponseTransformerImplementation? = null
    @JvmField
    var response: MealPlanDetailsResponse? = null
    @JvmField
    var recipesMap: Map<*, *>? = null

    @JvmField
    var recipeIterator: Iterator<*>? = null

    @JvmField
    var categoriesMap: MutableMap<MealType2, List<Recipe>>? = null

    @JvmField
    var category: MealType2? = null

    @JvmField
    var categoryCollection: Collection<*>? = null

    @JvmField
    var categoryIterator: Iterator<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit and keeps the low bits, so a label of 2 becomes Int.MIN_VALUE +
        // 2, which is -2147483646.
        label = label or Int.MIN_VALUE
        return outerTransformer.mapRecipesByCategories(null, this)
    }
}
