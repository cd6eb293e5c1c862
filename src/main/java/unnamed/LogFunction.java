/*
 * Implements a script-callable log function that evaluates its arguments and forwards a message to
 * the logger module's scope, passing along the newline and debug flags fixed at construction. A
 * single argument is logged at INFO. With two or more, the first is a numeric level and the second
 * the message. Further arguments become a list of strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptValueObject {
    public final boolean appendNewline;
    public final boolean isDebug;
    public final InternalLoggerModule logger;

    public LogFunction(InternalLoggerModule internalLoggerModule, boolean z, boolean z2) {
        super("log");
        this.logger = internalLoggerModule;
        this.appendNewline = z;
        this.isDebug = z2;
    }

    @Override
    public final JsValue call(JsScope context, List<JsValue> list) {
        ArgChecks.checkArgCount("log", list, 1);
        int size = list.size();
        UndefinedValue undefined = JsValue.UNDEFINED;
        InternalLoggerModule internalLoggerModule = this.logger;
        if (size == 1) {
            internalLoggerModule.scope.log(LogLevel.INFO, context.evaluator.evaluate(context, list.get(0)).asString(), Collections.emptyList(), this.appendNewline, this.isDebug);
            return undefined;
        }
        // The level arrives as a script number and is converted to int before lookup, so log(2,
        // "x") uses whatever level fromValue maps 2 to.
        LogLevel logLevel = LogLevel.fromValue(ArgChecks.toInt(context.evaluator.evaluate(context, list.get(0)).asNumber()));
        String message = context.evaluator.evaluate(context, list.get(1)).asString();
        if (list.size() == 2) {
            internalLoggerModule.scope.log(logLevel, message, Collections.emptyList(), this.appendNewline, this.isDebug);
            return undefined;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Only arguments at indices 2 to 4 are evaluated; with 7 arguments, the last two are never
        // evaluated, so side effects in them never run.
        for (int i = 2; i < Math.min(list.size(), 5); i++) {
            arrayList.add(context.evaluator.evaluate(context, list.get(i)).asString());
        }
        internalLoggerModule.scope.log(logLevel, message, arrayList, this.appendNewline, this.isDebug);
        return undefined;
    }
}
