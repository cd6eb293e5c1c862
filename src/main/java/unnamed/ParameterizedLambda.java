/*
 * Compose lambda that calls CounterCard again with the captured index, count, Integer content,
 * value and click callback. The changed flags get their lowest bit set before o9.m, the default
 * flags pass through unchanged, and the call returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedLambda implements Function2 {
    public final int index;
    public final int count;
    public final Integer content;
    public final int value;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ParameterizedLambda(int index, int count, Integer content, int value, Function0 onClick, int changedFlags, int defaultFlags) {
        this.index = index;
        this.count = count;
        this.content = content;
        this.value = value;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number)changedArg).intValue();
        CounterCardKt.CounterCard(this.index, this.count, this.content, this.value, this.onClick, ((Composer)composerArg), o9.m(this.changedFlags | 1), this.defaultFlags);
        return zx2.a;
    }
}
