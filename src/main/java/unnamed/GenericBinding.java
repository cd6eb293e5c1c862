/*
 * A property reference that serves as its own binding key, with getValue delegating to the
 * inherited get().
 */
package unnamed;

public class GenericBinding extends PropertyReferenceBase implements ApplicationBinding {
    @Override
    public final ReflectedCallable getKey() {
        return this;
    }

    @Override
    public final Object getValue() {
        return get();
    }

    public GenericBinding(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
