/*
 * A Function1 whose use is picked by the constructor. The list form fills a LazyListScope with one
 * item per list element. The MutableState form stores each new text in the state and then forwards
 * it to the callback.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemCallback implements Function1 {
    public final int variant;
    public final Object target;
    public final Function1 callback;

    public ListItemCallback(List list, Function1 function1) {
        this.variant = 0;
        this.target = list;
        this.callback = function1;
    }

    public ListItemCallback(Function1 function1, MutableState mutableValue) {
        this.variant = 1;
        this.callback = function1;
        this.target = mutableValue;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) arg;
                List list = (List) this.target;
                // The item count is list.size() read at invoke time, the second argument is null,
                // and each item's content comes from a LazyItemContent wrapping the same list and
                // callback.
                lazyListScope.items(list.size(), null, new ItemContentType(0, list), new ComposableLambdaImpl(-632812321, true, new LazyItemContent(list, this.callback, 0)));
                return Unit.INSTANCE;
            default:
                String text = (String) arg;
                ((MutableState) this.target).setValue(text);
                this.callback.invoke(text);
                return Unit.INSTANCE;
        }
    }
}
