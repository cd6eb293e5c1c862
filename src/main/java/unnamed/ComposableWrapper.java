/*
 * A Compose restart lambda that re-invokes HabitList with the modifier, habit list, selectable
 * flag and click callback captured at creation. The changed value given to the constructor is not
 * stored. Each call passes interleaveBits(1) as the flags, and the Integer argument is only
 * null-checked.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposableWrapper implements Function2 {
    public final boolean $selectable;
    public final androidx.compose.ui.Modifier $modifier;
    public final List $habits;
    public final Function1 $onItemClick;

    public ComposableWrapper(androidx.compose.ui.Modifier modifier, List habits, boolean selectable, Function1 onItemClick, int changed) {
        this.$modifier = modifier;
        this.$habits = habits;
        this.$selectable = selectable;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        GoalListUiKt.HabitList(this.$modifier, this.$habits, this.$selectable, this.$onItemClick, composer, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }
}
