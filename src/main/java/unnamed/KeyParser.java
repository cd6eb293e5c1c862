/*
 * Builds a primitive from a BaseRoomDatabase by delegating to the creator passed in, while the
 * class goes to the PrimitiveBuilder base. Any GeneralSecurityException from the creator
 * propagates to the caller.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyParser extends PrimitiveBuilder<BaseRoomDatabase, Object> {
    public final PrimitiveBuilder.Creator primitiveFactory;

    public KeyParser(Class cls, PrimitiveBuilder.Creator primitiveFactory) {
        super(cls);
        this.primitiveFactory = primitiveFactory;
    }

    @Override
    public final Object createPrimitive(BaseRoomDatabase baseRoomDatabase) throws GeneralSecurityException {
        return this.primitiveFactory.create(baseRoomDatabase);
    }
}
