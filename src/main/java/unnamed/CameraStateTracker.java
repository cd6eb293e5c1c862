/*
 * Tracks camera capture sessions in three insertion-ordered sets, all guarded by one lock, and
 * reacts to camera device callbacks. On close or disconnect, it first posts a snapshot of the
 * creating and active sessions to the executor. It then empties all three sets and calls
 * finishClose on each former active or creating session, outside the lock. On error, it also posts
 * a SessionErrorTask with a second snapshot and the error code before finishing. Every snapshot is
 * copied under the lock, so later work iterates a private copy while the live sets may change.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CameraStateTracker {
    public final CameraExecutor executor;
    public final Object lock = new Object();
    public final LinkedHashSet sessions = new LinkedHashSet();
    public final LinkedHashSet closingSessions = new LinkedHashSet();
    public final LinkedHashSet creatingSessions = new LinkedHashSet();
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        // Forgets every tracked session, then finishes each one outside the lock.
        public final void finishAllSessions() {
            ArrayList list;
            synchronized (CameraStateTracker.this.lock) {
                // getAllSessions covers only the active and creating sets. A session held only in
                // closingSessions is cleared here without a finishClose call.
                list = CameraStateTracker.this.getAllSessions();
                CameraStateTracker.this.creatingSessions.clear();
                CameraStateTracker.this.sessions.clear();
                CameraStateTracker.this.closingSessions.clear();
            }
            // This runs after the lock is released, so other threads can use the tracker while the
            // sessions finish.
            for (CaptureSessionHandle session : (ArrayList<CaptureSessionHandle>) list) {
                session.finishClose();
            }
        }

        public final void notifySessionsClosed() {
            // A LinkedHashSet puts creating sessions first and keeps a single entry for a session
            // found in both sets.
            AbstractCollection collection = new LinkedHashSet();
            synchronized (CameraStateTracker.this.lock) {
                collection.addAll(CameraStateTracker.this.creatingSessions);
                collection.addAll(CameraStateTracker.this.sessions);
            }
            CameraStateTracker.this.executor.execute(new SessionSetTask(0, collection));
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onClosed(CameraDevice device) {
            notifySessionsClosed();
            finishAllSessions();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onDisconnected(CameraDevice device) {
            notifySessionsClosed();
            finishAllSessions();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onError(CameraDevice device, int i) {
            notifySessionsClosed();
            LinkedHashSet set = new LinkedHashSet();
            synchronized (CameraStateTracker.this.lock) {
                set.addAll(CameraStateTracker.this.creatingSessions);
                set.addAll(CameraStateTracker.this.sessions);
            }
            // This snapshot is taken after notifySessionsClosed, so it can include a session added
            // between the two copies.
            CameraStateTracker.this.executor.execute(new SessionErrorTask(set, i));
            finishAllSessions();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public final void onOpened(CameraDevice device) {
        }
    };

    public CameraStateTracker(CameraExecutor cameraExecutor) {
        this.executor = cameraExecutor;
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while the set changes.
     */
    public final ArrayList getSessions() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList(this.sessions);
        }
        return arrayList;
    }

    /**
     * Returns active sessions followed by creating ones, and a session in both sets appears twice.
     * Java monitors are reentrant, so locking the same object again inside the block does not
     * deadlock.
     */
    public final ArrayList getAllSessions() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList();
            arrayList.addAll(getSessions());
            ArrayList creating;
            synchronized (this.lock) {
                creating = new ArrayList(this.creatingSessions);
            }
            arrayList.addAll(creating);
        }
        return arrayList;
    }
}
