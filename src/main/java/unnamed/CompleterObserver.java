package unnamed;

public final class CompleterObserver implements ResultCallback<Object> {
   public final FutureAdapter.FlowContext completer;

   public CompleterObserver(FutureAdapter.FlowContext completer) {
      this.completer = completer;
   }

   @Override
   public final void onSuccess(Object result) {
      try {
         this.completer.set(result);
      } catch (Throwable error) {
         this.completer.setException(error);
      }

   }

   @Override
   public final void onFailure(Throwable error) {
      this.completer.setException(error);
   }
}
