package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        // Each call builds a fresh mutable state starting at 0 with the structural policy.
        return ComposeHelpers.createMutableState(0, ChangedBits.structuralPolicy);
    }
}
