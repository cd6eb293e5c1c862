/*
 * Builder that checks AES-GCM parameters against key material and an ID requirement before
 * producing a GcmKey. build requires both parameters and key material, and requires the key size
 * to equal the material's byte length. It also requires an ID exactly when the variant is not
 * NO_PREFIX. It then derives the output prefix for the variant and returns a GcmKey constructed
 * with 18.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class GcmKey extends SizedBase {
    public GcmKey(int i) {
        super(i);
    }

    public static final class Builder {
        public GcmParameters key;
        public Integer idRequirement;
        public KeyMaterial keyMaterial;

        public final GcmKey build() throws GeneralSecurityException {
            KeyMaterial keyMaterial;
            byte[] array;
            GcmParameters key = this.key;
            if (key == null || (keyMaterial = this.keyMaterial) == null) {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
            ImmutableBytes keyBytes = (ImmutableBytes) keyMaterial.bytes;
            if (key.keySizeBytes != keyBytes.data.length) {
                throw new GeneralSecurityException("Key size mismatch");
            }
            Integer id = this.idRequirement;
            // Together, these two checks make the ID present exactly when the variant is not
            // NO_PREFIX. That is why the intValue calls below never see null.
            if (key.variant != GcmParameters.Variant.NO_PREFIX && id == null) {
                throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            }
            if (key.variant == GcmParameters.Variant.NO_PREFIX && id != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            GcmParameters.Variant variant = key.variant;
            if (variant == GcmParameters.Variant.NO_PREFIX) {
                // NO_PREFIX gives an empty prefix.
                array = new byte[0];
            } else if (variant == GcmParameters.Variant.PREFIX_ZERO) {
                // The prefix is five bytes: a marker byte, then the ID in big-endian order. For
                // PREFIX_ZERO and an ID of 258, this gives 00 00 00 01 02.
                array = ByteBuffer.allocate(5).put((byte) 0).putInt(this.idRequirement.intValue()).array();
            } else {
                // This branch is reached only for a variant other than the three handled here.
                if (variant != GcmParameters.Variant.PREFIX_ONE) {
                    throw new IllegalStateException("Unknown AesGcmParameters.Variant: " + this.key.variant);
                }
                // PREFIX_ONE uses marker byte 1, so an ID of 258 gives 01 00 00 01 02.
                array = ByteBuffer.allocate(5).put((byte) 1).putInt(this.idRequirement.intValue()).array();
            }
            ImmutableBytes.copyOf(array);
            return new GcmKey(18);
        }
    }
}
