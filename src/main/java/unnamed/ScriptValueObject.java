/*
 * Base for named, callable script objects that also act as script values: a HashMap of properties
 * backs get, set, hasProperty and keyIterator, while equality and hashing go by name alone.
 * Subclasses supply call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptValueObject implements JsCallable, JsValue {
    public final HashMap<String, JsValue> properties = new HashMap<>();
    public final String name;

    /**
     * Every such object is true in a boolean context, and its number value is NaN.
     */
    @Override // unnamed.JsValue
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override // unnamed.JsValue
    public final Double asNumber() {
        return Double.valueOf(Double.NaN);
    }

    public abstract JsValue call(JsScope jsScope, List<JsValue> list);

    @Override // unnamed.JsValue
    public JsValue self() {
        return this;
    }

    public ScriptValueObject(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        String str;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptValueObject)) {
            return false;
        }
        ScriptValueObject scriptValueObject = (ScriptValueObject) obj;
        String str2 = this.name;
        // An object with a null name equals only itself, even when the other object's name is also
        // null.
        if (str2 == null || (str = scriptValueObject.name) == null) {
            return false;
        }
        return str2.equals(str);
    }

    @Override // unnamed.JsCallable
    public final String getName() {
        return this.name;
    }

    /**
     * Key order follows the HashMap and is unspecified.
     */
    @Override // unnamed.JsValue
    public final Iterator<JsValue> keyIterator() {
        return new JsKeyIterator(this.properties.keySet().iterator());
    }

    /**
     * Matches equals: equal names give equal hashes, and a null name hashes to 0.
     */
    public final int hashCode() {
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override // unnamed.JsValue
    public final JsValue get(String str) {
        // A missing key yields UNDEFINED rather than null.
        return this.properties.containsKey(str) ? this.properties.get(str) : JsValue.UNDEFINED;
    }

    @Override // unnamed.JsValue
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override // unnamed.JsValue
    public final JsValue invokeMethod(String str, JsScope jsScope, ArrayList<JsValue> arrayList) {
        // Only toString is answered here, with the name; every other method name goes to
        // JsBuiltins.callMethod with this object as receiver.
        return "toString".equals(str) ? new JsString(this.name) : JsBuiltins.callMethod(this, new JsString(str), jsScope, arrayList);
    }

    @Override // unnamed.JsValue
    public final void set(String str, JsValue jsValue) {
        // Setting null deletes the key, so stored values are never null and hasProperty then
        // returns false.
        if (jsValue == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, jsValue);
        }
    }
}
