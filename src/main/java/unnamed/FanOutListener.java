package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Passes each result to first, then second. If first throws, second never sees it.
 */
public final class FanOutListener implements Deferred.DeferredHandler {
   public final Deferred.DeferredHandler first;
   public final Deferred.DeferredHandler second;

   public FanOutListener(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void handle(Provider result) {
      this.first.handle(result);
      this.second.handle(result);
   }
}
