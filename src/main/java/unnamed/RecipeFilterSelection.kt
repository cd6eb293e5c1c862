/*
 * Click callback that passes the filter's category to onSelected.
 */
package unnamed

class RecipeFilterSelection(private val onSelected: (Category) -> Unit, private val filterUi: RecipeFilterUi) :
    () -> Unit {

    override fun invoke() {
        onSelected.invoke(filterUi.filter)
    }
}
