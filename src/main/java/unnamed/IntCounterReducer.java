package unnamed;

import kotlin.jvm.functions.Function2;

public final class IntCounterReducer implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int v;
        ElementContext.Element element = (ElementContext.Element) obj2;
        if (element instanceof CountedElement) {
            v = obj instanceof Integer ? (Integer) obj : 1;
            if (v == 0) {
                return element;
            }
            obj = v + 1;
        }
        return obj;
    }
}
