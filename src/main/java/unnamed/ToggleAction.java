/*
 * Action with no arguments that passes the negation of a captured boolean to mapper. For example,
 * built with true, every invoke calls mapper with false, because the value is fixed at
 * construction.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {

    public final Function1 mapper;

    public final boolean value;

    public ToggleAction(Function1 mapper, boolean value) {
        this.mapper = mapper;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.mapper.invoke(Boolean.valueOf(!this.value));
        return Unit.INSTANCE;
    }
}
