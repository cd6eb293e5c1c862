/*
 * Lazily computes a value chosen by kind. Kind 0 indexes a held item list by key, kind 1 sends
 * GoBack and returns Unit, and kind 2 resolves a theme color from a Context. Kind 3 reads the
 * skipAnalysis flag from saved state, and any other kind reads a ProgressState as a float.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ValueProvider implements ValueFactory {
    public final int kind;
    public final Object target;

    public ValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object compute() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Iterable items = (List) ((LazyHolder) target).second.getValue();
                int capacity = MapUtils.capacity(IterableUtils.sizeOrDefault(items, 10));
                // The map starts with room for at least 16 entries
                Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object item : items) {
                    // LinkedHashMap keeps list order. A repeated key stays at its first position
                    // but ends up holding the last item with that key.
                    map.put(((KeyedItems.Item) item).getKey(), item);
                }
                return map;
            }
            case 1:
                ((RecipesViewModel) target).stateDelegate.send(RecipeNavigationEvent.GoBack.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return ColorResolver.resolveColor((Context) target, com.garvavia.diga.R.attr.neutral_2);
            case 3: {
                Boolean skipAnalysis = (Boolean) ((MealLogConfirmationViewModel) target).savedState.get("skipAnalysis");
                // A missing or null entry gives false.
                return skipAnalysis != null ? skipAnalysis.booleanValue() : false;
            }
            default:
                // Casting to Number lets any boxed numeric value convert to float.
                return ((Number) ((ProgressState) target).getValue()).floatValue();
        }
    }
}
