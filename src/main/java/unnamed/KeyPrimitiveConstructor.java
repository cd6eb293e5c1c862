/*
 * Abstract base that records a key class and a primitive class and leaves building a primitive
 * from a key to subclasses. PrimitiveCreator offers the same single method as an interface, so a
 * lambda can supply it.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyPrimitiveConstructor<KeyT extends BaseRoomDatabase, PrimitiveT> {

    public final Class<KeyT> keyClass;
    public final Class<PrimitiveT> primitiveClass;

    public KeyPrimitiveConstructor(Class keyClass) {
        this.keyClass = keyClass;
        this.primitiveClass = (Class<PrimitiveT>) PrimitiveClass.class;
    }

    public KeyPrimitiveConstructor() {
        throw null;
    }

    /**
     * @return a new primitive for the given key.
     */
    public abstract PrimitiveT createPrimitive(KeyT key)
            throws GeneralSecurityException;

    /**
     * Creates a primitive from a given key.
     */
    public interface PrimitiveCreator<KeyT extends BaseRoomDatabase, PrimitiveT> {
        PrimitiveT createPrimitive(KeyT key)
                throws GeneralSecurityException;
    }
}
