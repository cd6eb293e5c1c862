/*
 * A single function object whose mode picks its job. Mode 0 treats the argument as a continuation
 * and runs a paging-source factory for the stub target through CoroutineRunner. Any other mode
 * removes one category from the view model's filters, saves the remaining names and reloads the
 * category filters.
 */
package unnamed

import kotlin.coroutines.Continuation

class CategoryFilterAction(
    val mode: Int,
    private val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val d = p1 as Continuation<*>
            val stub = target as PagingSourceStub
            CoroutineRunner.suspendWithContext(
                null,
                SuspendingPagingSourceFactoryCreate(stub, null),
                d
            )
        }
        else -> {
            // drops the given category from the active filters
            val category = p1 as MealCategory
            val vm = target as RecipesViewModel2
            vm.updateState(LoadingState(2))
            vm.loadMoreJob?.cancel(null)

            // When there is no filter list yet, only the loading state is set and nothing else
            // changes.
            vm.filteredCategories?.let { existing ->
                val filtered = existing.toMutableList()
                filtered.remove(category)
                val names = filtered.map { it.category }
                // Only the category names are saved, as a string array under this key.
                vm.savedStateHandle.set(
                    "filtered_categories",
                    names.toTypedArray()
                )
                vm.recipeService.update(filtered)
                vm.loadCategoryFilters()
            }
            Unit
        }
    }
}
