/*
 * Bound function reference that opens a recipe from the meal plan. invoke calls viewRecipe on the
 * MealPlanViewModel held as receiver. viewRecipe offers a web view navigation event with the
 * recipe's title, URL and id as RECIPE content, then logs a View Recipe analytics event through
 * the view model's navigator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class ViewRecipeLambda extends FunctionReferenceImpl implements Function2<Recipe, MealType, Unit> {
    public ViewRecipeLambda(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Unit invoke(Recipe recipe, MealType mealType) {
        viewRecipe(recipe, mealType);
        return Unit.INSTANCE;
    }

    public final void viewRecipe(Recipe p0, MealType p1) {
        ValuePair[] pairs = new ValuePair[3];
        MealPlanViewModel mealPlanViewModel = (MealPlanViewModel) this.receiver;
        mealPlanViewModel.navigationEvents.offer(new MealPlanEvent.NavigateToWebView(p0.title, p0.viewUrl, p0.id, ContentType.RECIPE));
        RecipeSource recipeSource = RecipeSource.MealPlans;
        EventLoggingNavigator eventLoggingNavigator = mealPlanViewModel.navigator;
        pairs[0] = new ValuePair<>("id", p0.id);
        pairs[1] = new ValuePair<>("category", p1);
        pairs[2] = new ValuePair<>("source", recipeSource.getSource());
        // The event carries the id, the meal type as category and the MealPlans recipe source.
        Map mapOf = MapUtils.mapOf(pairs);
        AnalyticsEvents.logEvent((EventLogger) eventLoggingNavigator.analytics, "View Recipe", mapOf);
    }
}
