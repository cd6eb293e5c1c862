/*
 * Applies developer-supplied consent from params to the owning client only when the client's
 * config has no app ID, and otherwise just logs. There is no constructor, so the three public
 * fields must be set before run.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeveloperConsentTask implements Runnable {
    public AppMeasurementClient owner;
    public Bundle params;
    public long timestampMillis;

    @Override
    public final void run() {
        AppMeasurementClient client = this.owner;
        // TextUtils.isEmpty treats both a null and an empty app ID as missing.
        if (TextUtils.isEmpty(((AppMeasurementContext) client.measurementContext).getConfig().getAppId())) {
            client.applyConsent(this.params, 0, this.timestampMillis);
        } else {
            client.getLogger().infoLogger.log("Using developer consent only; google app id found");
        }
    }
}
