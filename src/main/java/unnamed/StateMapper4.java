package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Maps a StateValue through IndexedStateCopier.copy with the arguments 0, null and 1.
 */
public final class StateMapper4 implements Function1 {
    @Override
    public final Object apply(Object value) {
        return IndexedStateCopier.copy(0, (StateValue) value, null, 1);
    }
}
