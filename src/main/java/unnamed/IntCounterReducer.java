/*
 * Folds over coroutine context elements and counts ThreadContextElement entries in an Integer
 * accumulator.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class IntCounterReducer implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int v;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        if (element instanceof ThreadContextElement) {
            // An accumulator that is not an Integer counts as 1, so it becomes 2. An accumulator
            // of 5 becomes 6.
            v = obj instanceof Integer ? (Integer) obj : 1;
            // A zero accumulator short-circuits by returning the element itself instead of a
            // count.
            if (v == 0) {
                return element;
            }
            obj = v + 1;
        }
        return obj;
    }
}
