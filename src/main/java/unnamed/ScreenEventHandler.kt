/*
 * Function-reference object that serves three handlers picked by kind: reporting an error,
 * applying a chosen country code on a phone-number screen, and handling a recipe click. Each
 * branch casts the bound receiver and the argument to the types that its handler expects. A kind
 * paired with the wrong receiver or argument type fails with ClassCastException.
 */
package unnamed

import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlin.jvm.internal.FunctionReferenceImpl

class ScreenEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Выбирает, какую из связанных функций выполняет обработчик
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (receiver as ErrorSink).onError(p1 as Throwable)
                return Unit
            }
            1 -> {
                // The country code is stored first, and then the screen state is rebuilt from the
                // current view state using the format for that code.
                val countryCode = p1 as String
                val viewModel = receiver as PhoneNumberViewModel
                viewModel.countryCode = countryCode
                val screenState =
                    ((viewModel.getUiState() as ValueHolder).value as ViewState).data as PhoneNumberScreenState
                // A code that is missing from the format map falls back to the format of the
                // Fallback catalog entry.
                val format = (viewModel.phoneNumberFormats.value as Map<*, *>)[countryCode] as String?
                viewModel.updateState(
                    screenState = screenState.copy(format ?: CountryCatalog.Fallback.entry.format)
                )
                return Unit
            }
            else -> {
                // For any kind other than 0 or 1 the argument must be a recipe summary.
                val recipe = p1 as RecipeSummary
                val viewModel = receiver as RecipesResultViewModel
                val events = viewModel.navigationEvents
                val contentType = ContentType.RECIPE
                val id = recipe.id
                val title = recipe.title
                val contentId = recipe.contentId
                // The navigation event is sent before the click is tracked.
                events.send(NavigationEvent.OpenContent(id, title, contentId, contentType))
                // Entry from the filters screen records the click as FilteredRecipes, and any
                // other route, including null, records it as AllRecipes.
                val clickEvent =
                    if (viewModel.entryRoute.value as RecipesResultScreenEntryRoute? == RecipesResultScreenEntryRoute.FromFiltersScreen)
                        RecipesResultScreenClickRecipeEvent.FilteredRecipes
                    else RecipesResultScreenClickRecipeEvent.AllRecipes
                viewModel.analytics.trackRecipeClick(contentId, null, clickEvent)
                return Unit
            }
        }
    }
}
