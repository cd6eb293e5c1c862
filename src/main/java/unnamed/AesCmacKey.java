/*
 * Holds an AES-CMAC key as its parameters plus raw key bytes, with a builder that validates a
 * parameters, key material and ID combination before creating one. The builder needs both
 * parameters and key material, checks the byte length against the configured key size, and
 * requires an ID requirement exactly when the variant is not NO_PREFIX. The two getters hand back
 * the stored parameters and key bytes unchanged.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class AesCmacKey extends VersionedDatabaseBase {
    public final CmacParameters parameters;
    public final ByteSequence keyMaterial;

    public AesCmacKey(CmacParameters parameters, ByteSequence keyMaterial) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
    }

    @Override
    public final KeyParameters getStore() {
        return this.parameters;
    }

    @Override
    public final ByteSequence getCache() {
        return this.keyMaterial;
    }

    public static final class Builder {
        public CmacParameters parameters;
        public SecretKeyBytes keyMaterial;
        /**
         * Must be null for the NO_PREFIX variant and non-null for every other variant, or build
         * throws.
         */
        public Integer idRequirement;

        public final AesCmacKey build() throws GeneralSecurityException {
            if (this.parameters != null && this.keyMaterial != null) {
                // The raw byte count must equal keySize exactly; for example 16 bytes against a
                // keySize of 32 throws here.
                if (((ByteSequence)this.keyMaterial.bytes).data.length != this.parameters.keySize) {
                    throw new GeneralSecurityException("Key size mismatch");
                } else {
                    CmacParameters.Variant noIdRequirement = CmacParameters.Variant.NO_PREFIX;
                    if (this.parameters.variant != noIdRequirement && this.idRequirement == null) {
                        throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    } else if (this.parameters.variant == noIdRequirement && this.idRequirement != null) {
                        throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    }
                    ByteSequence outputPrefix;
                    // NO_PREFIX gives an empty prefix, TINK gives the byte 1 followed by the
                    // big-endian ID, and LEGACY or CRUNCHY give the byte 0 followed by the ID; ID
                    // 258 under TINK yields 01 00 00 01 02.
                    if (this.parameters.variant == noIdRequirement) {
                        outputPrefix = ByteSequence.copyFrom(new byte[0]);
                    } else if (this.parameters.variant != CmacParameters.Variant.LEGACY && this.parameters.variant != CmacParameters.Variant.CRUNCHY) {
                        if (this.parameters.variant == CmacParameters.Variant.TINK) {
                            outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte)1).putInt(this.idRequirement).array());
                        } else {
                            // Any other variant value ends in IllegalStateException rather than
                            // GeneralSecurityException.
                            throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + this.parameters.variant);
                        }
                    } else {
                        outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte)0).putInt(this.idRequirement).array());
                    }
                    // The key material's own bytes become the second constructor argument.
                    return new AesCmacKey(this.parameters, (ByteSequence)this.keyMaterial.bytes);
                }
            } else {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
        }
    }
}
