/*
 * A Runnable with two jobs chosen by caseId. Case 0 marks a PendingTask ready and finishes it. Any
 * other case delivers a td1's stored result: a success value goes to every listener in list a, and
 * a failure goes to every listener in list b, or to a log entry when list b is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResultDispatcher implements Runnable {
    public final int caseId;
    public final Object target;

    public ResultDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                PendingTask pendingTask = (PendingTask) this.target;
                // ready is set before finish runs, so finish already sees the task as ready.
                pendingTask.ready = true;
                pendingTask.finish();
                return;
            default:
                td1 lottieTask = (td1) this.target;
                sd1 lottieResult = lottieTask.d;
                // With no stored result yet, nothing is delivered.
                if (lottieResult == null) {
                    return;
                }
                Object obj = lottieResult.a;
                if (obj != null) {
                    synchronized (lottieTask) {
                        // Listeners are called on a copy of the list, taken while holding the lock
                        // on lottieTask. A listener that changes the list during the callback does
                        // not disturb this loop.
                        Iterator it = new ArrayList(lottieTask.a).iterator();
                        while (it.hasNext()) {
                            ((rd1) it.next()).onResult(obj);
                        }
                    }
                    return;
                }
                // A non-null value takes precedence. Only when the value is null is the throwable
                // delivered, or logged when no failure listener exists.
                Throwable th = lottieResult.b;
                synchronized (lottieTask) {
                    ArrayList arrayList = new ArrayList(lottieTask.b);
                    if (arrayList.isEmpty()) {
                        wb1.c("Lottie encountered an error but no failure listener was added:", th);
                    } else {
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            ((rd1) it2.next()).onResult(th);
                        }
                    }
                }
                return;
        }
    }
}
