/*
 * Contract for encrypting and decrypting byte arrays together with associated data, reporting
 * failures as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CipherOperations {
   byte[] encrypt(byte[] srcBytes, byte[] associatedData) throws GeneralSecurityException;

   byte[] decrypt(byte[] srcBytes, byte[] associatedData) throws GeneralSecurityException;

}
