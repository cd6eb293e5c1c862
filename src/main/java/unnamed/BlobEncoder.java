/*
 * Writes a BlobData's clear and encrypted byte arrays into a DataWriter under two fixed field
 * keys, through one shared stateless instance.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements Encoder {
   public static final BlobEncoder INSTANCE;
   public static final FieldKey CLEAR_BLOB_KEY;
   public static final FieldKey ENCRYPTED_BLOB_KEY;

   static {
      INSTANCE = new BlobEncoder();
      CLEAR_BLOB_KEY = FieldKey.of("clearBlob");
      ENCRYPTED_BLOB_KEY = FieldKey.of("encryptedBlob");
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // A value that is not a BlobData, or a context that is not a DataWriter, throws
      // ClassCastException here.
      BlobData blobData = (BlobData)value;
      DataWriter writer = (DataWriter)context;
      byte[] clearBlob = blobData.getClearBlob();
      writer.add(CLEAR_BLOB_KEY, clearBlob);
      writer.add(ENCRYPTED_BLOB_KEY, blobData.getEncryptedBlob());
   }
}
