/*
 * Records a reflective call (declaring class, target, Method and arguments) and renders it as
 * Class.method() [args], for example java.lang.String.valueOf() [1].
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReflectedCall {
    public final Class<?> clazz;
    public final Object target;
    public final Method method;
    public final List<?> arguments;

    public ReflectedCall(Class cls, Object obj, Method method, ArrayList arrayList) {
        this.clazz = cls;
        this.target = obj;
        this.method = method;
        // Callers get a read-only view of the given list. Later changes to that list still show
        // through the view.
        this.arguments = Collections.unmodifiableList(arrayList);
    }

    public final String toString() {
        return String.format("%s.%s() %s", this.clazz.getName(), this.method.getName(), this.arguments);
    }
}
