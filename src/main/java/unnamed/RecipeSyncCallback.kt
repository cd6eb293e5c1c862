/*
 * Function reference bound to a RecipesViewModel: invoking it with a recipe and category sends a
 * web-view navigation event, then syncs that recipe under the category from AllRecipes.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class RecipeSyncCallback(arity : Int, receiver : Any?, owner : Class<*>, name: String, signature : String, flags :Int) :
    FunctionReference(arity, receiver, owner, name, signature, flags),
    Function2<Recipe, MealCategory, Unit>{

    override fun invoke(p1: Recipe, p2: MealCategory) {
        // The cast throws if the bound receiver is not a RecipesViewModel.
        val recipesViewModel = this@RecipeSyncCallback.receiver as RecipesViewModel

        // trySend does not suspend; if the channel cannot take the event, it is dropped.
        recipesViewModel.events.trySend(RecipeNavigationEvent.NavigateToWebView(
            p1.title,
            p1.viewUrl,
            p1.id,
            ContentType.RECIPE
        ))

        recipesViewModel.source.sync(
            id = p1.id,
            categoryId = p2,
            source = RecipeSource.AllRecipes
        )
    }
}
