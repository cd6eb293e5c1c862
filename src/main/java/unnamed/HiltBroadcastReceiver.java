/*
 * Injects the receiver on its first onReceive. A volatile flag checked again under a lock means
 * that concurrent broadcasts inject only once.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvavia.services.LocaleChangeReceiver;

public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    Application application = ApplicationLookup.from(context.getApplicationContext());
                    // The application must implement Supplier3. Otherwise this throws and injected
                    // stays false, so the next broadcast tries again. This instance must also be a
                    // LocaleChangeReceiver, because of the cast that follows.
                    if (application instanceof Supplier3) {
                        ((ReceiverInjector) ((Supplier3) application).get()).injectLocaleChangeReceiver((LocaleChangeReceiver) this);
                        this.injected = true;
                    } else {
                        throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
                    }
                }
            }
        }
    }
}
