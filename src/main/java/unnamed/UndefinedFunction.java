/*
 * A script function object whose invoke ignores the scope and arguments and always returns
 * JsValue.UNDEFINED. The constructor passes its string to ScriptValueObject.
 */
package unnamed;

import java.util.List;

public final class UndefinedFunction extends ScriptValueObject {
    public UndefinedFunction(String str) {
        super(str);
    }

    @Override
    public final JsValue invoke(JsScope jsScope, List<JsValue> list) {
        return JsValue.UNDEFINED;
    }
}
