/*
 * Runnable whose job depends on which constructor built it: the binding constructor sets mode 0,
 * which fails the stored ServiceBinding with a timeout message if it is still in state 1, and the
 * no-argument constructor sets mode 1, which sends storage consent settings through a
 * MeasurementServiceClient. In mode 1 the public target field must be assigned before run, because
 * that constructor leaves it null.
 */
package unnamed;

import android.os.RemoteException;

public final class DeferredTask implements Runnable {
    public final int mode;
    public Object target;

    public DeferredTask(final ServiceBinding binding) {
        this.mode = 0;
        this.target = binding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final ServiceBinding binding = (ServiceBinding)this.target;

                synchronized(binding) {
                    if (binding.state == 1) {
                        binding.fail("Timed out while binding");
                    }

                    return;
                }
            }
            default: {
                MeasurementServiceClient lock = (MeasurementServiceClient)this.target;
                MeasurementService f = lock.service;
                if (f == null) {
                    lock.logger().error.log("Failed to send storage consent settings to service");
                } else {
                    try {
                        f.sendStorageConsent(lock.appMetadata(false));
                        lock.afterServiceCall();
                    } catch (RemoteException e) {
                        lock.logger().error.logWithValue("Failed to send storage consent settings to the service", e);
                    }
                }
            }
        }
    }

    public DeferredTask() {
        this.mode = 1;
    }
}
