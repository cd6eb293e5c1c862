/*
 * Represents null in a small scripting value model. It converts to false, 0.0 and the string
 * "null", has no key iterator, and rejects every function call with an IllegalStateException that
 * names the function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {
    @Override
    public final JsValue copy() {
        // Copying returns the shared JsValue.NULL, not this instance.
        return JsValue.NULL;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double asNumber() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final boolean equals(Object o) {
        // Any two NullValue instances are equal, which matches the fixed hash code 1.
        if (o == this) {
            return true;
        }
        return o instanceof NullValue;
    }

    @Override
    public final String asString() {
        return "null";
    }

    @Override
    public final Iterator<JsValue> keyIterator() {
        return null;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final JsValue invokeFunction(String str, JsScope jsScope, ArrayList arrayList) {
        throw new IllegalStateException("null has no function ".concat(str));
    }
}
