/*
 * Forwards a future's outcome to a CallbackToFutureAdapter completer: success sets the result and
 * failure sets the exception.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterObserver implements FutureCallback<Object> {
   public final CallbackToFutureAdapter.Completer completer;

   public CompleterObserver(CallbackToFutureAdapter.Completer completer) {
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
