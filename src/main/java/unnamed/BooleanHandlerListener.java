/*
 * Forwards each boolean result to the ApiCallManager's Handler as a message with what 1 and the
 * boxed value, so the result is handled on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class BooleanHandlerListener implements BackgroundStateMonitor.Listener {
    public final ApiCallManager navigationHelper;

    public BooleanHandlerListener(ApiCallManager apiCallManager) {
        this.navigationHelper = apiCallManager;
    }

    @Override // unnamed.BackgroundStateMonitor.Listener
    public final void onResult(boolean z) {
        Handler handler = this.navigationHelper.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
