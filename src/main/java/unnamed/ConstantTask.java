package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantTask implements Function0 {
    @Override
    public final Object invoke() {
        // Each run creates a new state holder that starts at false.
        return ComposeHelpers.createMutableState(Boolean.FALSE, ChangedBits.structuralPolicy);
    }
}
