/*
 * Packs three deferred actions into one Runnable, where kind decides how the target, argument and
 * callback objects are cast and combined; mismatched types fail with ClassCastException at run
 * time.
 */
package unnamed;

import android.content.Intent;

public final class SwitchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object callback;

    public SwitchRunnable2(Object target, Object argument, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object callback = this.callback;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                com.google.firebase.remoteconfig.internal.b group = (com.google.firebase.remoteconfig.internal.b) callback;
                Consumer consumer = (Consumer) target;
                consumer.accept((String) argument, group);
                return;
            case 1:
                ExecutorHolder holder = (ExecutorHolder) target;
                ProcessCallback newProcessCallback = (ProcessCallback) callback;
                Runnable region = (Runnable) argument;
                // Does not run region directly; instead it wraps region and the callback in a
                // TaskRunner and submits that to the holder's executor.
                holder.executor.execute(new TaskRunner(region, 1, newProcessCallback));
                return;
            default:
                Intent intent = (Intent) argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) callback;
                int i = MessagingService.defaultState;
                MessagingService service = (MessagingService) target;
                // getClass throws a NullPointerException here if service is null, before
                // handleIntent runs.
                service.getClass();
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    // Because this is in finally, taskCompletionSource.a(null) is called whether
                    // handleIntent returns or throws, and a thrown exception still propagates
                    // after it.
                    taskCompletionSource.a(null);
                }
        }
    }
}
