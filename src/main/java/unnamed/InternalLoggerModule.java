/*
 * Script object named "internal.logger" that exposes log, plus silent and unmonitored sub-objects
 * that each get their own log function with different flag pairs. Calling the module itself
 * returns EMPTY.
 */
package unnamed;

import java.util.List;

public final class InternalLoggerModule extends ScriptValueObject {
    public final LogDispatcher scope;

    public InternalLoggerModule(LogDispatcher logDispatcher) {
        super("internal.logger");
        this.scope = logDispatcher;
        this.properties.put("log", new LogFunction(this, false, true));
        this.properties.put("silent", new IdentityFunction("silent"));
        ((ScriptValueObject) this.properties.get("silent")).set("log", new LogFunction(this, true, true));
        this.properties.put("unmonitored", new UnmonitoredLogger("unmonitored"));
        ((ScriptValueObject) this.properties.get("unmonitored")).set("log", new LogFunction(this, false, false));
    }

    @Override
    public final JsValue call(JsScope jsScope, List<JsValue> list) {
        return JsValue.EMPTY;
    }
}
