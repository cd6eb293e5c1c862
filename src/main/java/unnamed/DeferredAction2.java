/*
 * Deferred call whose mode picks the work. Mode 0 passes the stored argument, cast to DiGAUi, to
 * the Function1 target. Any other mode casts the target to RecipeFilterCallback and calls g with
 * the RecipeFilterUi argument's filter. Both paths return zx2.a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.garvavia.digaReprescription.model.DiGAUi;

public final class DeferredAction2 implements Function0 {
    public final int mode;
    public final Function1 target;
    public final Object argument;

    public DeferredAction2(int i, Function1 target, Object obj) {
        this.mode = i;
        this.target = target;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.invoke((DiGAUi) this.argument);
                break;
            default:
                RecipeFilterUi recipeFilterUi = (RecipeFilterUi) this.argument;
                ((RecipeFilterCallback) this.target).g(recipeFilterUi.filter);
        }
        return zx2.a;
    }
}
