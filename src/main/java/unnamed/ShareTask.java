/*
 * Compose lambda that captures the meal overview's data, flags and click callbacks. Whenever it is
 * invoked, it passes them into MealOverviewComposables.MealOverview with the given Composer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareTask implements Function2 {
    public final MealOverviewConfig config;
    public final DialsFeedback feedback;
    public final NutritionInsightsItem insightsItem;
    public final String title;
    public final boolean isExpanded;
    public final Function0 onShareClick;
    public final Function0 onEditClick;
    public final Function0 onDeleteClick;
    public final boolean isSelected;
    public final Function0 onInfoClick;
    public final Function0 onBackClick;
    public final Transformer onFeedbackChange;

    /**
     * The trailing int is not stored. Parameter order decides which callback lands in which field,
     * so the five Function0 values and two booleans must be passed in exactly this order.
     */
    public ShareTask(MealOverviewConfig users, DialsFeedback clicked, NutritionInsightsItem adsFetcher, String string, boolean bl, Function0 task, Function0 task2, Function0 task3, boolean bl2, Function0 task4, Function0 task5, Transformer function1, int n) {
        this.config = users;
        this.feedback = clicked;
        this.insightsItem = adsFetcher;
        this.title = string;
        this.isExpanded = bl;
        this.onShareClick = task;
        this.onEditClick = task2;
        this.onDeleteClick = task3;
        this.isSelected = bl2;
        this.onInfoClick = task4;
        this.onBackClick = task5;
        this.onFeedbackChange = function1;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        Composer composer = (Composer) object;
        ((Integer) n).intValue();
        // The caller's changed value is unboxed and ignored; flags are derived from the constant
        // 1.
        int flags = ChangedBits.interleaveBits(1);
        MealOverviewComposables.MealOverview(this.config, this.feedback, this.insightsItem, this.title, this.isExpanded, this.onShareClick, this.onEditClick, this.onDeleteClick, this.isSelected, this.onInfoClick, this.onBackClick, this.onFeedbackChange, composer, flags);
        return Unit.INSTANCE;
    }
}
