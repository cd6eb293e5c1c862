/*
 * Singleton encoder that writes a RequestEnvelope's request into a DataWriter under the single
 * field key prequest.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements Encoder {

    public static final PrequestEncoder INSTANCE = new PrequestEncoder();

    public static final FieldKey PREQUEST = FieldKey.of("prequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((DataWriter) obj2).add(PREQUEST, ((RequestEnvelope) obj).getRequest());
    }
}
