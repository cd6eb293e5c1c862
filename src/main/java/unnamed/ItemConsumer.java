/*
 * Adapts a callback that takes an Integer index and a ListItem. It stores the item in one Compose
 * state, forwards both arguments to the delegate, then sets the other state to false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemConsumer implements Function2 {
    public final MutableState busyFlag;
    public final MutableState currentItem;
    public final Function2 delegate;

    public ItemConsumer(Function2 binaryFunction, MutableState mutableValue, MutableState mutableValue2) {
        this.delegate = binaryFunction;
        this.busyFlag = mutableValue;
        this.currentItem = mutableValue2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Integer index = (Integer) obj;
        // Unboxing throws on a null index before any state changes.
        index.intValue();
        ListItem item = (ListItem) obj2;
        Intrinsics.checkNotNull(item, "item");
        this.currentItem.setValue(item);
        this.delegate.invoke(index, item);
        // Cleared only after the delegate returns. If the delegate throws, the flag keeps its
        // value.
        this.busyFlag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
