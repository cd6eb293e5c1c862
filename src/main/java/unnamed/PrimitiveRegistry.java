/*
 * A process-wide registry whose state is a RegistryState held in an AtomicReference and replaced
 * as a whole. Registration is synchronized and copies the current state into a builder, adds the
 * parser and publishes a new state. Lookups read the current state without taking the lock.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
    public static final PrimitiveRegistry instance = new PrimitiveRegistry();
    public final AtomicReference<RegistryState> registryRef;

    public final synchronized void registerKeyManager(KeyParser keyParser) throws GeneralSecurityException {
        RegistryState.Builder builder = new RegistryState.Builder(this.registryRef.get());
        // When register throws, set is never reached and the previous state stays in place.
        builder.register(keyParser);
        this.registryRef.set(new RegistryState(builder));
    }

    public final <WrapperPrimitiveT> Class<?> getInputPrimitiveClass(Class<WrapperPrimitiveT> wrapperClass) throws GeneralSecurityException {
        HashMap map = this.registryRef.get().inputPrimitives;
        // A wrapper class with no registered entry throws GeneralSecurityException instead of
        // returning null.
        if (!map.containsKey(wrapperClass)) {
            throw new GeneralSecurityException("No input primitive class for " + wrapperClass + " available");
        }
        return ((KeyManagerEntry) map.get(wrapperClass)).getInputPrimitiveClass();
    }

    public PrimitiveRegistry() {
        // The registry starts from a state built by a fresh builder.
        RegistryState.Builder builder = new RegistryState.Builder();
        RegistryState state = new RegistryState(builder);
        this.registryRef = new AtomicReference<RegistryState>(state);
    }
}
