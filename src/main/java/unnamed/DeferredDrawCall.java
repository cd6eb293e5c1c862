/*
 * Postpones calling the stored Function1 on a fixed MenuItem until this no-argument function is
 * invoked, then returns Unit. Each invoke repeats the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredDrawCall implements Function0 {
    public final Function1 action;
    public final MenuItem scope;

    public DeferredDrawCall(Function1 mapper, MenuItem menuItem2) {
        this.action = mapper;
        this.scope = menuItem2;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.scope);
        return Unit.INSTANCE;
    }
}
