/*
 * Turns an int and a byte array into derived bytes, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyDerivation {
    byte[] derive(int i, byte[] bArr) throws GeneralSecurityException;
}
