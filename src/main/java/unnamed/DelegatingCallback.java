/*
 * ImageMetadata that forwards addListener, getState and getTimestamp to a wrapped
 * CaptureResultInfo. CaptureBatchMapper reads the delegate field back to reuse a buffered image's
 * capture result.
 */
package unnamed;

public final class DelegatingCallback implements ImageMetadata {
   public final CaptureResultInfo delegate;

   public DelegatingCallback(CaptureResultInfo delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void addListener(ExifRecord.Builder builder) {
      this.delegate.addListener(builder);
   }

   @Override
   public final MetadataTags getState() {
      return this.delegate.getState();
   }

   @Override
   public final long getTimestamp() {
      return this.delegate.getTimestamp();
   }
}
