/*
 * Compose lambda that calls GoalValue again with the captured int, modifier and Function0, then
 * returns zx2.a. The incoming second argument is only unboxed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierStateLambda implements Function2 {
    public final Function0 content;
    public final androidx.compose.ui.Modifier modifier;
    public final int state;
    public final int value;

    /**
     * updateKey is stored as state, source as modifier, counter as content, and updateProps as
     * value, whose lowest bit is set in invoke.
     */
    public ModifierStateLambda(int updateKey, androidx.compose.ui.Modifier source, Function0 counter, int updateProps) {
        super();
        this.state = updateKey;
        this.modifier = source;
        this.content = counter;
        this.value = updateProps;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number)changedArg).intValue();
        GoalValueKt.GoalValue(this.state, this.modifier, this.content, (Composer) composerArg, o9.m(this.value | 1));
        return zx2.a;
    }
}
