/*
 * A Runnable that delivers an AppLaunchEvent in one of two ways chosen by mode. Mode 0 treats
 * source as a ServiceHolder and initializes its connection before sending. Any other mode treats
 * source as a Subscriber and sends through its RemoteService, logging a warning and dropping the
 * event when no service is set.
 */
package unnamed;

import android.os.RemoteException;

public final class LaunchSendTask implements Runnable {
    public final int mode;
    public final AppLaunchEvent target;
    public final Object source;

    public LaunchSendTask(Object source, AppLaunchEvent target, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServiceHolder holder = (ServiceHolder) this.source;
                holder.connection.initialize();
                holder.connection.sendEvent(this.target);
                return;
            default:
                AppLaunchEvent event = this.target;
                Subscriber subscriber = (Subscriber) this.source;
                RemoteService service = subscriber.service;
                if (service == null) {
                    subscriber.getLogger().errorLog.warn("Discarding data. Failed to send app launch");
                    return;
                }
                // After a successful send, measurement data is flushed, the send is recorded and
                // pending state is cleared, in that order; a RemoteException skips the remaining
                // steps and is logged, not rethrown.
                try {
                    service.sendAppLaunch(event);
                    ((AppMeasurementContext) subscriber.kind).getMeasurement().flush();
                    subscriber.recordSent(service, null, event);
                    subscriber.clearPending();
                } catch (RemoteException e) {
                    subscriber.getLogger().errorLog.warnWithValue("Failed to send app launch to the service", e);
                }
        }
    }
}
