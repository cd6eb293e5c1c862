package unnamed;

import androidx.compose.runtime.Composer;

public final class DataStoreUpdater implements BinaryFunction {
    public final MenuItem2 item;
    public final Mapper onChange;

    public DataStoreUpdater(MenuItem2 item, Mapper onChange, int i) {
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = SingletonPolicy.interleaveBits(7);
        GoalReviewComposables.GoalItem(item, onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
