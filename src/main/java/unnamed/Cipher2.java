/*
 * Declares a two-way cipher in which both directions take associated data alongside the bytes and
 * report failure with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Cipher2 {

  byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException;

  byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException;
}
