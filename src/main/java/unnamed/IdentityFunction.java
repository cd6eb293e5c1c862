/*
 * A script value whose call ignores scope and arguments and returns itself.
 */
package unnamed;

import java.util.List;

public final class IdentityFunction
extends ScriptValueObject {
    @Override
    public final JsValue call(JsScope jsScope, List<JsValue> list) {
        return this;
    }

    public IdentityFunction(String string) {
        super(string);
    }
}
