/*
 * Composable callback that re-invokes GraphComposables.GraphLayout with the modifier, the view
 * state and the three int values captured at construction. It passes along the composer it
 * receives, with changed flags computed from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GraphLayoutLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final GraphModels.HomeScreenViewState style;
    public final int primaryValue;
    public final int secondaryValue;
    public final int tertiaryValue;

    /**
     * The trailing int argument is not stored.
     */
    public GraphLayoutLambda(androidx.compose.ui.Modifier modifier, GraphModels.HomeScreenViewState style, int primaryValue,
            int secondaryValue, int tertiaryValue, int i) {
        this.modifier = modifier;
        this.style = style;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the composer argument is used; the second argument is ignored.
        Composer composer = (Composer) o;
        int changed = ChangedBits.updateChangedFlags(1);
        GraphComposables.GraphLayout(modifier, style, primaryValue, secondaryValue, tertiaryValue, composer, changed);
        return Unit.INSTANCE;
    }
}
