/*
 * Creates instances by invoking a stored reflective Method on a stored target, passing the
 * requested class. Before invoking, it rejects types that RuntimeEnvironment reports as not
 * instantiable.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends UnsafeAllocator {
    public final Method method;
    public final Object target;

    public ReflectiveAllocator(Object obj, Method method) {
        this.method = method;
        this.target = obj;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // A non-null message means the type cannot be created this way; the message is appended to
        // the AssertionError text.
        String message = RuntimeEnvironment.checkInstantiable(cls);
        if (message != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(message));
        }
        // Reflection failures propagate as IllegalAccessException or InvocationTargetException,
        // and the result is cast to T without a check.
        return (T) method.invoke(this.target, cls);
    }
}
