package unnamed;

/**
 * Passes each result to first, then second. If first throws, second never sees it.
 */
public final class FanOutListener implements Result.Callback {
   public final Result.Callback first;
   public final Result.Callback second;

   public FanOutListener(Result.Callback first, Result.Callback second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onResult(Provider4 result) {
      this.first.onResult(result);
      this.second.onResult(result);
   }
}
