package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {
    public final Function1 callback;
    public final CategorizedRecipes recipes;

    public StateUpdateAction(Function1 callback, CategorizedRecipes categorizedRecipes) {
        this.callback = callback;
        this.recipes = categorizedRecipes;
    }

    /**
     * Only the recipes' category reaches the callback, and the callback's return value is dropped.
     */
    @Override
    public final Object invoke() {
        Category category = this.recipes.category;
        this.callback.invoke(category);
        return zx2.a;
    }
}
