/*
 * Renders a GoalItem for one item and its change callback each time Compose calls invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DataStoreUpdater implements Function2 {
    public final MenuItem item;
    public final Function1 onChange;

    /**
     * The trailing int parameter is not stored.
     */
    public DataStoreUpdater(MenuItem item, Function1 onChange, int i) {
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags value is derived from the constant 7, not from the integer that Compose passes
        // in.
        int flags = ChangedBits.interleaveBits(7);
        GoalReviewComposables.GoalItem(item, onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
