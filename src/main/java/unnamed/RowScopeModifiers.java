package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** RowScope's weight (a member of the row's scope, published to compiled code as RowScopeInstance's). */
public final class RowScopeModifiers {
    private RowScopeModifiers() {
    }

    public static Modifier weight(Modifier modifier, float weight) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
