/*
 * Reacts to a package broadcast for com.google.android.gms. It clears the pending resolution
 * result, posts message 3 to the API manager's handler, dismisses the dialog if it is showing, and
 * unregisters itself from the context stored in registeredContext. Broadcasts for any other
 * package, or with no data, do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class GmsPackageReceiver extends BroadcastReceiver {
    /**
     * Must be set by whoever registers the receiver; otherwise onReceive never unregisters it. It
     * is reset to null after unregistering.
     */
    public Context registeredContext;
    public final GmsDialogTask dialogTask;

    public GmsPackageReceiver(GmsDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // A null Uri yields null here, which fails the equals check below, so the broadcast is
        // ignored.
        String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
        if ("com.google.android.gms".equals(schemeSpecificPart)) {
            final GmsDialogTask task = this.dialogTask;
            final ResolutionHelper resolver = task.request.resolver;
            resolver.pendingResult.set(null);
            // The cast assumes the resolver is an ApiResolutionHelper; any other type throws
            // ClassCastException.
            ApiResolutionHelper apiResolver = (ApiResolutionHelper) resolver;
            Handler handler = apiResolver.apiManager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            Dialog dialog = task.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Holding the lock and nulling the context means a second matching broadcast finds
            // null and does not unregister again.
            synchronized (this) {
                Context context2 = this.registeredContext;
                if (context2 != null) {
                    context2.unregisterReceiver(this);
                }
                this.registeredContext = null;
            }
        }
    }
}
