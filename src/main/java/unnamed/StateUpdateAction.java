package unnamed;

public final class StateUpdateAction implements qz0 {
    public final sz0 callback;
    public final CategorizedRecipes recipes;

    public StateUpdateAction(sz0 callback, CategorizedRecipes categorizedRecipes) {
        this.callback = callback;
        this.recipes = categorizedRecipes;
    }

    /**
     * Only the recipes' category reaches the callback, and the callback's return value is dropped.
     */
    @Override
    public final Object b() {
        Category category = this.recipes.category;
        this.callback.g(category);
        return zx2.a;
    }
}
