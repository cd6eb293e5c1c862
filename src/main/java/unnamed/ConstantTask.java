/*
 * Factory that returns a fresh mutable Compose state holding false, under
 * ChangedBits.structuralPolicy.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class ConstantTask implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, ChangedBits.structuralPolicy);
    }
}
