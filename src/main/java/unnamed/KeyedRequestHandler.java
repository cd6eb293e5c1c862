/*
 * Request handler keyed by a NullSentinel in a ClientCallbacks requests map. When nothing is
 * stored under the key, canHandle returns false, getDescriptors returns null, and removeKey
 * completes the completion source with Boolean.FALSE. onRequestClosed does nothing.
 */
package unnamed;

public final class KeyedRequestHandler extends BaseRequestHandler {
   public final NullSentinel key;

   public KeyedRequestHandler(NullSentinel key, co2 completionSource) {
      super(completionSource);
      this.key = key;
   }

   @Override
   public final void onRequestClosed(PendingResultTracker tracker, boolean closed) {
   }

   @Override
   public final boolean canHandle(ClientCallbacks callbacks) {
      if (callbacks.requests.get(this.key) != null) {
         throw null;
      } else {
         return false;
      }
   }

   @Override
   public final RequestDescriptor[] getDescriptors(ClientCallbacks callbacks) {
      if (callbacks.requests.get(this.key) != null) {
         throw null;
      } else {
         return null;
      }
   }

   @Override
   public final void removeKey(ClientCallbacks callbacks) {
      if (callbacks.requests.remove(this.key) != null) {
         throw null;
      } else {
         Boolean result = Boolean.FALSE;
         this.completionSource.c(result);
      }
   }
}
