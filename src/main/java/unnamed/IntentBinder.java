package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

/**
 * Used when a bound service needs to receive {@link Intent}s
 */
public final class IntentBinder extends Binder {
    public final IntentProcessingService.ServiceStub callback;

    public IntentBinder(IntentProcessingService.ServiceStub callback) {
        this.callback = callback;
    }

    /**
     * Rejects calls from other UIDs before any work. The intent is processed on the executor, so
     * this returns before processing finishes.
     */
    public final void deliverIntent(BinderConnection.IntentMessage intentMessage) {
        // Only callers running under this app's UID may talk with this internal service.
        if (Binder.getCallingUid() != Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        Intent intent = intentMessage.intent;
        int classState = IntentProcessingService.classState;
        IntentProcessingService service = callback.this$0;
        CompletionSource completion = new CompletionSource<>();
        // Process the intent on the service's executor and complete the source when done.
        ServiceRunnable runnable = new ServiceRunnable(service, intent, completion, 2);
        service.executor.execute(runnable);
        DirectExecutor directExecutor = new DirectExecutor();
        TaskCompletionListener listener = new TaskCompletionListener(intentMessage);
        // The listener holds intentMessage so completion is reported back to the sender once the
        // task ends.
        completion.task.addOnCompleteListener(directExecutor, listener);
    }
}
