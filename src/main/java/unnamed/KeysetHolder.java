/*
 * Interface for any object that can hand out a keyset protobuf.
 */
package unnamed;

public interface KeysetHolder {
  com.google.crypto.tink.shaded.protobuf.o getKeyset();
}
