/*
 * Supplies a new snapshot mutable state holding 0 under the structural policy. Each call creates a
 * separate state.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(0, ChangedBits.structuralPolicy);
    }
}
