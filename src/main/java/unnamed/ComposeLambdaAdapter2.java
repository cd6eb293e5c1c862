/*
 * Adapts a two-argument call into one of two themed composables, chosen by kind. For kind 0 the
 * stored function is cast to HomeNavigateAction and passed to GoalComposables.ThemedWrapper with
 * the modifier. Any other kind casts it to ComposableLambdaImpl and passes it to
 * ThemedComposables.ThemedContent. The first argument is used as the Composer, and the second is
 * unboxed as an Integer, so a non-Integer argument throws ClassCastException. The stored changed
 * flags are forwarded alongside the result of o9.m(1).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Function;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter2 implements Function2 {

    public final int kind;

    public final androidx.compose.ui.Modifier modifier;

    public final int $$changed;

    public final Function content;


    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj1;
        ((Integer) obj2).intValue();
        switch (kind) {

            case 0: {
                int $changed = o9.m(1);
                HomeNavigateAction action = (HomeNavigateAction) this.content;
                GoalComposables.ThemedWrapper(
                        this.modifier,
                        $$changed,
                        action,
                        composer,
                        $changed
                );
                return zx2.a;
            }
            default: {
                int $changed_default = o9.m(1);

                ComposableLambdaImpl content_casted = (ComposableLambdaImpl) this.content;
                androidx.compose.ui.Modifier modifier_default = this.modifier;
                ThemedComposables.ThemedContent(
                        $$changed,
                        $changed_default,
                        content_casted,
                        composer,
                        modifier_default
                );

                return zx2.a;
            }
        }
    }


    /**
     * kind decides the branch in invoke, so content must match that branch's cast type
     * (HomeNavigateAction for 0, ComposableLambdaImpl otherwise), or invoke throws
     * ClassCastException.
     */
    public ComposeLambdaAdapter2(androidx.compose.ui.Modifier modifier, int changed, Function content, int ignore, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.$$changed = changed;
        this.content = content;
    }
}
