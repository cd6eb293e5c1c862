/*
 * Builds an AEAD primitive from a Tink protobuf key, and caseId picks how. Case 0 splits a
 * composite key into a cipher key and a MAC key. It builds each sub-primitive through a one-entry
 * map of factories keyed by primitive class, then combines both with a tag size in zm0. Any other
 * case reads a URI from the key, gets an Aa from the object that vX0 returns for that URI, and
 * wraps it together with the key's template in wX0.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AeadPrimitiveFactory extends mN1 {
    /**
     * 0 selects the cipher-plus-MAC path, and every other value selects the URI path. The proto
     * passed to a must match the chosen case, or the cast fails.
     */
    public final int caseId;

    public AeadPrimitiveFactory(int caseId, Class primitiveClass) {
        super(primitiveClass);
        this.caseId = caseId;
    }

    @Override
    public final Object a(com.google.crypto.tink.shaded.protobuf.y proto) throws GeneralSecurityException {
        switch (this.caseId) {
            case 0: {
                l5 key = (l5) proto;
                mN1[] cipherFactories = {new s5(aR0.class)};
                HashMap map = new HashMap();
                // Each primitive class may have only one factory. A second factory for the same
                // class throws IllegalArgumentException before any key is used.
                for (mN1 factory : cipherFactories) {
                    if (map.containsKey(factory.a)) {
                        throw new IllegalArgumentException(WindowInsetsMarginHandler.appendCanonicalName(factory.a, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                    }
                    map.put(factory.a, factory);
                }
                if (cipherFactories.length > 0) {
                    Class firstPrimitive = cipherFactories[0].a;
                }
                Map mapUnmodifiableMap = Collections.unmodifiableMap(map);
                q5 cipherKey = key.F();
                // The lookup is by the exact aR0 class. If no factory is registered for it, the
                // method throws instead of returning null.
                mN1 cipherFactory = (mN1) mapUnmodifiableMap.get(aR0.class);
                if (cipherFactory == null) {
                    throw new IllegalArgumentException("Requested primitive class " + aR0.class.getCanonicalName() + " not supported.");
                }
                aR0 cipher = (aR0) cipherFactory.a(cipherKey);
                mN1[] macFactories = {new KM0$a(Ad1.class)};
                HashMap map2 = new HashMap();
                for (mN1 factory : macFactories) {
                    if (map2.containsKey(factory.a)) {
                        throw new IllegalArgumentException(WindowInsetsMarginHandler.appendCanonicalName(factory.a, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                    }
                    map2.put(factory.a, factory);
                }
                if (macFactories.length > 0) {
                    Class firstPrimitive = macFactories[0].a;
                }
                Map mapUnmodifiableMap2 = Collections.unmodifiableMap(map2);
                HM0 macKey = key.G();
                mN1 macFactory = (mN1) mapUnmodifiableMap2.get(Ad1.class);
                if (macFactory == null) {
                    throw new IllegalArgumentException("Requested primitive class " + Ad1.class.getCanonicalName() + " not supported.");
                }
                Ad1 mac = (Ad1) macFactory.a(macKey);
                // The tag size comes from the parameters nested in the same MAC key that was
                // passed to macFactory, so the MAC and the tag length stay consistent.
                int tagSize = key.G().H().G();
                return new zm0(cipher, mac, tagSize);
            }
            default: {
                xX0 envelopeKey = (xX0) proto;
                String uri = envelopeKey.E().D();
                // The same URI string is used both to find the client and to obtain the Aa from
                // it.
                Aa aead = vX0.a(uri).b(uri);
                QW0 template = envelopeKey.E().C();
                return new wX0(template, aead);
            }
        }
    }
}
