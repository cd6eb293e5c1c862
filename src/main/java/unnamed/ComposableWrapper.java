package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;

public final class ComposableWrapper implements BinaryFunction {
    public final boolean $selectable;
    public final androidx.compose.ui.Modifier $modifier;
    public final List $habits;
    public final Mapper $onItemClick;

    public ComposableWrapper(androidx.compose.ui.Modifier modifier, List habits, boolean selectable, Mapper onItemClick, int changed) {
        this.$modifier = modifier;
        this.$habits = habits;
        this.$selectable = selectable;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constructor's changed value is ignored, and only bit 0 is passed to HabitList on
        // every recomposition.
        GoalListUi.HabitList(this.$modifier, this.$habits, this.$selectable, this.$onItemClick, composer, SingletonPolicy.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
