/*
 * Creates instances by invoking a stored static method with the requested class and the int id
 * fixed at construction, after checking that the class can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator2 extends InstanceAllocator {
    public final int id;
    public final Method constructorMethod;

    public ReflectiveAllocator2(int i, Method method) {
        this.constructorMethod = method;
        this.id = i;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // A null reason lets creation go ahead; any non-null reason becomes an AssertionError that
        // includes it.
        String reason = ConstructorChecks.checkInstantiable(cls);
        if (reason == null) {
            return (T) this.constructorMethod.invoke(null, cls, Integer.valueOf(this.id));
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
    }
}
